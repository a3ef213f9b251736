/*
 * Creates SearchKeyPresenter objects. Only the API service goes to the constructor; the context
 * and RsaJsonUtil are then written into fields through SearchKeyPresenter_MembersInjector. Neither
 * field is set while the constructor runs, so the constructor can use only apiService.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchKeyPresenter_Factory implements Factory<SearchKeyPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public SearchKeyPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public SearchKeyPresenter get() {
    SearchKeyPresenter instance = new SearchKeyPresenter(apiServiceProvider.get());
    // The context is set before rsaJsonUtil; both must be in place before either loading method
    // runs, since each reads both.
    SearchKeyPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    SearchKeyPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<SearchKeyPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new SearchKeyPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link SearchKeyPresenter#SearchKeyPresenter(ApiService)}. */
  public static SearchKeyPresenter newSearchKeyPresenter(ApiService apiService) {
    // Builds without field injection, so mContext and rsaJsonUtil stay unset on the result.
    return new SearchKeyPresenter(apiService);
  }
}
