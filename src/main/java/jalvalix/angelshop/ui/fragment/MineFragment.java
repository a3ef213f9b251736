/*
 * Shows the account page: a profile header, counters on the order shortcuts and a new-message
 * badge. setLoginData redraws all of them from data read through PreUtils, not from a network
 * reply. Redraws happen at view setup, on each resume and on each pull gesture (which also post
 * UserInfoEvent(1)), when the page becomes visible, and on LoginEvent. When logged out, the page
 * shows the login panel and hides every counter; when logged in, it fills the header from the
 * stored user bean. Clicks go through onViewClicked, where most targets first pass checkLogin and
 * otherwise open the login screen.
 */
package jalvalix.angelshop.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.event.LoginEvent;
import jalvalix.angelshop.data.event.NotifyCountEvent;
import jalvalix.angelshop.data.event.UserInfoEvent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.ReturnedGoodsListActivity;
import jalvalix.angelshop.ui.activity.discovery.ContactActivity;
import jalvalix.angelshop.ui.activity.index.MessageListActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.mine.MyBoughtActivity;
import jalvalix.angelshop.ui.activity.mine.ScoresActivity;
import jalvalix.angelshop.ui.activity.mine.SettingActivity;
import jalvalix.angelshop.ui.activity.mine.UserProfileActivity;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @Inject
    ApiService apiService;
    boolean isLoggedIn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.ll_logged_in)
    LinearLayout llLoggedIn;
    @BindView(R.id.ll_on_logged)
    LinearLayout llOnLogged;
    @BindView(R.id.tv_lease_num)
    TextView tvLeaseNum;
    @BindView(R.id.tv_pending_send_num)
    TextView tvPendingSendNum;
    @BindView(R.id.tv_after_sale_num)
    TextView tvAfterSaleNum;
    @BindView(R.id.tv_pending_receive_num)
    TextView tvPendingReceiveNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_new_dot)
    TextView tv_new_dot;
    @BindView(R.id.iv_icon_new)
    ImageView ivIconNew;
    @BindView(R.id.tv_obligation_num)
    TextView tvObligationNum;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_obligation)
    TextView tvObligation;
    @BindView(R.id.tv_pending_send)
    TextView tvPendingSend;
    @BindView(R.id.tv_pending_receive)
    TextView tvPendingReceive;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    @BindView(R.id.rl_aftet_sale)
    RelativeLayout rlAftetSale;
    @BindView(R.id.rl_news)
    RelativeLayout rlNews;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_my_buyed)
    RelativeLayout rlMyBuyed;
    @BindView(R.id.rl_my_orders)
    RelativeLayout rlMyOrders;
    @BindView(R.id.rl_my1)
    RelativeLayout rlMy1;
    @BindView(R.id.rl_my2)
    RelativeLayout rlMy2;
    private User user;
    private boolean isLogin = false;
    private UserDetailsBean.QBean.UserBean mUserBean = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // lifetime rather than its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Fills apiService before the first redraw of the view.
        getFragmentComponent().inject(this);
        setLoginData();
        // 下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // 在刷新数据之前，让上拉的底部控件自动恢复到默认状态
            refreshLayout.setLoadmoreFinished(false);
            onRefresh();
        });

        // 上拉加载
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Load-more has no further page to fetch; it runs the same redraw, and setLoginData
            // closes its indicator.
            onRefresh();
        });
    }
    private void onRefresh() {
        // Posts UserInfoEvent(1) to other subscribers, then redraws from whatever user data is
        // stored at this moment, not from any reply to the event.
        EventBus.getDefault().post(new UserInfoEvent(1));
        setLoginData();
    }
    boolean hasLoadSetting=false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Redraws only when the page becomes visible; hiding it leaves the views as they are.
        if (isVisibleToUser) {
            setLoginData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page posts UserInfoEvent again and redraws.
        onRefresh();

    }
    @Override
    public void initData() {

    }

    public void setLoginData(){
        // Login state is read here through the application instance, while checkLogin reads it
        // through the activity.
        isLoggedIn = PreUtils.isLogin(App.getInstance());

        // Both panels are hidden first, so the branch below leaves exactly one of them shown.
        llLoggedIn.setVisibility(View.GONE);
        llOnLogged.setVisibility(View.GONE);

        // Read even when logged out, then dropped in the else branch, so in that state the header
        // is not filled from it.
        mUserBean = PreUtils.getUserInfo(getContext());
        if (isLoggedIn ) {
            llOnLogged.setVisibility(View.VISIBLE);
            RsaJsonUtil.getRsaUtil();
            setUserInfo();
        } else {
            mUserBean=null;
            llLoggedIn.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the counters' space in the layout, unlike the GONE that showNum uses
            // for a zero count.
            tvLeaseNum.setVisibility(View.INVISIBLE);
            tvObligationNum.setVisibility(View.INVISIBLE);
            tvPendingSendNum.setVisibility(View.INVISIBLE);
            tvAfterSaleNum.setVisibility(View.INVISIBLE);
            tvPendingReceiveNum.setVisibility(View.INVISIBLE);
            tv_new_dot.setVisibility(View.INVISIBLE);

        }
        // No reply is awaited, so closing both indicators here ends any pull or load-more gesture
        // as soon as the redraw is done.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void setUserInfo() {
        // A null stored bean leaves the name, avatar, gender icon and counters as they were last
        // drawn.
        if(mUserBean!=null) {
            ViewUtils.setTextView(tvName, mUserBean.getNickname());
            final String url;
            String tempImagePath= mUserBean.getImagePath();
            // The avatar address joins the base_url string resource, a fixed thumbnail path
            // segment and the stored image path.
            url = getString(R.string.base_url) + "uploadfiles/thumb/200X200X1/"+tempImagePath;

            ImageLoaderUtils.displayCircleImage(ivAvatar, url);
            //0:未设置,1:男，2：女
            switch (mUserBean.getSex()) {
                case 1:
                    ivGender.setImageResource(R.mipmap.icon_male2);
                    ivGender.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivGender.setImageResource(R.mipmap.icon_female2);
                    ivGender.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any value other than 1 or 2 hides the icon but keeps its space.
                    ivGender.setVisibility(View.INVISIBLE);
                    break;
            }
            showNotifyCount();
            showNum(tvObligationNum, mUserBean.getStatBuyPendingPay());
            showNum(tvPendingSendNum, mUserBean.getStatBuyPendingShipping());
            showNum(tvPendingReceiveNum, mUserBean.getStatBuyPendingConfirmShipping());
            showNum(tvLeaseNum, mUserBean.getStatLeaseNum());
            showNum(tvAfterSaleNum, mUserBean.getStatAfterSales());

        }
    }

    private void showNotifyCount() {
        // Example: a stored count of 3 shows the badge with text 3; a count of 0 or below hides
        // it.
        if(PreUtils.getNotifyCount(getActivity())<=0){
            tv_new_dot.setVisibility(View.INVISIBLE);
        }
        else {
            tv_new_dot.setVisibility(View.VISIBLE);
            ViewUtils.setTextView(tv_new_dot,""+PreUtils.getNotifyCount(getActivity()));
        }
    }

    // 数量大于0时在tvlableNum中显示数量，否则隐藏tvlableNum
    private void showNum(TextView tvlableNum, int save) {

        // Example: save 5 shows the text 5; save 0 removes the label from the layout entirely.
        if (save > 0) {
            ViewUtils.setTextView(tvlableNum, "" + save);
            tvlableNum.setVisibility(View.VISIBLE);
        } else {
            tvlableNum.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.rl_lease, R.id.rl_news, R.id.ll_on_logged, R.id.ll_logged_in, R.id.rl_my_orders, R.id.rl_obligation, R.id.rl_pending_send,
            R.id.rl_pending_receive, R.id.rl_aftet_sale, R.id.rl_my1, R.id.rl_my2, R.id.rl_my_buyed, R.id.rl_setting})
    public void onViewClicked(View view) {
        // Most targets pass checkLogin first; the login panel, rl_my_buyed and rl_setting open
        // their screens without that check.
        switch (view.getId()) {
            case R.id.rl_lease:
                if (checkLogin()) {
                    openOrderList(4);
                }
                break;
            case R.id.rl_news:
                if (checkLogin()) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), MessageListActivity.class);
                }
                break;
            case R.id.ll_on_logged:
                if (checkLogin()) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), UserProfileActivity.class);
                }
                break;
            case R.id.ll_logged_in:
                LoginActivity.startLoginActivity(this);
                break;
            case R.id.rl_my_orders://我的订单
                if (checkLogin()) {
                    openOrderList(0);
                }
                break;
            case R.id.rl_obligation://待付款
                if (checkLogin()) {
                    openOrderList(1);
                }
                break;
            case R.id.rl_pending_send://待发货
                if (checkLogin()) {
                    openOrderList(2);
                }
                break;
            case R.id.rl_pending_receive://待收货
                if (checkLogin()) {
                    openOrderList(3);
                }
                break;
            case R.id.rl_aftet_sale://售后
                if (checkLogin()) {
                    ActivitySkipUtil.skipAnotherActivity(getActivity(), ReturnedGoodsListActivity.class);
                }
                break;
            case R.id.rl_my1:
                if (checkLogin()) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), ScoresActivity.class);
                }
                break;
            case R.id.rl_my2:
                if (checkLogin()) {
                    ActivitySkipUtil.skipAnotherActivityMain(getActivity(), AddressListActivity.class);
                }
                break;
            case R.id.rl_my_buyed:
                ActivitySkipUtil.skipAnotherActivityMain(getActivity(), ContactActivity.class);
                break;
            case R.id.rl_setting:
                ActivitySkipUtil.skipAnotherActivityMain(getActivity(), SettingActivity.class);
                break;
        }
    }

    //跳转到订单列表 position  0 全部   1 待付款   2 待发货   3 待收货   4 租赁
    private void openOrderList(int position) {
        // The position reaches MyBoughtActivity under the key position, through ActivitySkipUtil.
        HashMap<String, Object> map = new HashMap<>();
        map.put("position", position);
        ActivitySkipUtil.skipAnotherActivity(getActivity(), MyBoughtActivity.class, map);
    }

    private boolean checkLogin() {
        if (PreUtils.isLogin(getActivity()))
            return true;

        // Returns false after starting the login screen, so the caller skips its navigation.
        LoginActivity.startLoginActivity(this);
        return false;
    }

    /**
     * Only the badge is redrawn, from the stored count; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyCountEvent(NotifyCountEvent notifyCountEvent) {
        setNewsDot();
    }


    private void setNewsDot() {
        // The push receiver has stored the new count before posting the event.
        showNotifyCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // setLoginData reads the login state from PreUtils again rather than from the event, so
        // the redraw reflects what is stored.
        isLogin = event.isLogin();
        setLoginData();
    }
}
