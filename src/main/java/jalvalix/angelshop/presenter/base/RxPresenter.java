/*
 * Base presenter that stores the view between attachView and detachView and collects RxJava
 * subscriptions, so that detaching cancels them all at once.
 */
package jalvalix.angelshop.presenter.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 持有 View，并统一管理 RxJava 订阅：detachView 时取消全部订阅，避免回调到已销毁的界面
 */
public class RxPresenter<T> implements BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscription(Subscription subscription) {
        // Created lazily, and created again after unSubscribe nulls it. An unsubscribed
        // CompositeSubscription would cancel anything added to it immediately.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is cleared before subscriptions are cancelled; callbacks should check mView for
        // null.
        this.mView = null;
        unSubscribe();
    }
}
