/*
 * Base for MVP activities: a subclass's initInject fills mPresenter through Dagger, and the
 * presenter is attached to this activity around BaseActivity.onCreate and detached in onDestroy. A
 * subclass without an injected presenter leaves mPresenter null, and each presenter call here is
 * then skipped.
 */
package jalvalix.angelshop.ui.activity.base;

import android.os.Bundle;

import jalvalix.angelshop.presenter.base.BasePresenter;
import jalvalix.angelshop.ui.contract.base.IBaseView;

import javax.inject.Inject;

/**
 * MVP 页面基类：initInject 注入 mPresenter 并绑定本页面，页面销毁时解绑
 */
public abstract class BaseActivityView<T extends BasePresenter> extends BaseActivity implements IBaseView {

    @Inject
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // 注入在 initView/initData 之前完成，页面初始化时即可使用 mPresenter
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
        // 初始化时再次注入的页面（PostGoodsActivity.initView）换了一个 mPresenter，也要绑定
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initInject();

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, while the activity is still intact.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
