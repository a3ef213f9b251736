/*
 * Dagger Factory that builds a GoodsDetailPresenter in two steps. First it calls the constructor
 * with a Context and an ApiService, then it sets the rsaJsonUtil field through
 * GoodsDetailPresenter_MembersInjector. Each get() call asks all three providers and returns a new
 * presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public GoodsDetailPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * The order matters: the field can only be set once the instance exists, so rsaJsonUtil is still
   * null inside the presenter's constructor.
   */
  @Override
  public GoodsDetailPresenter get() {
    GoodsDetailPresenter instance =
        new GoodsDetailPresenter(mContextProvider.get(), apiServiceProvider.get());
    GoodsDetailPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<GoodsDetailPresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new GoodsDetailPresenter_Factory(
        mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /**
   * Proxies to {@link GoodsDetailPresenter#GoodsDetailPresenter(Context, ApiService)}
   */
  public static GoodsDetailPresenter newGoodsDetailPresenter(
      Context mContext, ApiService apiService) {
    // The presenter returned here has no rsaJsonUtil until injectRsaJsonUtil or injectMembers sets
    // it.
    return new GoodsDetailPresenter(mContext, apiService);
  }
}
