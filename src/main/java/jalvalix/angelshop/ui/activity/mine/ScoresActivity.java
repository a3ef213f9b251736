/*
 * Shows the signed-in user's points total and a pull-to-refresh list of point records, and lets
 * the user share the app through a popup of platforms. After injection, initData shows the total
 * kept in local user info and calls getData. getData sends an encrypted "IntegralList" request
 * with the session id, and its observer fills the shared integralsBeans list that the adapter
 * displays. Pull-down and pull-up both go through getData. Tapping tv1 opens a SharePop whose
 * chosen platform is passed to showShare.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.IntegralListBean;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.itemviewbinder.ScoresListItemViewBinder;
import jalvalix.angelshop.ui.popup.SharePop;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的积分
 */

public class ScoresActivity extends BaseActivity {

    @BindView(R.id.tv_scores)
    TextView tv_scores;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Inject
    ApiService apiService;
    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;

    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_scores;
    }

    private MultiTypeAdapter adapter;

    @Override
    protected void initView() {

        adapter = new MultiTypeAdapter();
        // Only IntegralsBean items are registered, so the list must hold only that type or the
        // adapter has no binder for an item.
        adapter.register(IntegralListBean.QBean.IntegralsBean.class, new ScoresListItemViewBinder());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Clearing the finished flag lets pull-up loading work again after a refresh, since a
        // finished layout stops offering load-more.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshLayout.setLoadmoreFinished(false);
            getData();
        });
        // Load-more sends the same request as refresh, and onNext replaces the whole list with the
        // response rather than appending to it.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            getData();
        });
    }

    @Override
    public void initData() {
        // Injection must come before getData, which reads apiService, rsaJsonUtil and mContext.
        getActivityComponent().inject(this);
        // The total comes from user info saved on the device, and appending "" turns the number
        // into text; getData does not update this view.
        ViewUtils.setTextView(tv_scores, PreUtils.getUserInfo(this).getTotalIntegral() + "");
        getData();
    }

    private List<IntegralListBean.QBean.IntegralsBean> integralsBeans = new ArrayList<>();

    private SharePop sharePop;

    @OnClick({R.id.tv1, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // 关闭
                finish();
                break;
            case R.id.tv1:
                // 分享积分
                showSharePop();
                break;
        }
    }

    /**
     * The request is built on the calling thread, runs on the io scheduler, and delivers results
     * on the main thread where views can be touched. addSubscription gives BaseActivity the
     * subscription.
     */
    public void getData() {
        addSubscription(apiService.getIntegralList(rsaJsonUtil.getRequestBody("IntegralList", PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntegralListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both refresh and load-more are finished, because either gesture may have
                        // started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ToastUtil.showShort("加载失败");
                    }

                    @Override
                    public void onNext(IntegralListBean bean) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // The adapter keeps this same list instance, so clearing and refilling it,
                        // then notifying, redraws the list with exactly the latest response.
                        integralsBeans.clear();
                        integralsBeans.addAll(bean.getQ().getIntegrals());
                        adapter.setItems(integralsBeans);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }


    /**
     * Sends one share through OnekeyShare. The same url is used as the title link, the site
     * address and the shared link, and setting the platform limits the share to the one chosen.
     * Each result (done, failed or cancelled) only shows a toast.
     */
    public void showShare(Context context, String imageUrl, String title, String content, String url, String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(imageUrl);
        oks.setText(content);
        // 标题
        oks.setTitle(title);
        // 标题跳转链接
        oks.setTitleUrl(url);
        // 分享内容的网站地址
        oks.setSiteUrl(url);
        // 分享链接
        oks.setUrl(url);
        // 平台设置信息
        oks.setPlatform(platform);
        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShort("用户取消");
            }
        });
        oks.show(context);
    }

    /**
     * The popup and its callback are created once and reused. The isShowing check keeps a second
     * tap from showing it again while it is open.
     */
    private void showSharePop() {
        if (sharePop == null) {
            sharePop = new SharePop(this);
            sharePop.setCallBack(platform -> {
                // The image and the link are both formed by appending a string resource to
                // base_url.
                showShare(this, getString(R.string.base_url) + getString(R.string.logo_url), getString(R.string.app_name), "我发现一个不错的净水器，赶快来看看吧。", getString(R.string.base_url) + getString(R.string.share_url), platform);
            });
        }
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(tv1, Gravity.TOP, 0, 0);
        }
    }
}
