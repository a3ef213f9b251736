/*
 * Immutable event pairing an action string, which tells what kind of item is deleted, with its
 * list position.
 */
package jalvalix.angelshop.data.event;

/**
 * 删除操作（评论、使用心得）
 */
public class DeleteActionEvent {
    private String action;
    private int position;

    public DeleteActionEvent(String action, int position) {
        this.action = action;
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
