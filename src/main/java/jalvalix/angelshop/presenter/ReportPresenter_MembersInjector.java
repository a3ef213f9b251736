/*
 * Sets the rsaJsonUtil field of a ReportPresenter that already exists. The value comes from the
 * provider via injectMembers, or is passed directly to the static injectRsaJsonUtil, which
 * ReportPresenter_Factory also uses.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportPresenter_MembersInjector implements MembersInjector<ReportPresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public ReportPresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<ReportPresenter> create(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new ReportPresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(ReportPresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectRsaJsonUtil(ReportPresenter instance, RsaJsonUtil rsaJsonUtil) {
    // Replaces whatever value the field held.
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
