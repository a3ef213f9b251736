/*
 * Declares the view/presenter pair for the home screen. The view takes goods lists and failure
 * messages, two separate ad callbacks (loadSucAd and loadSucAd1, both with Ad.AdsBean lists) and a
 * setNoMore page hint. The presenter declares only getAdData, keyed by an int ad type, and
 * setLoginData.
 */
package jalvalix.angelshop.ui.contract;

import jalvalix.angelshop.data.entity.Ad;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import java.util.List;

public class IndexContract {

    /**
     * View
     */
    public interface View extends IBaseView {

        /**
         * 加载成功
         */
        void loadSucGoods(List<Goods> goodsList);

        /**
         * 加载失败
         *
         * @param systemMsg
         */
        void loadFaiGoods(String systemMsg);

        /**
         * 加载广告成功
         */
        void loadSucAd(List<Ad.AdsBean> adsBeans);

        void loadSucAd1(List<Ad.AdsBean> fromJson);

        void setNoMore(int page);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter<View> {

        /**
         * 获取启动页数据
         */
        void getAdData(int adType);

        void setLoginData();

    }
}
