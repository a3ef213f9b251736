/*
 * Creates OrderSubmitPresenter objects on request. The ApiService provider feeds the constructor,
 * and the Context and RsaJsonUtil providers then fill the two injected fields through
 * OrderSubmitPresenter_MembersInjector before the presenter is handed back.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSubmitPresenter_Factory implements Factory<OrderSubmitPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public OrderSubmitPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * A fresh presenter is built on each call, and each of the three providers is queried once per
   * call.
   */
  @Override
  public OrderSubmitPresenter get() {    OrderSubmitPresenter instance =
    new OrderSubmitPresenter(apiServiceProvider.get())
    ;
    OrderSubmitPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    OrderSubmitPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the three providers; no provider is queried until get runs.
   */
  public static Factory<OrderSubmitPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new OrderSubmitPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link OrderSubmitPresenter#OrderSubmitPresenter(ApiService)}. */
  public static OrderSubmitPresenter newOrderSubmitPresenter(ApiService apiService) {
    // Bypasses field injection, so mContext and rsaJsonUtil must be set before any request method
    // is used.
    return new OrderSubmitPresenter(apiService);
  }
}
