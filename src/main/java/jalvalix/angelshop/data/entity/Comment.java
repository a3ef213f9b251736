/*
 * Carries one comment on a moment for submission: the moment id, the text and, for a reply, the id
 * of the user being answered.
 */
package jalvalix.angelshop.data.entity;

/**
 * 动态评论（CommentSubmit 提交）
 */
public class Comment {
    /**
     * Ids are strings here, unlike the int id in Comments.
     */
    private String momentId;
    private String content;
    //回复的用户 id，不回复时为空
    private String replyUserId;

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }
}
