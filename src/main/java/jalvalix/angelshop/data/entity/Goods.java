package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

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
    }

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
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeString(price);
        dest.writeInt(statReview);
        dest.writeString(praiseRate);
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
