/*
 * Immutable event carrying only the list position of the share click.
 */
package jalvalix.angelshop.data.event;

/**
 * 动态分享点击（收藏）
 */
public class DisShareCollectEvent {
    private int position;

    public DisShareCollectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
