/*
 * Immutable event giving a wish's list position and its new checked state, for toggling a whole
 * wish at once.
 */
package jalvalix.angelshop.data.event;

/**
 * 愿望的勾选
 */
public class WishsEvent {
    private int position;
    private boolean checked;

    public WishsEvent(int position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }
}
