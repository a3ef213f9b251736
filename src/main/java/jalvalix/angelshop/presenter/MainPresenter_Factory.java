/*
 * Dagger Factory for MainPresenter. It calls the constructor with a Context and an ApiService,
 * then sets rsaJsonUtil through MainPresenter_MembersInjector. Every get() builds a new presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public MainPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * The field is injected after construction, so deviceLoad must not be called before get()
   * returns.
   */
  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(mContextProvider.get(), apiServiceProvider.get());
    MainPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory.
   */
  public static Factory<MainPresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new MainPresenter_Factory(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /**
   * Proxies to {@link MainPresenter#MainPresenter(Context, ApiService)}
   */
  public static MainPresenter newMainPresenter(Context mContext, ApiService apiService) {
    // The presenter returned here lacks rsaJsonUtil until it is injected, so deviceLoad cannot be
    // called on it before then.
    return new MainPresenter(mContext, apiService);
  }
}
