/*
 * Lists information articles for one category in a pull-to-refresh RecyclerView. initView reads
 * the title and category action from the Intent extras, registers the item binder and wires the
 * refresh layout. initData injects dependencies and makes the first request. Pull-down and pull-up
 * both call getData with the same action. getData sends an InformationList request off the main
 * thread and replaces the adapter's items with the response on the main thread; no page number is
 * sent.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.InformationList;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.itemviewbinder.InformationItemViewBinder;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongsizixunActivity extends BaseActivity {


    @Inject
    Context mContext;
    @Inject
    RsaJsonUtil rsaJsonUtil;
    @Inject
    ApiService apiService;


    @BindView(R.id.title_view)
    CustomTitleView titleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * The list handed to the adapter is cleared and refilled in place on each response that has a
     * payload.
     */
    private List<InformationList.QBean.InformationsBean> informationLists = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private int action;
    private String title;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gongsizixun;
    }

    @Override
    protected void initView() {
        // getExtras is read directly, so the launching Intent must carry extras containing both
        // title and action.
        title = getIntent().getExtras().getString("title");
        action = getIntent().getExtras().getInt("action");
        titleView.setTitleText(title);
        titleView.setBackClick(finishListener());

        adapter = new MultiTypeAdapter();
        // Only InformationsBean is registered with the adapter, so every item in the list must be
        // of that type.
        adapter.register(InformationList.QBean.InformationsBean.class, new InformationItemViewBinder());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables pull-up loading in case an earlier load marked it as finished.
                refreshLayout.setLoadmoreFinished(false);
                getData(action);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Sends the same request as a refresh, with no page parameter.
                getData(action);
            }
        });
    }

    @Override
    public void initData() {
        // Injection has to come before getData, which uses rsaJsonUtil, apiService and mContext.
        getActivityComponent().inject(this);
        getData(action);
    }


    public void getData(int action) {
        // The action from the Intent selects the category; the helper then builds the request body
        // together with the session id.
        rsaJsonUtil.put("a", action);
        addSubscription(apiService.getInformationList(rsaJsonUtil.getRequestBody("InformationList",
                PreUtils.getSessionId(mContext)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InformationList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both indicators are stopped, so neither spinner keeps
                        // running, and the items already shown stay as they are.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(InformationList bean) {
                        // Both indicators are stopped on every response. The list is
                        // replaced rather than appended, so it always holds just the latest
                        // response.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // A null payload leaves the items already shown untouched.
                        if (bean.getQ() != null) {
                            informationLists.clear();
                            informationLists.addAll(bean.getQ().getInformations());
                            adapter.setItems(informationLists);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }));
    }


}
