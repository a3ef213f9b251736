/*
 * Performs field injection for AddDiscoveryPresenter by writing its package-level rsaJsonUtil
 * field. The factory calls the static setter directly, while injectMembers serves instances that
 * were built elsewhere.
 */
package jalvalix.angelshop.presenter;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDiscoveryPresenter_MembersInjector
        implements MembersInjector<AddDiscoveryPresenter> {
    private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

    public AddDiscoveryPresenter_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    }

    public static MembersInjector<AddDiscoveryPresenter> create(
            Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        return new AddDiscoveryPresenter_MembersInjector(rsaJsonUtilProvider);
    }

    @Override
    public void injectMembers(AddDiscoveryPresenter instance) {
        // Asks the provider for a new value on each call and overwrites any value set before.
        injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    }

    public static void injectRsaJsonUtil(
            AddDiscoveryPresenter instance, RsaJsonUtil rsaJsonUtil) {
        // The field is assigned directly, so it must not be private, and this class must stay in
        // the presenter's package.
        instance.rsaJsonUtil = rsaJsonUtil;
    }
}
