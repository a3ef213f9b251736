/*
 * Holds one entry under a moment, whether a comment, like, share or usage note. It stores the
 * entry's id, text and time, whether the viewer liked it, a like count, the author, the user
 * replied to and any images. Images use the Path type rather than a nested class.
 */
package jalvalix.angelshop.data.entity;

import java.util.List;

/**
 * 动态的评论 / 点赞 / 分享 / 使用心得条目
 */
public class Comments {
    /**
     * An int id, while UserBean.id is a string.
     */
    private int id;
    private String content;
    private String addTime;
    //是否点赞 0 否 1 是
    private int isPraise;
    /**
     * The like count is kept as a string, so convert it before adding: in Java "9" + 1 gives "91",
     * not 10.
     */
    private String statPraise;
    private UserBean user;
    //被回复的用户
    private UserBean replyUser;
    private List<Path> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserBean replyUser) {
        this.replyUser = replyUser;
    }

    public List<Path> getImages() {
        return images;
    }

    public void setImages(List<Path> images) {
        this.images = images;
    }

    /**
     * User reference with a string id, a nickname and an avatar link; both user and replyUser use
     * it.
     */
    public static class UserBean {
        private String id;
        private String nickname;
        private String imageUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
