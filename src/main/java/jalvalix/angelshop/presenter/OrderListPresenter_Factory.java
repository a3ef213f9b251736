/*
 * Supplies OrderListPresenter instances to Dagger. get builds each one through the no-argument
 * constructor, then sets mContext, rsaJsonUtil and apiService through
 * OrderListPresenter_MembersInjector's static setters. Each get call asks all three providers for
 * a value. Until the setters have run, the presenter's apiService is null, so getData must not be
 * called before then.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OrderListPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrderListPresenter get() {
    // The constructor takes no arguments, so all three dependencies arrive only through the setter
    // calls that follow.
    OrderListPresenter instance = newOrderListPresenter();
    OrderListPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    OrderListPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    OrderListPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory. It behaves the same as the public constructor.
   */
  public static Factory<OrderListPresenter> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OrderListPresenter_Factory(mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /** Proxies {@link OrderListPresenter#OrderListPresenter()}. */
  public static OrderListPresenter newOrderListPresenter() {
    return new OrderListPresenter();
  }
}
