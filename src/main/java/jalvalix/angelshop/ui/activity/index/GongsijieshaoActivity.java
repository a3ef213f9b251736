/*
 * A static screen that only sets its title and back action; the loading, data and injection hooks
 * required by BaseActivityView are left empty.
 */
package jalvalix.angelshop.ui.activity.index;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.widget.CustomTitleView;

public class GongsijieshaoActivity extends BaseActivityView {





    @BindView(R.id.title_view)
    CustomTitleView titleView;


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initInject() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gongsijieshao;
    }

    /**
     * Needs title_view to be bound before this runs, since both calls go through it.
     */
    @Override
    protected void initView() {
        titleView.setTitleText("公司介绍");

        titleView.setBackClick(finishListener());
    }
}
