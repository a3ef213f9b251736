/*
 * Assigns MomentsPresenter's package-private mContext and rsaJsonUtil fields on an instance that
 * already exists. injectMembers pulls one value from each provider and passes it to the static
 * setters, which the factory also calls directly after construction. Each setter assigns whatever
 * it is given, including null.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsPresenter_MembersInjector implements MembersInjector<MomentsPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public MomentsPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<MomentsPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new MomentsPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Context is set before RsaJsonUtil, and neither setter reads the other field.
   */
  @Override
  public void injectMembers(MomentsPresenter instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(MomentsPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(MomentsPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
