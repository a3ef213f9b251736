/*
 * Dagger MembersInjector that sets the two field-injected dependencies of IndexPresenter, mContext
 * and rsaJsonUtil, each read from its own provider.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexPresenter_MembersInjector implements MembersInjector<IndexPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public IndexPresenter_MembersInjector(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<IndexPresenter> create(
      Provider<Context> mContextProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new IndexPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  /**
   * Asks each provider once per call and writes both fields, context first.
   */
  @Override
  public void injectMembers(IndexPresenter instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Static setter that the factory reuses. It writes the package-visible field directly.
   */
  public static void injectMContext(IndexPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(
      IndexPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
