/*
 * Sets mContext and rsaJsonUtil on an already built PayOrderPresenter. The instance method reads
 * both values from its providers, while the static setters take ready values; the factory uses the
 * setters right after construction. Direct field assignment works because the fields are
 * package-private and both classes share a package.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderPresenter_MembersInjector implements MembersInjector<PayOrderPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PayOrderPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<PayOrderPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PayOrderPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Leaves apiService untouched; repeated calls overwrite both fields with new provider values.
   */
  @Override
  public void injectMembers(PayOrderPresenter instance) {
    instance.mContext = mContextProvider.get();
    instance.rsaJsonUtil = rsaJsonUtilProvider.get();
  }

  public static void injectMContext(
      PayOrderPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      PayOrderPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
