/*
 * Dagger factory for AddDiscoveryPresenter. Its get() passes the Context and ApiService to the
 * constructor and then sets rsaJsonUtil through the members injector, in that order, because the
 * field exists only on a constructed instance. This class keeps no instance itself, so get()
 * builds a new presenter on each call.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddDiscoveryPresenter_Factory implements Factory<AddDiscoveryPresenter> {
    private final Provider<Context> mContextProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

    public AddDiscoveryPresenter_Factory(
            Provider<Context> mContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        this.mContextProvider = mContextProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    }

    @Override
    public AddDiscoveryPresenter get() {
        // Constructor injection comes first. Field injection must follow it, or the presenter's
        // rsaJsonUtil would stay null.
        AddDiscoveryPresenter instance =
                new AddDiscoveryPresenter(mContextProvider.get(), apiServiceProvider.get());
        AddDiscoveryPresenter_MembersInjector.injectRsaJsonUtil(
                instance, rsaJsonUtilProvider.get());
        return instance;
    }

    public static Factory<AddDiscoveryPresenter> create(
            Provider<Context> mContextProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<RsaJsonUtil> rsaJsonUtilProvider) {
        // Stores the three providers only, and no provider is called until get() runs.
        return new AddDiscoveryPresenter_Factory(
                mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
    }

    /** Proxies {@link AddDiscoveryPresenter#AddDiscoveryPresenter(Context, ApiService)}. */
    public static AddDiscoveryPresenter newAddDiscoveryPresenter(
            Context mContext, ApiService apiService) {
        // Calls the constructor alone, so rsaJsonUtil is not set on the presenter this returns.
        return new AddDiscoveryPresenter(mContext, apiService);
    }
}
