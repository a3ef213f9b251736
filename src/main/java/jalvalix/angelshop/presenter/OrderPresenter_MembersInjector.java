/*
 * Fills the @Inject fields mContext and rsaJsonUtil of an existing OrderPresenter, either from its
 * stored providers via injectMembers or from values passed to the static setters. The fields are
 * assigned directly, which works because both classes share the presenter package and the fields
 * are package-private.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public OrderPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<OrderPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new OrderPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Does not touch apiService, which only the constructor sets.
   */
  @Override
  public void injectMembers(OrderPresenter instance) {
    instance.mContext = mContextProvider.get();
    instance.rsaJsonUtil = rsaJsonUtilProvider.get();
  }

  public static void injectMContext(OrderPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      OrderPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
