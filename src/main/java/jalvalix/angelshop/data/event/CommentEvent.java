/*
 * Immutable event holding just the list position of the clicked item.
 */
package jalvalix.angelshop.data.event;

/**
 * 动态评论点击（猜你喜欢）
 */
public class CommentEvent {
    private int position;

    public CommentEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
