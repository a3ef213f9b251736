/*
 * Sets the two field-injected members of DynamicDetailPresenter, mContext and rsaJsonUtil, on an
 * instance that already exists. injectMembers takes one value from each provider and passes it to
 * the static setters, which the factory also calls directly.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailPresenter_MembersInjector
    implements MembersInjector<DynamicDetailPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public DynamicDetailPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<DynamicDetailPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new DynamicDetailPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(DynamicDetailPresenter instance) {
    // Neither field is read during injection, so the order of these two calls does not matter.
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Writes the field directly, which works only while mContext stays non-private and this class
   * stays in the same package.
   */
  public static void injectMContext(DynamicDetailPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      DynamicDetailPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
