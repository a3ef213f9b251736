/*
 * Dagger Factory that builds an IndexPresenter. It calls the constructor with the ApiService, then
 * sets mContext and rsaJsonUtil through IndexPresenter_MembersInjector. Each get() returns a new
 * presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public IndexPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * Both fields are injected only after construction. Anything that reads them must run after
   * get() returns, not inside the constructor.
   */
  @Override
  public IndexPresenter get() {
    IndexPresenter instance = new IndexPresenter(apiServiceProvider.get());
    IndexPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    IndexPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory.
   */
  public static Factory<IndexPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new IndexPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Proxies to {@link IndexPresenter#IndexPresenter(ApiService)}
   */
  public static IndexPresenter newIndexPresenter(ApiService apiService) {
    // A presenter made here has null mContext and rsaJsonUtil until injectMembers or the static
    // inject methods fill them.
    return new IndexPresenter(apiService);
  }
}
