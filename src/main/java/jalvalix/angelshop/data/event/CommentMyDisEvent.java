/*
 * Immutable event carrying only the list position that was clicked.
 */
package jalvalix.angelshop.data.event;

/**
 * 动态评论点击（我的动态）
 */
public class CommentMyDisEvent {
    private int position;

    public CommentMyDisEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
