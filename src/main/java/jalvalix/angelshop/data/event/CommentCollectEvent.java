/*
 * Immutable event carrying only the list position of the clicked item.
 */
package jalvalix.angelshop.data.event;

/**
 * 动态评论点击（收藏）
 */
public class CommentCollectEvent {
    private int position;

    public CommentCollectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
