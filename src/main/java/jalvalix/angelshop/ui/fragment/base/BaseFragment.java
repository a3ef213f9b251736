/*
 * Shared lifecycle for the app's fragments: subclasses supply a layout and initView, and may
 * override initData, initAppComponent and setObjectForPosition. It also owns a progress dialog
 * made on first use and a CompositeSubscription. The dialog is closed and the views are unbound
 * when the view goes, and each added subscription is cancelled when the fragment itself is
 * destroyed.
 */
package jalvalix.angelshop.ui.fragment.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.component.DaggerFragmentComponent;
import jalvalix.angelshop.di.component.FragmentComponent;
import jalvalix.angelshop.di.module.FragmentModule;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment 基类：加载 provideContentViewId 的布局并绑定控件，把根布局交给 setObjectForPosition，
 * 视图建立后依次调用 initAppComponent、initView、initData
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private CompositeSubscription mCompositeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        // Binding comes before setObjectForPosition and initView so both already see the bound
        // fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        setObjectForPosition(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAppComponent(App.getInstance().getAppComponent());
        initView();
        initData();
    }

    protected abstract int provideContentViewId();

    protected abstract void initView();

    public void initData() {
    }

    /**
     * 需要注入依赖的页面在此调用 getFragmentComponent().inject(this)
     */
    protected void initAppComponent(AppComponent appComponent) {
    }

    /**
     * 放在自适应高度的 ViewPager 中时，把根布局登记到对应页
     */
    protected void setObjectForPosition(View view) {
    }

    public FragmentComponent getFragmentComponent() {
        // A new component is built on each call, so anything it does not scope is created afresh
        // for each injection.
        return DaggerFragmentComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected void addSubscription(Subscription subscription) {
        // Created on first use; a fragment that never subscribes never allocates one.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void showProgress(String msg) {
        // Without an attached activity there is no context for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // One dialog is reused, and only its message changes between calls.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            // Runs in onDestroy, after onDestroyView, so requests outlast a view rebuild but not
            // the fragment.
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closed with the view so the dialog does not outlive the screen it was shown over.
        dismissProgress();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
