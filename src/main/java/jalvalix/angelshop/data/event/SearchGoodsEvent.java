/*
 * Immutable event carrying the search text entered for goods.
 */
package jalvalix.angelshop.data.event;

/**
 * 搜索商品
 */
public class SearchGoodsEvent {
    private String search;

    public SearchGoodsEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
