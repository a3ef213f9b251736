/*
 * Produces ReportPresenter objects by calling the constructor with the provided context and API
 * service, then setting rsaJsonUtil through ReportPresenter_MembersInjector. Until that second
 * step, a presenter cannot build request bodies.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public ReportPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public ReportPresenter get() {
    // Providers are queried on each call, and a new presenter is built every time.
    ReportPresenter instance =
        new ReportPresenter(mContextProvider.get(), apiServiceProvider.get());
    ReportPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<ReportPresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    // Holds the three providers without calling them; lookups happen only in get.
    return new ReportPresenter_Factory(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link ReportPresenter#ReportPresenter(Context,ApiService)}. */
  public static ReportPresenter newReportPresenter(Context mContext, ApiService apiService) {
    // Constructs only, so the caller must inject rsaJsonUtil afterwards.
    return new ReportPresenter(mContext, apiService);
  }
}
