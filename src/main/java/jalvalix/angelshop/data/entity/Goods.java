/*
 * Plain goods record used by list, want-buy, offer and wishlist screens. It can travel between
 * screens either as a Parcelable or through Java serialization. CREATOR rebuilds it from the
 * stream that writeToParcel produces.
 */
package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 商品（列表、求购、报价、心愿中的商品），经 Intent 传递
 */
public class Goods implements Parcelable, Serializable {
    private int id;
    private String name;
    private String imagePath;
    private String price;
    //评论数
    private int statReview;
    //好评率
    private String praiseRate;
    //求购、报价中的说明、数量、图片和（报价的）商品来源
    private String description;
    /**
     * Starts at 1 for objects made with the no-arg constructor. A Parcel copy takes whatever
     * quantity was written.
     */
    private int quantity = 1;
    private List<Path> images;
    private String source;
    //心愿单中的勾选状态
    private boolean check;

    public Goods() {
    }

    protected Goods(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imagePath = in.readString();
        price = in.readString();
        statReview = in.readInt();
        praiseRate = in.readString();
        description = in.readString();
        quantity = in.readInt();
        // writeValue tags the list with its type, so readValue hands back a List whose elements
        // are loaded with Path's class loader. The cast is unchecked, and a null list round-trips
        // as null.
        images = (List<Path>) in.readValue(Path.class.getClassLoader());
        source = in.readString();
        // Stored as one byte: true is written as 1 and false as 0, and any non-zero byte reads
        // back as true.
        check = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild Goods from a Parcel and to allocate arrays of them.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read in Goods(Parcel). A new field must go at the same
        // position in both, or every later value lands in the wrong field.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeString(price);
        dest.writeInt(statReview);
        dest.writeString(praiseRate);
        dest.writeString(description);
        dest.writeInt(quantity);
        dest.writeValue(images);
        dest.writeString(source);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatReview() {
        return statReview;
    }

    public void setStatReview(int statReview) {
        this.statReview = statReview;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<Path> getImages() {
        return images;
    }

    public void setImages(List<Path> images) {
        this.images = images;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
