/*
 * Supplies NotificationPresenter instances to Dagger. get builds each one through the ApiService
 * constructor, then sets mContext and rsaJsonUtil through NotificationPresenter_MembersInjector's
 * static setters. Each get call asks every provider for a value, so the provider scoping decides
 * whether presenters share a Context or RsaJsonUtil.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public NotificationPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public NotificationPresenter get() {
    // Field injection has to follow construction, so the presenter's mContext and rsaJsonUtil are
    // null until both setters below have run.
    NotificationPresenter instance = newNotificationPresenter(apiServiceProvider.get());
    NotificationPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    NotificationPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers in a new factory. It behaves the same as the public constructor.
   */
  public static Factory<NotificationPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new NotificationPresenter_Factory(
        apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link NotificationPresenter#NotificationPresenter(ApiService)}. */
  public static NotificationPresenter newNotificationPresenter(ApiService apiService) {
    return new NotificationPresenter(apiService);
  }
}
