/*
 * Immutable event pairing an action string, which names the toggle, with the list position it
 * applies to.
 */
package jalvalix.angelshop.data.event;

/**
 * 切换操作（收藏、点赞）
 */
public class SwitchActionEvent {
    private String action;
    private int position;

    public SwitchActionEvent(String action, int position) {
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
