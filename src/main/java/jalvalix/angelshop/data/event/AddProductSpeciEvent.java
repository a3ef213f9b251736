package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.GoodsSubmit;

/**
 * 商品规格
 */

public class AddProductSpeciEvent {
    private GoodsSubmit.Specs specsBean;
    /** The spec list row the spec was opened from, or -1 for a new spec. */
    private int position;

    /**
     * Stores the spec as given; no copy is made and null is not rejected.
     */
    public AddProductSpeciEvent(GoodsSubmit.Specs specsBean, int position) {
        this.specsBean = specsBean;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public GoodsSubmit.Specs getSpecsBean() {
        return specsBean;
    }

    public void setSpecsBean(GoodsSubmit.Specs specsBean) {
        this.specsBean = specsBean;
    }
}
