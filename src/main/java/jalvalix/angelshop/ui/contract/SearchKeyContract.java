/*
 * Declares the view/presenter pair for goods search. getGoodsData takes thirteen arguments: a
 * refresh flag, paging, a keyword, several int filter and sort codes, and a start/end time range
 * as strings. Results are declared through loadSucGoods, loadFaiGoods and setNoMore.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class SearchKeyContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        void loadSucGoods(List<Goods> goodsList);

        void loadFaiGoods(String systemMsg);

        void setNoMore(int page);

    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        void getGoodsData(boolean isRefresh, int type, int page, int pageSize, String keyword, int level, int countryId, int style, int price, int sort, int condition, String startTime, String endTime);
    }
}
