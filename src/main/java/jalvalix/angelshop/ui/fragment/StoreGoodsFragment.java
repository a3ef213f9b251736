/*
 * Shows a paged list of goods fetched with the GoodsList call and turns a tap on a row into a
 * SwitchAction call that removes that row once the server reports success. The curpage field is
 * shared by the pull-to-refresh and load-more gestures. Refresh resets it to 1, and each
 * successful page advances it while the adapter holds fewer items than the reported total. Both
 * gestures then call requestData, which fills the adapter on page 1 and appends on later pages.
 * The injected apiService must be set before any request, and initView does this before it wires
 * the listeners.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.GoodsBean;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.OnItemClickListener;
import jalvalix.angelshop.ui.adapter.StoreGoodsAdapter;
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

public class StoreGoodsFragment extends BaseFragment {

    @Inject
    ApiService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent as "pa" on the next request; it starts at 1, and only pull-to-refresh sets
     * it back to 1.
     */
    int curpage = 1;

    StoreGoodsAdapter adapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_store_goods;
    }

    @Override
    protected void initView() {
        // apiService is filled here before the listeners below can call requestData, because
        // initAppComponent is left empty in this fragment.
        getFragmentComponent().inject(this);

        // Load-more leaves curpage as the last successful response set it, so it asks for the next
        // page without changing the counter.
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


        // The adapter starts with no data; requestData's onNext gives it the first page through
        // setData.
        adapter=new StoreGoodsAdapter(getActivity(),null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // A tap on a row is taken as a request to remove that row, identified by its adapter
        // position.
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                requestRemove(position);
            }
        });
    }

    @Override
    public void initData() {

        requestData();

    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {

    }

    /**
     * Builds the request with "li" as 10, "pa" as curpage and "a" as "2", runs it on the io
     * scheduler and handles the result on the main thread.
     */
    private void requestData() {

        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("li", 10);
        rsaUtil.put("pa", curpage);
        rsaUtil.put("a", "2");

        RequestBody requestBody = rsaUtil.getRequestBody("GoodsList", PreUtils.getSessionId());
        apiService.getGoodsData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<GoodsBean>>() {
                    @Override
                    public void onCompleted() {

                        // Both indicators are stopped on every outcome, because this one method
                        // serves refresh and load-more and does not record which gesture started
                        // it.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {

                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<GoodsBean> goodsBeanBaseModel) {

                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();

                        if (goodsBeanBaseModel != null && goodsBeanBaseModel.getQ() != null) {
                            // Page 1 replaces the list so that a refresh drops old rows; later
                            // pages append.
                            if (curpage == 1)
                                adapter.setData(goodsBeanBaseModel.getQ().getGoodses());
                            else adapter.addData(goodsBeanBaseModel.getQ().getGoodses());

                            // Example: with a total of 25 and responses of 10, 10 and 5 items, the
                            // count goes 10, 20, 25. curpage goes from 1 to 2 to 3 and stays at 3
                            // once the count reaches 25, and at that point load-more is switched
                            // off.
                            if (adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal())
                                curpage++;

                            refreshLayout.setEnableLoadmore(adapter.getItemCount() < goodsBeanBaseModel.getQ().getTotal());
                        }
                    }
                });


    }

    /**
     * The item object is captured before the request, so the later removal targets that object and
     * not a position that may have shifted. If the list no longer holds it, for example after a
     * refresh replaced the list, nothing is redrawn.
     */
    private void requestRemove(int position) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a","1");
        rsaUtil.put("open","2");
        rsaUtil.put("id",adapter.getmData().get(position).getId());
        final Object item = adapter.getmData().get(position);

        RequestBody requestBody = rsaUtil.getRequestBody("SwitchAction", PreUtils.getSessionId());

        apiService.switchAction(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQueryBaseModel) {

                        // The row is removed only when the server reports success; otherwise the
                        // list stays as it was.
                        if (baseQueryBaseModel!=null&&baseQueryBaseModel.getQ().isSucceed()){
                            if (adapter.getmData().remove(item))
                                adapter.notifyDataSetChanged();
                        }
                    }
                });

    }

}
