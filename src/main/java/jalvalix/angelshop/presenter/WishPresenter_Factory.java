/*
 * Dagger factory that builds a WishPresenter. The ApiService goes through the constructor, then
 * the Context and RsaJsonUtil are set on fields through the members injector's static helpers.
 * Each get call asks every provider again and returns a new presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishPresenter_Factory implements Factory<WishPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public WishPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public WishPresenter get() {  
    // Field injection has to follow construction; until the two calls below run, mContext and
    // rsaJsonUtil are null.
    WishPresenter instance = new WishPresenter(apiServiceProvider.get());
    WishPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    WishPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<WishPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new WishPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link jalvalix.angelshop.presenter.WishPresenter#WishPresenter(ApiService)}. */
  public static WishPresenter newWishPresenter(ApiService apiService) {  
    // The presenter built here has no injected fields; they stay null unless set separately.
    return new WishPresenter(apiService);
  }
}
