/*
 * Sets the two field-injected members of an existing WishPresenter, mContext and rsaJsonUtil, from
 * providers. injectMembers takes one value from each provider per call. The static helpers do the
 * assignment, and the factory also calls them directly right after construction.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishPresenter_MembersInjector implements MembersInjector<WishPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public WishPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {  
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<WishPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new WishPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(WishPresenter instance) {  
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class must sit in WishPresenter's
   * package.
   */
  public static void injectMContext(WishPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      WishPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
