/*
 * Carries two int indices, wishPosioint and position, set together at construction and
 * individually changeable through setters.
 */
package jalvalix.angelshop.data.event;

/**
 * 刷新删除愿望
 */

public class WishGoodDelEvent {
    private int wishPosioint;
    private int position;

    /**
     * Argument order matters: the first int is wishPosioint and the second is position.
     */
    public WishGoodDelEvent(int wishPosioint, int position) {
        this.wishPosioint = wishPosioint;
        this.position = position;
    }

    public int getWishPosioint() {
        return wishPosioint;
    }

    public void setWishPosioint(int wishPosioint) {
        this.wishPosioint = wishPosioint;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
