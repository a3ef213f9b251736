/*
 * Runs the shop's home screen: a city label, an auto-playing image banner, a flipping strip of up
 * to ten news entries with an unread-count dot, a search box and links to other screens. Loading
 * starts in onViewCreated with autoRefresh; the refresh listener calls onRefresh, which asks the
 * presenter for login data and two ad sets, and the view callbacks loadSucAd and loadSucAd1 then
 * fill the banner and the flipper and end the refresh state. EventBus is registered in initView
 * and unregistered in onDestroy, and its subscribers update the city label and the dot. A picked
 * city comes back through onActivityResult, is saved in PreUtils and announced with a MapEvent.
 */
package jalvalix.angelshop.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Ad;
import jalvalix.angelshop.data.entity.CityBean;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.MyLocation;
import jalvalix.angelshop.data.event.LocationEvent;
import jalvalix.angelshop.data.event.MapEvent;
import jalvalix.angelshop.data.event.NotifyCountEvent;
import jalvalix.angelshop.data.event.SearchGoodsEvent;
import jalvalix.angelshop.db.SQLdm;
import jalvalix.angelshop.presenter.IndexPresenter;
import jalvalix.angelshop.ui.activity.AgreementActivity;
import jalvalix.angelshop.ui.activity.SelectCityActivity;
import jalvalix.angelshop.ui.activity.index.GongsizixunActivity;
import jalvalix.angelshop.ui.activity.index.MessageListActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.IndexDataAdapter;
import jalvalix.angelshop.ui.adapter.ViewPagerAdapter;
import jalvalix.angelshop.ui.contract.IndexContract;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.SystemUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.MyScrollview;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 首页
 */

