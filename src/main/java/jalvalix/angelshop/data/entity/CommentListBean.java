/*
 * Models the goods comment list reply: BaseModel's q is QBean, which holds the list of comments.
 * Each comment keeps its text, time, the spec bought, a star rating as a string, the author's
 * nickname and avatar path, and any attached images.
 */
package jalvalix.angelshop.data.entity;

import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

/**
 * 商品评论列表
 */
public class CommentListBean extends BaseModel<CommentListBean.QBean> {

    /**
     * The q body; comments is null until set, so check isSucceed and null before iterating.
     */
    public static class QBean extends BaseQuery {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public static class CommentsBean {
            private String content;
            private String addTime;
            private String specName;
            /**
             * The rating arrives as a string, unlike the float in Good. Float.parseFloat("4.5")
             * gives 4.5, but the call throws on null or non-numeric text.
             */
            private String starRating;
            /**
             * Author of the comment; null until set, so guard before reading nickname or
             * imagePath.
             */
            private UserBean user;
            private List<ImagesBean> images;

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

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getStarRating() {
                return starRating;
            }

            public void setStarRating(String starRating) {
                this.starRating = starRating;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Only the display parts of a user; unlike Comments.UserBean it has no id.
             */
            public static class UserBean {
                private String nickname;
                private String imagePath;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }
            }

            /**
             * A path holder distinct from the other ImagesBean types in this package.
             */
            public static class ImagesBean {
                private String path;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }
}
