/*
 * Mutable event holding an unread count. toString gives the plain digits for a badge, e.g. a count
 * of 3 becomes "3".
 */
package jalvalix.angelshop.data.event;

/**
 * 未读消息数
 */
public class NotifyCountEvent {
    private int count;

    public NotifyCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 角标显示的文字
     */
    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
