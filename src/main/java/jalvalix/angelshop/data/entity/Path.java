/*
 * Image path holder that can travel both as a Parcelable and as a Serializable. writeToParcel and
 * the Parcel constructor use the same field order: id, path, imageUrl, localPath. The static
 * CREATOR lets Android rebuild instances from a Parcel.
 */
package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图片路径：path 为服务器上的相对路径，localPath 为尚未上传的本地文件。动态（Moment）经 Intent 传递时带着它，所以可 Parcel；求购、报价的商品（Goods）带着它序列化。
 */
public class Path implements Parcelable, Serializable {
    private int id;
    private String path;
    private String imageUrl;
    private String localPath;

    public Path() {
    }

    /**
     * Sets only path; id stays 0 and the other strings stay null.
     */
    public Path(String path) {
        this.path = path;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts values into the wrong fields.
     */
    protected Path(Parcel in) {
        id = in.readInt();
        path = in.readString();
        imageUrl = in.readString();
        localPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeString(imageUrl);
        dest.writeString(localPath);
    }

    /**
     * Returning 0 means the Parcel holds no special objects, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Path> CREATOR = new Creator<Path>() {
        @Override
        public Path createFromParcel(Parcel in) {
            return new Path(in);
        }

        @Override
        public Path[] newArray(int size) {
            return new Path[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
