/*
 * Fills in the one field-injected member of FeedbackPresenter, rsaJsonUtil, on an existing
 * instance, either through injectMembers or through the static setter that the factory calls
 * directly.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector
    implements MembersInjector<FeedbackPresenter> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public FeedbackPresenter_MembersInjector(
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new FeedbackPresenter_MembersInjector(rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Writes the field directly, so rsaJsonUtil must stay visible within this package.
   */
  public static void injectRsaJsonUtil(FeedbackPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
