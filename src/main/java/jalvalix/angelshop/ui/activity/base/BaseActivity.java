/*
 * Base for screens. onCreate sets the layout from provideContentViewId, binds the views, then
 * calls initExtra, initView and initData in that fixed order, so subclasses read Intent data
 * before building views. It also owns a lazily created progress dialog and a set of RxJava
 * subscriptions, and onDestroy clears both along with the view bindings.
 */
package jalvalix.angelshop.ui.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.di.component.ActivityComponent;
import jalvalix.angelshop.di.component.DaggerActivityComponent;
import jalvalix.angelshop.di.module.ActivityModule;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有页面的基类：设置布局、绑定控件，依次调用 initExtra、initView、initData；
 * 统一管理加载框与 RxJava 订阅（页面销毁时取消）
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(provideContentViewId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout just set.
        mUnbinder = ButterKnife.bind(this);
        initExtra();
        initView();
        initData();
    }

    protected abstract int provideContentViewId();

    /**
     * 读取启动参数（在 initView 之前调用）
     */
    protected void initExtra() {
    }

    protected abstract void initView();

    public abstract void initData();

    public ActivityComponent getActivityComponent() {
        // Builds a new ActivityComponent on each call rather than caching one, linking the
        // app-wide component with this activity.
        return DaggerActivityComponent.builder()
                .appComponent(App.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 标题栏返回键：关闭当前页面
     */
    protected View.OnClickListener finishListener() {
        return v -> finish();
    }

    protected void addSubscription(Subscription subscription) {
        // Created on the first add only; onDestroy unsubscribes it but does not null it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void showProgress() {
        showProgress("");
    }

    public void showProgress(String msg) {
        // Showing a dialog on a finishing activity can fail with a window error, so the request is
        // dropped.
        if (isFinishing()) {
            return;
        }
        // One dialog is created and reused; touches outside it do not dismiss it, though the back
        // key still can.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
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
    protected void onDestroy() {
        // Dismissing first keeps the dialog window from outliving the activity.
        dismissProgress();
        // Cancels outstanding subscriptions so no callback reaches a destroyed screen.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
