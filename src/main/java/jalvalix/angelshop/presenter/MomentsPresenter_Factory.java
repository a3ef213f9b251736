/*
 * Supplies MomentsPresenter instances to Dagger. get builds each one through the ApiService
 * constructor, then fills the mContext and rsaJsonUtil fields through the static setters of
 * MomentsPresenter_MembersInjector. Every get call draws a value from each of its three providers,
 * so whether presenters share those objects depends on how the providers are scoped.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MomentsPresenter_Factory implements Factory<MomentsPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public MomentsPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public MomentsPresenter get() {
    // The constructor runs before the two field setters, so mContext and rsaJsonUtil stay unset
    // until both calls below have finished.
    MomentsPresenter instance = newMomentsPresenter(apiServiceProvider.get());
    MomentsPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    MomentsPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory. It behaves the same as the public constructor.
   */
  public static Factory<MomentsPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new MomentsPresenter_Factory(apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link MomentsPresenter#MomentsPresenter(ApiService)}. */
  public static MomentsPresenter newMomentsPresenter(ApiService apiService) {
    return new MomentsPresenter(apiService);
  }
}
