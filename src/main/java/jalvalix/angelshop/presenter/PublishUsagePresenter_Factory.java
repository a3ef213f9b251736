/*
 * Creates PublishUsagePresenter objects. The context and API service come from providers and go to
 * the constructor. The RsaJsonUtil provider's value is then placed in the presenter's field
 * through PublishUsagePresenter_MembersInjector, so both steps must run before submitUsageMethod
 * can build a request.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishUsagePresenter_Factory implements Factory<PublishUsagePresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PublishUsagePresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public PublishUsagePresenter get() {
    // Each call constructs a fresh presenter and asks every provider again.
    PublishUsagePresenter instance =
        new PublishUsagePresenter(mContextProvider.get(), apiServiceProvider.get());
    PublishUsagePresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<PublishUsagePresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    // The factory only keeps the providers; no lookup happens until get is called.
    return new PublishUsagePresenter_Factory(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link PublishUsagePresenter#PublishUsagePresenter(Context,ApiService)}. */
  public static PublishUsagePresenter newPublishUsagePresenter(
      Context mContext, ApiService apiService) {
    // Skips field injection, so rsaJsonUtil is still unset on the returned presenter.
    return new PublishUsagePresenter(mContext, apiService);
  }
}
