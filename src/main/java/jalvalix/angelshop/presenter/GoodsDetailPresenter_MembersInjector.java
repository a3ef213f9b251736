/*
 * Dagger MembersInjector that fills the presenter's package-visible rsaJsonUtil field from a
 * provider.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsDetailPresenter_MembersInjector
    implements MembersInjector<GoodsDetailPresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public GoodsDetailPresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<GoodsDetailPresenter> create(
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new GoodsDetailPresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(GoodsDetailPresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Static, so the factory can set the field on a freshly built instance without creating an
   * injector object.
   */
  public static void injectRsaJsonUtil(
      GoodsDetailPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
