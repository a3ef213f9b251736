/*
 * Immutable event carrying the id and name of the user being replied to, plus an action string
 * naming the kind of reply.
 */
package jalvalix.angelshop.data.event;

/**
 * 回复评论
 */
public class ReCommentEvent {
    private String replyUserId;
    //被回复的昵称
    private String name;
    private String action;

    public ReCommentEvent(String replyUserId, String name, String action) {
        this.replyUserId = replyUserId;
        this.name = name;
        this.action = action;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
