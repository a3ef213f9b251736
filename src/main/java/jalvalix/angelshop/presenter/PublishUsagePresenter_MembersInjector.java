/*
 * Fills the rsaJsonUtil field of an existing PublishUsagePresenter. It either pulls a value from
 * the provider in injectMembers or takes one directly in the static injectRsaJsonUtil, which
 * PublishUsagePresenter_Factory reuses.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishUsagePresenter_MembersInjector implements MembersInjector<PublishUsagePresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PublishUsagePresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<PublishUsagePresenter> create(
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PublishUsagePresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(PublishUsagePresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectRsaJsonUtil(PublishUsagePresenter instance, RsaJsonUtil rsaJsonUtil) {
    // A plain field write; a second call replaces the earlier value.
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
