/*
 * Sets up a vertical list of Finance entries backed by the finances field. When the view is built,
 * it reads an "action" value from the fragment arguments and injects apiService.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Finance;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.adapter.TabBalanceAdapter;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TabBalanceFragment extends BaseFragment {

    @Inject
    ApiService apiService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TabBalanceAdapter tabBalanceAdapter;
    /**
     * Starts empty and is passed to the adapter as its data.
     */
    List<Finance> finances=new ArrayList<>();
    int action;
    int curpage=1;
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_tab_balance;
    }

    @Override
    protected void initView() {

        // getArguments() must be non-null here; if the "action" key is missing, the value falls
        // back to 0.
        action=getArguments().getInt("action",0);
        getFragmentComponent().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        tabBalanceAdapter=new TabBalanceAdapter(getContext(),finances);
        recyclerView.setAdapter(tabBalanceAdapter);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initAppComponent(AppComponent appComponent) {

    }


}
