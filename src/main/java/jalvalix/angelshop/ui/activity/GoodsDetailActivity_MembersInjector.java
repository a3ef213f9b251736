/*
 * Fills a GoodsDetailActivity's injected fields from two providers: the presenter, set through the
 * base activity's injector, and the Context, set directly. Each injectMembers call asks both
 * providers again, so whether instances are shared depends on the providers.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Context;

import jalvalix.angelshop.presenter.GoodsDetailPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailActivity_MembersInjector implements MembersInjector<GoodsDetailActivity> {
  private final Provider<GoodsDetailPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  public GoodsDetailActivity_MembersInjector(
      Provider<GoodsDetailPresenter> mPresenterProvider, Provider<Context> mContextProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<GoodsDetailActivity> create(
      Provider<GoodsDetailPresenter> mPresenterProvider, Provider<Context> mContextProvider) {
    return new GoodsDetailActivity_MembersInjector(mPresenterProvider, mContextProvider);
  }

  @Override
  public void injectMembers(GoodsDetailActivity instance) {
    // The presenter is set through the base-class injector because mPresenter belongs to that base
    // type, and mContext is assigned next.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * Static, so callers can set the field without building an injector.
   */
  public static void injectMContext(GoodsDetailActivity instance, Context mContext) {
    instance.mContext = mContext;
  }
}
