/*
 * MVP variant of BaseFragment: the presenter is injected and attached in onCreate, which runs
 * before onCreateView and onViewCreated, so initView and initData can already use it.
 */
package jalvalix.angelshop.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import jalvalix.angelshop.presenter.base.BasePresenter;

import javax.inject.Inject;

/**
 * MVP Fragment 基类：initInject 注入 mPresenter 并绑定本页面，销毁时解绑
 */
public abstract class MvpBaseFragment<T extends BasePresenter> extends BaseFragment {

    @Inject
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract void initInject();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy cancels BaseFragment's subscriptions.
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
