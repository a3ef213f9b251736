/*
 * Post record carrying text, counters, language and region ids, images and the poster's user info.
 * It is Parcelable so it can be passed whole between screens. writeToParcel and the Parcel
 * constructor walk the same fields in the same order, with images written as a list and user as a
 * Serializable.
 */
package jalvalix.angelshop.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 动态，经 Intent 传给动态详情
 */
public class Moment implements Parcelable {
    private String id;
    private String content;
    private String addTime;
    //是否收藏 0 否 1 是
    private int isCollection;
    //是否点赞 0 否 1 是
    private int isPraise;
    /**
     * Counters are kept as strings, so incrementing one on a like or comment means parsing and
     * reformatting it.
     */
    private String statPraise;
    private String statComment;
    private String statShare;
    private String statUsageMethod;
    private String languageId;
    private String regionId;
    private List<Path> images;
    private UserBean user;
    //只在发布时提交，不随 Parcel 传递
    private UsageMethod usageMethod;

    public Moment() {
    }

    /**
     * The unchecked suppression covers readArrayList, which returns a raw ArrayList that is
     * assigned to List<Path>.
     */
    @SuppressWarnings("unchecked")
    protected Moment(Parcel in) {
        id = in.readString();
        content = in.readString();
        addTime = in.readString();
        isCollection = in.readInt();
        isPraise = in.readInt();
        statPraise = in.readString();
        statComment = in.readString();
        statShare = in.readString();
        statUsageMethod = in.readString();
        languageId = in.readString();
        regionId = in.readString();
        // Reads the list written by writeList. Elements are loaded with Path's class loader, and a
        // null list comes back as null.
        images = in.readArrayList(Path.class.getClassLoader());
        // UserBean and its RegionInfoBean list are Serializable, so the whole user graph is
        // written by Java serialization inside the parcel. A null user reads back as null.
        user = (UserBean) in.readSerializable();
    }

    public static final Creator<Moment> CREATOR = new Creator<Moment>() {
        @Override
        public Moment createFromParcel(Parcel in) {
            return new Moment(in);
        }

        @Override
        public Moment[] newArray(int size) {
            return new Moment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror Moment(Parcel). A new field must go at the same position in both,
        // or every later value is read into the wrong field.
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(addTime);
        dest.writeInt(isCollection);
        dest.writeInt(isPraise);
        dest.writeString(statPraise);
        dest.writeString(statComment);
        dest.writeString(statShare);
        dest.writeString(statUsageMethod);
        dest.writeString(languageId);
        dest.writeString(regionId);
        // writeList stores the size and then each element through writeValue.
        dest.writeList(images);
        dest.writeSerializable(user);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getStatPraise() {
        return statPraise;
    }

    public void setStatPraise(String statPraise) {
        this.statPraise = statPraise;
    }

    public String getStatComment() {
        return statComment;
    }

    public void setStatComment(String statComment) {
        this.statComment = statComment;
    }

    public String getStatShare() {
        return statShare;
    }

    public void setStatShare(String statShare) {
        this.statShare = statShare;
    }

    public String getStatUsageMethod() {
        return statUsageMethod;
    }

    public void setStatUsageMethod(String statUsageMethod) {
        this.statUsageMethod = statUsageMethod;
    }

    /**
     * languageId and regionId can be set and are parcelled, but have no getters here.
     */
    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public List<Path> getImages() {
        return images;
    }

    public void setImages(List<Path> images) {
        this.images = images;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * No getter exists for usageMethod in this class.
     */
    public void setUsageMethod(UsageMethod usageMethod) {
        this.usageMethod = usageMethod;
    }

    /**
     * Poster info, Serializable rather than Parcelable because Moment writes it with
     * writeSerializable. Every nested type it holds must be Serializable too.
     */
    public static class UserBean implements Serializable {
        private String nickname;
        private String imageUrl;
        /**
         * Region name pairs for the poster. They are serialized along with the user, so the
         * concrete list type must be Serializable.
         */
        private List<RegionInfoBean> regionInfo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<RegionInfoBean> getRegionInfo() {
            return regionInfo;
        }

        public void setRegionInfo(List<RegionInfoBean> regionInfo) {
            this.regionInfo = regionInfo;
        }

        /**
         * Holds name and englishName for one region, the same pair Location chooses between by
         * language.
         */
        public static class RegionInfoBean implements Serializable {
            private String name;
            private String englishName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }
        }
    }
}
