package jalvalix.angelshop.data.event;

import jalvalix.angelshop.data.entity.GoodsSubmit;

/**
 * 商品规格
 */

public class AddProductSpeciEvent {
    private GoodsSubmit.Specs specsBean;

    /**
     * Stores the spec as given; no copy is made and null is not rejected.
     */
    public AddProductSpeciEvent(GoodsSubmit.Specs specsBean) {
        this.specsBean = specsBean;
    }

    public GoodsSubmit.Specs getSpecsBean() {
        return specsBean;
    }

    public void setSpecsBean(GoodsSubmit.Specs specsBean) {
        this.specsBean = specsBean;
    }
}
