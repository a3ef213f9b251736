/*
 * Loads a paged moments list with the MomentsList call behind a pull-to-refresh and load-more
 * layout. The paging follows the same curpage scheme as the goods screen. Refresh resets the page
 * to 1, and each successful response advances it while the adapter's item count is below the
 * reported total. Load-more is switched on or off by that same comparison. apiService is injected
 * in initView, before any request is made.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.MomentQuery;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.MayLikeAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreMomentFragment extends BaseFragment {

    @Inject
    ApiService apiService;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    MayLikeAdapter adapter;
    /**
     * Page number sent as "pa"; refresh resets it to 1 and onNext advances it.
     */
    int curpage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_store_moment;
    }

    @Override
    protected void initView() {

        // apiService must be filled here because initAppComponent does nothing, and initData sends
        // the first request through this field.
        getFragmentComponent().inject(this);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                curpage = 1;
                requestData();
            }
        });

        // The adapter starts without data.
        adapter=new MayLikeAdapter(getActivity(),null);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {
    }

    /**
     * Sends "a" as "2", "li" as 10 and "pa" as curpage; the call runs on the io scheduler and its
     * callbacks run on the main thread.
     */
    private void requestData() {

        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "2");
        rsaUtil.put("li", 10);
        rsaUtil.put("pa", curpage);


        RequestBody requestBody = rsaUtil.getRequestBody("MomentsList", PreUtils.getSessionId());
        apiService.getMomentsData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<MomentQuery>>() {
                    @Override
                    public void onCompleted() {

                        // Stopping both indicators covers whichever gesture started the request.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors stop the indicators first, so the layout does not stay in its
                        // loading state, and are then reported through ResponseExceptionUtil.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<MomentQuery> goodsBeanBaseModel) {

                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();

                        if (goodsBeanBaseModel != null && goodsBeanBaseModel.getQ() != null) {
                            if (curpage == 1){
                            }

                            // The page advances and load-more stays enabled only while the
                            // adapter's count is below the total. Once the count reaches the
                            // total, curpage is kept and load-more is turned off.
                            if (adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal())
                                curpage++;

                            refreshLayout.setEnableLoadmore(adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal());
                        }
                    }
                });


    }

}
