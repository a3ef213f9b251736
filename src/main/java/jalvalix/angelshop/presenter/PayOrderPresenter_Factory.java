/*
 * Supplies PayOrderPresenter objects. get runs the constructor with the ApiService provider's
 * value, then uses PayOrderPresenter_MembersInjector's static setters to store the Context and
 * RsaJsonUtil from the other two providers.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderPresenter_Factory implements Factory<PayOrderPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PayOrderPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * Each call returns a distinct presenter whose fields are set before return, so no request
   * method sees them null.
   */
  @Override
  public PayOrderPresenter get() {    PayOrderPresenter instance =
    new PayOrderPresenter(apiServiceProvider.get())
    ;
    PayOrderPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    PayOrderPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Only holds the providers; nothing is built until get is called.
   */
  public static Factory<PayOrderPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PayOrderPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link PayOrderPresenter#PayOrderPresenter(ApiService)}. */
  public static PayOrderPresenter newPayOrderPresenter(ApiService apiService) {
    // Creates the presenter without its injected fields; mContext and rsaJsonUtil remain null
    // until assigned.
    return new PayOrderPresenter(apiService);
  }
}