public class IndexFragment extends MvpBaseFragment<IndexPresenter> implements IndexContract.View {
    @BindView(R.id.tv_city)
    TextView   tv_city;//当前城市
    @BindView(R.id.v_banner)
    XBanner    v_banner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sv_scrollview)
    MyScrollview       sv_scrollview;
    @BindView(R.id.stb_tab_two)
    SmartTabLayout     stb_tab_two;
    @BindView(R.id.vp_one)
    ViewPager      vp_one;
    @BindView(R.id.vp_two)
    ViewPager      vp_two;
    @BindView(R.id.ll_tab_two)
    LinearLayout ll_tab_two;
    @BindView(R.id.tv_new_dot)
    TextView     tv_new_dot;
    @BindView(R.id.vf_ad)
    ViewFlipper  vf_ad;//滚动消息
    private ViewPagerAdapter twoPagerAdapter;
    private ViewPagerAdapter onePagerAdapter;
    private List             viewContainter;
    private ArrayList<String> titles;
    private int isPrice = 1;
    private int isFeatures = 0;
    private int isPerformance = 0;
    private int isSpecial = 0;
    private int orderBy = 1;  //排序方式

    private String             searchKey    = "";   //搜索关键字
    /**
     * Banner ads in display order; the banner click handler indexes this list by position, so it
     * must keep the same order as the image URLs built from it.
     */
    private List<Ad.AdsBean>   adsBeanList  = new ArrayList<>();
    /**
     * Titles of the entries currently shown in the flipper, rebuilt on every loadSucAd1.
     */
    private List<String>       info         = new ArrayList<>();//新闻推送
    /**
     * Filled in onViewCreated with the database id of the region that matches the saved country.
     */
    private String             removeRegionId ="";   //默认剔除地区id

    @BindView(R.id.container_bar)
    LinearLayout containerBar;

    private IndexDataAdapter indexDataAdapter;
    /**
     * Shared by the company-news and industry-news clicks; both cases write the same two keys, so
     * each click overwrites the values the other left behind.
     */
    HashMap<String ,Object> hashMap=new HashMap<>();
    @BindView(R.id.et_reach)
    EditText et_reach;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_city, R.id.gongsijieshao, R.id.gongsizixun, R.id.hangyezixun, R.id.rl_news})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the city picker for a result; only a reply with REQUEST_CODE and
            // RESULT_CODE_SUCCESS is acted on in onActivityResult.
            case R.id.tv_city://切换城市
                intent = new Intent(getActivity(), SelectCityActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.gongsijieshao://公司介绍
                // Builds a fresh map, unlike the two news cases below, and uses the same keys that
                // toWebHview uses.
                HashMap<String ,Object > map=new HashMap<>();
                map.put("title","公司介绍");
                map.put("agreementUrl",getString(R.string.base_url) + "index/acompany");
                ActivitySkipUtil.skipAnotherActivity(getActivity(),
                        AgreementActivity.class,map);
                break;
            case R.id.gongsizixun://公司资讯
                hashMap.put("title","公司资讯");
                hashMap.put("action",1);
                ActivitySkipUtil.skipAnotherActivityApp(getActivity(),
                        GongsizixunActivity.class, hashMap);
                break;
            case R.id.hangyezixun://行业资讯
                hashMap.put("title","行业资讯");
                hashMap.put("action",2);
                ActivitySkipUtil.skipAnotherActivityApp(getActivity(),
                        GongsizixunActivity.class, hashMap);
                break;
            // The message list needs a logged-in user; otherwise the login screen is started
            // instead.
            case R.id.rl_news:
                if (PreUtils.isLogin(getActivity())) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(),
                            MessageListActivity.class);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
        }
    }

    /**
     * Opens a URL in AgreementActivity, passing the page title and the address under the keys
     * "title" and "agreementUrl".
     */
    private void toWebHview(String title, String url) {
        HashMap<String ,Object > map=new HashMap<>();
        map.put("title",title);
        map.put("agreementUrl",url);
        ActivitySkipUtil.skipAnotherActivity(getActivity(),
                AgreementActivity.class,map);
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; the @Subscribe methods below receive nothing
        // until this has run.
        EventBus.getDefault().register(this);
        // Pushes the top bar down by the status bar height; the cast needs the bar's layout params
        // to be LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerBar
                .getLayoutParams();
        layoutParams.setMargins(0, CommonUtils.getStatusBarHeight(), 0,0);
        // A city the user saved wins; otherwise the last located city is shown without the "市"
        // suffix (e.g. "杭州市" becomes "杭州"); with neither, the label keeps its layout text.
        if (StringUtil.isNotEmpty(PreUtils.getCurCity(getContext()))){
            ViewUtils.setTextView(tv_city,PreUtils.getCurCity(getContext()));
        }else {
            MyLocation myLocation = PreUtils.getLocation(getActivity());
            if (myLocation!=null) {
                tv_city.setText(myLocation.getCity().replaceAll("市",""));
            }
        }
        //轮播图点击
        v_banner.setOnItemClickListener((banner, position) -> {
            Ad.AdsBean adsBean = adsBeanList.get(position);
            toWebHview(adsBean.getTitle(), adsBean.getLink());
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Clears any "no more data" flag that setNoMore may have set, so load-more works again
            // after a pull-down.
            refreshLayout.setLoadmoreFinished(false);
            onRefresh();
        });
        // Load-more repeats the full refresh rather than fetching another page.
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> onRefresh());
        sv_scrollview.setOnScrollChangedListener(new MyScrollview.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int dy, int oldy) {
                if (dy > v_banner.getHeight()) {
                } else {
                }
            }
        });

        et_reach.setOnKeyListener((v, keyCode, event) -> {
            // Reacts only to the key-up of Enter, so one press posts one search; blank or
            // whitespace-only text is ignored.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String trim = et_reach.getText().toString().trim();
                if (StringUtil.isNotEmpty(trim)) {
                    SystemUtil.closeKeyboard(getActivity());
                    EventBus.getDefault().post(new SearchGoodsEvent(trim));
                }
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        });

    }

    /**
     * Banner ads are requested with type 1 and the message strip with type 2; each reply calls
     * finishRefresh and finishLoadmore on its own.
     */
    private void onRefresh() {
        mPresenter.setLoginData();
        mPresenter.getAdData(1);  //banner
        mPresenter.getAdData(2);  //消息回来
    }

    /**
     * view创建完成
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the saved country in the local database and keeps its id.
        removeRegionId=new SQLdm().getLocationByCountryName(getContext(),PreUtils.getCountry(getContext())).getId();

        // Triggers the refresh listener set in initView, so the first data load goes through
        // onRefresh.
        refreshLayout.autoRefresh();
    }

    //初始化tableyout的数据
    private void setViewpagerOne() {
        // Uses four empty Views as the pages, so the pager serves only as a tab strip whose labels
        // come from titles.
        viewContainter = new ArrayList();
        for (int i = 0; i < 4; i++) {
            View view = new View(getContext());
            viewContainter.add(view);
        }
        titles = new ArrayList<>();
        titles.add(getString(R.string.text_index_tab_price));// 价格
        titles.add(getString(R.string.text_index_tab_features));// 特色
        titles.add(getString(R.string.text_index_tab_performance));// 最佳业绩
        titles.add(getString(R.string.text_index_tab_special));//特价
        onePagerAdapter = new ViewPagerAdapter(viewContainter, titles);
        vp_one.setAdapter(onePagerAdapter);
    }

    /**
     * Reuses titles, so setViewpagerOne must have run first; it also replaces the shared
     * viewContainter list.
     */
    private void setViewpagerTwo() {
        viewContainter = new ArrayList();
        for (int i = 0; i < 4; i++) {
            View view = new View(getContext());
            viewContainter.add(view);
        }
        twoPagerAdapter = new ViewPagerAdapter(viewContainter, titles);
        vp_two.setAdapter(twoPagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts here and stops in onStop; the city and the dot are re-read because other
        // screens may have changed them.
        v_banner.startAutoPlay();
        setCityInfo();
        showNofityCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        v_banner.stopAutoPlay();
    }

    private void setBannerData() {
        //设置Banner图片
        List<String> imgesUrl = new ArrayList<>();
        // Image URLs are collected in ad order, so banner position n shows adsBeanList entry n and
        // a click on it opens that same ad.
        for (Ad.AdsBean adsBean : adsBeanList) {
            imgesUrl.add(adsBean.getImageUrl());
        }
        v_banner.setData(imgesUrl, null);
        //加载广告图
        v_banner.setmAdapter((banner, model, view, position) -> {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loader lambda reads the local URL list, not adsBeanList, so it shows what was
            // set in this call.
            ImageLoaderUtils.displayImage(imageView, imgesUrl.get(position));
        });
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    public void loadSucGoods(List<Goods> goodsList) {

    }

    @Override
    public void loadSucAd(List<Ad.AdsBean> adList) {
        // Replaces the contents instead of appending, so repeated refreshes do not duplicate
        // banner items.
        adsBeanList.clear();
        adsBeanList.addAll(adList);
        setBannerData();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void loadSucAd1(List<Ad.AdsBean> adsBeanList) {
        info.clear();
        vf_ad.removeAllViews();
        //最多显示10条
        for (int i = 0; i < 10 && i < adsBeanList.size(); i++) {
            info.add(adsBeanList.get(i).getTitle());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_index_marquee, null);
            ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
            ImageLoaderUtils.displayCircleImage(iv_avatar, adsBeanList.get(i).getImageUrl());
            ViewUtils.setTextView(tv_msg, adsBeanList.get(i).getTitle());
            vf_ad.addView(view);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        showNofityCount();
    }

    /**
     * The stored count drives the dot; zero or less hides it with INVISIBLE, which keeps its
     * layout space.
     */
    private void showNofityCount() {
        if (PreUtils.getNotifyCount(getContext()) <= 0) {
            tv_new_dot.setVisibility(View.INVISIBLE);
        } else {
            tv_new_dot.setVisibility(View.VISIBLE);
            ViewUtils.setTextView(tv_new_dot, PreUtils.getNotifyCount(getContext()) + "");
        }
    }

    @Override
    public void loadFaiGoods(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setNoMore(int total) {
        // Turns load-more off once the adapter holds at least total items, e.g. 20 items with
        // total 20 disables it.
        refreshLayout.setLoadmoreFinished(indexDataAdapter.getItemCount() >= total);
    }

    /**
     * 控制轮播图播放
     *
     * @param b 是否播放
     */
    public void playBanner(boolean b) {
        if (b) {
            v_banner.startAutoPlay();
        } else {
            v_banner.stopAutoPlay();
        }
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyCountEvent(NotifyCountEvent event) {
        setNewsDot(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCityInfo(LocationEvent event) {
        setCityInfo();
    }

    public void setCityInfo() {
        // Unlike initView, this has no location fallback and sets the saved city only when one
        // exists.
        if (StringUtil.isNotEmpty(PreUtils.getCurCity(getActivity()))) {
            tv_city.setText(PreUtils.getCurCity(getActivity()));
        }
    }


    /**
     * The event decides only whether the dot is shown; the last line always rewrites the text with
     * the stored count from PreUtils.
     */
    private void setNewsDot(NotifyCountEvent event) {
        if (event.getCount() == 0) {
            tv_new_dot.setVisibility(View.INVISIBLE);
        } else {
            tv_new_dot.setText(event.toString());
            tv_new_dot.setVisibility(View.VISIBLE);
        }
        ViewUtils.setTextView(tv_new_dot, PreUtils.getNotifyCount(getContext()) + "");
    }

    private static final int REQUEST_CODE=1000;//请求码
    public static final int RESULT_CODE_SUCCESS=2000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another result code or missing data leaves the city as it was.
        if (requestCode==REQUEST_CODE&&resultCode==RESULT_CODE_SUCCESS&&data!=null){
            CityBean cityBean = data.getParcelableExtra("citybean"); //选择的城市
            if (cityBean != null && cityBean.getName() != null) {
                // Saves the city, shows it, then posts MapEvent so that subscribers can react to
                // the new city.
                PreUtils.setCurCity(getActivity(),cityBean.getName());
                ViewUtils.setTextView(tv_city,cityBean.getName());
                EventBus.getDefault().post(new MapEvent());
            }
        }
    }
}
