/*
 * Builds a DynamicDetailPresenter in two steps. First the constructor gets the ApiService; then
 * the Context and the RsaJsonUtil are written into its fields through the members injector's
 * static setters. Each get() asks every provider again and returns a new presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDetailPresenter_Factory implements Factory<DynamicDetailPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public DynamicDetailPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public DynamicDetailPresenter get() {
    // The field injection has to come after construction, since the fields only exist once the
    // instance does.
    DynamicDetailPresenter instance = newDynamicDetailPresenter(apiServiceProvider.get());
    DynamicDetailPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    DynamicDetailPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<DynamicDetailPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new DynamicDetailPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link DynamicDetailPresenter#DynamicDetailPresenter(ApiService)}. */
  public static DynamicDetailPresenter newDynamicDetailPresenter(ApiService apiService) {
    // Only the constructor runs on this path, so mContext and rsaJsonUtil stay null until they are
    // injected.
    return new DynamicDetailPresenter(apiService);
  }
}
