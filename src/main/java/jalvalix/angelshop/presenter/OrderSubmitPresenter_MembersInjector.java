/*
 * Assigns the two @Inject fields, mContext and rsaJsonUtil, on an OrderSubmitPresenter that
 * already exists. injectMembers pulls both values from the providers it has held since
 * construction. The static setters take a value directly, as the factory does after running the
 * constructor.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSubmitPresenter_MembersInjector implements MembersInjector<OrderSubmitPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public OrderSubmitPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<OrderSubmitPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new OrderSubmitPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * apiService is left as the constructor set it; calling this again replaces both fields with
   * fresh provider values.
   */
  @Override
  public void injectMembers(OrderSubmitPresenter instance) {
    instance.mContext = mContextProvider.get();
    instance.rsaJsonUtil = rsaJsonUtilProvider.get();
  }

  public static void injectMContext(
      OrderSubmitPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      OrderSubmitPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
