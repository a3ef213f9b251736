/*
 * Dagger factory for AddressInfoPresenter. Its get() passes ApiService to the constructor and then
 * sets mContext, rsaJsonUtil and apiService by field injection, in that order. This class keeps no
 * instance itself, so each get() builds a new presenter.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressInfoPresenter_Factory implements Factory<AddressInfoPresenter> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<Context> mContextProvider;

    private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

    public AddressInfoPresenter_Factory(
            Provider<ApiService> apiServiceProvider,
            Provider<Context> mContextProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.mContextProvider = mContextProvider;
        this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    }

    @Override
    public AddressInfoPresenter get() {
        // The constructor gets the first ApiService from the provider.
        AddressInfoPresenter instance =
                new AddressInfoPresenter(apiServiceProvider.get());
        AddressInfoPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
        AddressInfoPresenter_MembersInjector.injectRsaJsonUtil(
                instance, rsaJsonUtilProvider.get());
        // The provider is asked again here, and this value replaces the one from the constructor.
        // If that binding is unscoped, the presenter keeps the second instance.
        AddressInfoPresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
        return instance;
    }

    public static Factory<AddressInfoPresenter> create(
            Provider<ApiService> apiServiceProvider,
            Provider<Context> mContextProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        // Stores the providers only, and nothing is resolved until get() runs.
        return new AddressInfoPresenter_Factory(
                apiServiceProvider, mContextProvider, rsaJsonUtilProvider);
    }

    /** Proxies {@link AddressInfoPresenter#AddressInfoPresenter(ApiService)}. */
    public static AddressInfoPresenter newAddressInfoPresenter(ApiService apiService) {
        // Runs the constructor alone, so mContext and rsaJsonUtil remain null on the instance this
        // returns.
        return new AddressInfoPresenter(apiService);
    }
}
