/*
 * Builds a FeedbackPresenter by passing the Context and ApiService to its constructor, then
 * setting rsaJsonUtil through FeedbackPresenter_MembersInjector. Each get() fetches from every
 * provider again and returns a new presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public FeedbackPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // Only rsaJsonUtil is field-injected; the other two are constructor arguments, so these
    // provider calls follow the constructor's parameter order.
    FeedbackPresenter instance =
        newFeedbackPresenter(mContextProvider.get(), apiServiceProvider.get());
    FeedbackPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<FeedbackPresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new FeedbackPresenter_Factory(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link FeedbackPresenter#FeedbackPresenter(Context, ApiService)}. */
  public static FeedbackPresenter newFeedbackPresenter(Context mContext, ApiService apiService) {
    // Only the constructor runs here, so rsaJsonUtil stays null until it is injected.
    return new FeedbackPresenter(mContext, apiService);
  }
}
