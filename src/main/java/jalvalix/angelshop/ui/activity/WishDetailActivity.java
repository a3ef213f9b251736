/*
 * Lists the user's wishes, each holding goods, with a tick box per wish and per goods and a
 * select-all toggle. The presenter loads the data on start and on pull-to-refresh, and loadSucWish
 * refills wishsList. Rows talk to the activity through EventBus events, which the @Subscribe
 * handlers apply to wishsList by position before redrawing the adapter. The tick state lives on
 * the Wishs and Goods objects themselves. remove and toShoppingWish read it to pick the goods to
 * delete or hand on, and loadSucDel reads it to prune the list.
 */
package jalvalix.angelshop.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Wishs;
import jalvalix.angelshop.data.event.WishGoodDelEvent;
import jalvalix.angelshop.data.event.WishGoodsEvent;
import jalvalix.angelshop.data.event.WishGoodsNumEvent;
import jalvalix.angelshop.data.event.WishsEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.WishPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.adapter.WishsAdapter;
import jalvalix.angelshop.ui.contract.WishContract;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * wish-detail
 */
public class WishDetailActivity extends BaseActivityView<WishPresenter> implements WishContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_view)
    CustomTitleView title_view;

    @BindView(R.id.tv_all)
    TextView tv_all;
    /**adpter*/
    private WishsAdapter wishsAdapter;
    /**data*/
    private List<Wishs> wishsList = new ArrayList<>();
    /**choose  all*/
    private boolean isChecked =false;
    private String id = "";
    /**
     * Ids of the ticked goods as strings, rebuilt by remove() on each call and sent to the
     * presenter.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * Ticked goods collected by toShoppingWish and passed under the key "goodsList" to
     * PostShoppingListActivity.
     */
    private List<Goods> goodsList = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wish_detail;
    }

    @Override
    protected void initView() {
        /**titleview*/
        title_view.setTitleText(R.string.shopping_wish);
        // The left title button is hidden; the right one closes the screen.
        title_view.setLeftVisible(View.GONE);
        title_view.setRightDrawable(R.mipmap.icon_city_delet);
        title_view.setRightBackClick(v -> finish());
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // row events only while the screen is alive.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        wishsAdapter = new WishsAdapter(this);
        recyclerView.setAdapter(wishsAdapter);
        // Load-more is marked finished, so the whole list comes from one getWishData call and only
        // pull-to-refresh reloads it.
        refreshLayout.setLoadmoreFinished(true);
        /** refreshLayout*/
        refreshLayout.setOnRefreshListener(layout -> mPresenter.getWishData());
    }

    @Override
    public void initData() {
        mPresenter.getWishData();
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @OnClick({R.id.tv_all,R.id.tv_remove,R.id.tv_wish})
    void onClick(View v){
        switch (v.getId()){
            case R.id.tv_all:
                /**选中all  or def*/
                isChecked =!isChecked;
                // The icon is updated first; the same state is then pushed into every wish and
                // each of its goods, so all rows match the toggle.
                setAllIsCheck();
                /** page all check 全选\反选*/
                for(Wishs wishs :wishsList){
                    wishs.setCheck(isChecked);
                    for (Goods goods :wishs.getGoodses()){
                        goods.setCheck(isChecked);
                    }
                }
                wishsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_remove:
                remove();
                break;
            case R.id.tv_wish:
                toShoppingWish();
                break;
        }

    }

    /**to shopping wish*/
    private void toShoppingWish(){
        // Cleared on every call so goods chosen for an earlier want-buy are not handed on twice.
        goodsList.clear();
        for (int w = 0; w < wishsList.size(); w++) {
            Wishs wishs = wishsList.get(w);
            for (int i = 0; i < wishs.getGoodses().size(); i++) {
                Goods goods = wishs.getGoodses().get(i);
                if (goods.isCheck()) {
                    goodsList.add(goods);
                }
            }
        }
        if (goodsList.size() > 0) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsList", goodsList);
            ActivitySkipUtil.skipAnotherActivity(this,PostShoppingListActivity.class,map);
        } else {
            ToastUtil.showShort(getString(R.string.please_choose_the_goods));
        }
    }

    /**
     * Gathers the ids of every ticked goods across all wishes and asks the presenter to delete
     * them. With nothing ticked, no request is sent. The tick flags must stay as they are until
     * loadSucDel runs, because it removes goods by the same flags.
     */
    private void remove(){
        ids.clear();
        for (int w = 0; w < wishsList.size(); w++) {
            Wishs wishs = wishsList.get(w);
            for (int i = 0; i < wishs.getGoodses().size(); i++) {
                Goods goods = wishs.getGoodses().get(i);
                if (goods.isCheck()) {
                    ids.add(goods.getId() + "");
                }
            }
        }
        /**del*/
        if(ids.size() > 0){
            mPresenter.doDeleteAction("4","",ids);
        }
    }

    /**set all is check*/
    private void setAllIsCheck(){
        // Changes only the icon; callers set isChecked before calling.
        if(isChecked){
            tv_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_xuanzhon_cir),null,null,null);
        }else {
            tv_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_meixuan),null,null,null);
        }
    }


    @Override
    protected void initInject() {
        // mPresenter is null until this injection has run.
        getActivityComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadSucWish(List<Wishs> wishs) {
        // Both refresh indicators are stopped whichever way the load started. The list is refilled
        // in place, so wishsList remains the list the event handlers index into.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        wishsList.clear();
        wishsList.addAll(wishs);
        wishsAdapter.setData(wishsList);
    }

    @Override
    public void loadSucDel(BaseModel baseModel) {
        /** drop wishes left without goods */
        Iterator<Wishs> wishsIterator = wishsList.iterator();
        while (wishsIterator.hasNext()){
            Wishs wishs = wishsIterator.next();
            Iterator<Goods> goodsIterator = wishs.getGoodses().iterator();
            while (goodsIterator.hasNext()){
                Goods goods = goodsIterator.next();
                // the ticked goods are the ones just deleted
                if (goods.isCheck()) {
                    goodsIterator.remove();
                }
            }
            // A wish whose goods were all deleted is dropped as well, so the positions of later
            // wishes shift down by one.
            if(wishs.getGoodses().size()< 1){
                wishsIterator.remove();
            }
        }
       wishsAdapter.setData(wishsList);
    }


    /**Event===============start===========*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishsEvent(WishsEvent event){
        // A wish-level tick sets that wish and each of its goods to the same state, then
        // select-all is recomputed: it is on only if every wish is checked. Example: three wishes,
        // two of them checked; ticking the third gives checkNum 3 == 3, so isChecked becomes true.
        // An empty list also gives 0 == 0, which turns select-all on.
        boolean isCh = event.isChecked();
        int positon = event.getPosition();
        int checkNum =0;
        for (int i=0 ;i<wishsList.size();i++) {
            Wishs wishs = wishsList.get(i);
            if (i == positon) {
                wishs.setCheck(isCh);
                for (Goods goods : wishs.getGoodses()) {
                    goods.setCheck(isCh);
                }
            }
            /**check  wish>true */
            if(wishs.isCheck()){
                checkNum+=1;
            }
        }
        if(checkNum == wishsList.size()) {
            isChecked = true;
        }else {
            isChecked = false;
        }
        setAllIsCheck();
        wishsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishGoodDelEvent(WishGoodDelEvent event){
        // A position that matches no row ticks nothing, and remove() then deletes only the goods
        // that were already ticked.
        int wishPosioint = event.getWishPosioint();
        int pos = event.getPosition();
        for (int w = 0; w < wishsList.size(); w++) {
            Wishs wishs = wishsList.get(w);
            if(w == wishPosioint) {
                for (int i = 0; i < wishs.getGoodses().size(); i++) {
                    Goods goods = wishs.getGoodses().get(i);
                    // the swiped goods is ticked, so remove() sends it with the others ticked
                    if (i == pos) {
                        goods.setCheck(true);
                    }
                }
            }
        }
        /**remove*/
        remove();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishGoodsEvent(WishGoodsEvent event){
        // Sets one goods, then rebuilds every wish's flag from its goods: a wish is checked only
        // when all its goods are, and select-all only when every wish is. Example: a wish with
        // goods A ticked and B not; ticking B gives checkNum1 2 == size 2, so the wish becomes
        // checked. A wish with no goods counts as checked, since 0 == 0.
        boolean isCh1 = event.isChecked();
        int wishPosioint = event.getWishPosioint();
        int pos = event.getPosition();
        int checkNum =0;
        int checkNum1 =0;
        for (int w = 0; w < wishsList.size(); w++) {
        	// Reset for each wish so one wish's count does not carry into the next.
        	checkNum1=0;
            Wishs wishs = wishsList.get(w);
            for (int i = 0; i < wishs.getGoodses().size(); i++) {
                Goods goods = wishs.getGoodses().get(i);
                if (w == wishPosioint && i == pos) {
                    goods.setCheck(isCh1);
                }
                if (goods.isCheck()) {
                    checkNum1+=1;
                }
            }
            if(checkNum1 == wishs.getGoodses().size()){
            	wishs.setCheck(true);
            }else {
            	wishs.setCheck(false);
            }
            /**check  wish>true */
            if(wishs.isCheck()){
                checkNum+=1;
            }
        }
        if(checkNum == wishsList.size()) {
            isChecked = true;
        }else {
            isChecked = false;
        }
        setAllIsCheck();
        wishsAdapter.notifyDataSetChanged();
    }

    /**num-change*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishGoodsNumEvent(WishGoodsNumEvent event){
        int wishPosioint = event.getWishPosioint();
        int goodsPosition = event.getPosition();
        int goodsNum = event.getNum();
        for (int w = 0; w < wishsList.size(); w++) {
            Wishs wishs = wishsList.get(w);
            if(w == wishPosioint) {
                for (int i = 0; i < wishs.getGoodses().size(); i++) {
                    Goods goods = wishs.getGoodses().get(i);
                }
            }
        }
        wishsAdapter.notifyDataSetChanged();
    }
    /**Event===============end===========*/
}
