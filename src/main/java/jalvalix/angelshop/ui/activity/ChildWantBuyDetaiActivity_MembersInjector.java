/*
 * Dagger MembersInjector for ChildWantBuyDetaiActivity. It holds a Provider for ApiService, and
 * injectMembers asks that provider for an instance. It then writes the instance straight into the
 * activity's package-private apiService field, which the activity fills through its inject call
 * before sending its first request.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildWantBuyDetaiActivity_MembersInjector implements MembersInjector<ChildWantBuyDetaiActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public ChildWantBuyDetaiActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ChildWantBuyDetaiActivity> create(Provider<ApiService> apiServiceProvider) {
        return new ChildWantBuyDetaiActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ChildWantBuyDetaiActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(ChildWantBuyDetaiActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
