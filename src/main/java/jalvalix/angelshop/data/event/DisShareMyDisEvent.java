/*
 * Immutable event holding just the list position of the share click.
 */
package jalvalix.angelshop.data.event;

/**
 * 动态分享点击（我的动态）
 */
public class DisShareMyDisEvent {
    private int position;

    public DisShareMyDisEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
