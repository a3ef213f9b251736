/*
 * Builds OrderPresenter instances for Dagger. get constructs the presenter with the ApiService
 * from its provider, then sets the Context and RsaJsonUtil fields through the members injector's
 * static setters, so both fields are filled before the instance is returned.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public OrderPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * Each call asks every provider for a value and returns a new presenter; whether those values
   * are shared depends on the providers themselves.
   */
  @Override
  public OrderPresenter get() {    OrderPresenter instance =
    new OrderPresenter(apiServiceProvider.get())
    ;
    OrderPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    OrderPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<OrderPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new OrderPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link OrderPresenter#OrderPresenter(ApiService)}. */
  public static OrderPresenter newOrderPresenter(ApiService apiService) {
    // Constructs without field injection, so mContext and rsaJsonUtil stay null until they are set
    // separately.
    return new OrderPresenter(apiService);
  }
}
