/*
 * Immutable event carrying only the list position being published.
 */
package jalvalix.angelshop.data.event;

/**
 * 使用心得发布
 */
public class PublishUsageEvent {
    private int position;

    public PublishUsageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
