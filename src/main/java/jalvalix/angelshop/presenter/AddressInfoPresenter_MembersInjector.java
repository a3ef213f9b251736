/*
 * Performs field injection for AddressInfoPresenter by writing its three package-level fields,
 * mContext, rsaJsonUtil and apiService, with values from the providers. The factory calls the
 * static setters one by one after construction, while injectMembers applies all three to an
 * instance built elsewhere. The fields are assigned directly, so they must not be private, and
 * this class must stay in the presenter's package.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressInfoPresenter_MembersInjector
        implements MembersInjector<AddressInfoPresenter> {
    private final Provider<Context> mContextProvider;

    private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

    private final Provider<ApiService> apiServiceProvider;

    /**
     * Only keeps the providers, and nothing is fetched until injectMembers or one of the setters
     * is called with a value.
     */
    public AddressInfoPresenter_MembersInjector(
            Provider<Context> mContextProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider,
            Provider<ApiService> apiServiceProvider) {
        this.mContextProvider = mContextProvider;
        this.rsaJsonUtilProvider = rsaJsonUtilProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<AddressInfoPresenter> create(
            Provider<Context> mContextProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider,
            Provider<ApiService> apiServiceProvider) {
        return new AddressInfoPresenter_MembersInjector(
                mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(AddressInfoPresenter instance) {
        // Each call asks each provider again and overwrites any values the instance already holds,
        // including the apiService set by the constructor.
        injectMContext(instance, mContextProvider.get());
        injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectMContext(
            AddressInfoPresenter instance, Context mContext) {
        instance.mContext = mContext;
    }

    public static void injectRsaJsonUtil(
            AddressInfoPresenter instance, RsaJsonUtil rsaJsonUtil) {
        instance.rsaJsonUtil = rsaJsonUtil;
    }

    public static void injectApiService(
            AddressInfoPresenter instance, ApiService apiService) {
        // Replaces any ApiService the constructor stored, so the last value assigned is the one
        // the presenter uses.
        instance.apiService = apiService;
    }
}
