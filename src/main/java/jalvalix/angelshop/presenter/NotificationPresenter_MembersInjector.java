/*
 * Assigns NotificationPresenter's package-private mContext and rsaJsonUtil fields on an existing
 * instance. injectMembers draws one value from each provider and passes it to the static setters.
 * NotificationPresenter_Factory calls those same setters right after it constructs a presenter.
 * Each setter assigns the value as given, null included.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPresenter_MembersInjector
    implements MembersInjector<NotificationPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public NotificationPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<NotificationPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new NotificationPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Context is set before RsaJsonUtil, and neither setter depends on the other.
   */
  @Override
  public void injectMembers(NotificationPresenter instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(NotificationPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(NotificationPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
