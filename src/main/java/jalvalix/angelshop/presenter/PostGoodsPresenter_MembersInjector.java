/*
 * Writes an RsaJsonUtil into the rsaJsonUtil field of an existing PostGoodsPresenter. The value
 * comes either from the provider through injectMembers or is passed directly to the static
 * injectRsaJsonUtil, which the factory also calls.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostGoodsPresenter_MembersInjector implements MembersInjector<PostGoodsPresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PostGoodsPresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<PostGoodsPresenter> create(
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PostGoodsPresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(PostGoodsPresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectRsaJsonUtil(PostGoodsPresenter instance, RsaJsonUtil rsaJsonUtil) {
    // A plain field write, so a later call replaces any value already set.
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
