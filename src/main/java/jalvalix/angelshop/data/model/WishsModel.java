/*
 * Extends BaseQuery with one list of Wishs, which stays null until setWishs assigns it; the getter
 * returns that list itself.
 */
package jalvalix.angelshop.data.model;

import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Wishs;

import java.util.List;

/**
 * 愿望的列表
 */

public class WishsModel extends BaseQuery {

    private List<Wishs> wishs;

    public List<Wishs> getWishs() {
        return wishs;
    }

    public void setWishs(List<Wishs> wishs) {
        this.wishs = wishs;
    }
}
