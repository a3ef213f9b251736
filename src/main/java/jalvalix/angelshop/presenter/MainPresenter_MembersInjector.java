/*
 * Dagger MembersInjector that fills MainPresenter's rsaJsonUtil field from a provider.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public MainPresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new MainPresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Static, so MainPresenter_Factory can set the field on an instance it has just constructed.
   */
  public static void injectRsaJsonUtil(
      MainPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
