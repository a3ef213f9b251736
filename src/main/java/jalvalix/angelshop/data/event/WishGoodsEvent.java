/*
 * Immutable event for one goods checkbox: wishPosioint picks the wish, position picks the goods
 * inside it, and checked is the new state.
 */
package jalvalix.angelshop.data.event;

/**
 * 愿望中商品的勾选
 */
public class WishGoodsEvent {
    private int wishPosioint;
    private int position;
    private boolean checked;

    public WishGoodsEvent(int wishPosioint, int position, boolean checked) {
        this.wishPosioint = wishPosioint;
        this.position = position;
        this.checked = checked;
    }

    public int getWishPosioint() {
        return wishPosioint;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }
}
