/*
 * Holds one city from assets/city.json and can travel between screens as a Parcelable. The parcel
 * constructor reads the five fields in the order writeToParcel writes them, so the two must change
 * together. compareTo orders cities by full pinyin, and toString gives a picker its label.
 */
package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市（assets/city.json），按拼音排序
 */
public class CityBean implements Parcelable, Comparable<CityBean> {
    private int id;
    private int parentId;
    private String name;
    //首字母
    private String first_pinyin;
    //全拼
    private String pinyin;

    public CityBean() {
    }

    /**
     * The order must match writeToParcel (id, parentId, name, first_pinyin, pinyin); a mismatch
     * would read each string into the wrong field.
     */
    protected CityBean(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        first_pinyin = in.readString();
        pinyin = in.readString();
    }

    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(first_pinyin);
        dest.writeString(pinyin);
    }

    @Override
    public int compareTo(CityBean another) {
        // Plain case-sensitive String comparison, so "Zhuhai" sorts before "anshan". It throws
        // NullPointerException if either city's pinyin is null, which makes a sort over such a
        // list fail.
        return pinyin.compareTo(another.getPinyin());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_pinyin() {
        return first_pinyin;
    }

    public void setFirst_pinyin(String first_pinyin) {
        this.first_pinyin = first_pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return name;
    }
}
