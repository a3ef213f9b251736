/*
 * Fills WithdrawActivity's apiService field from a Provider. create and the constructor only store
 * the provider. Each injectMembers call takes a fresh value with get() and assigns it through the
 * static injectApiService, which also accepts a given service directly.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivity_MembersInjector implements MembersInjector<WithdrawActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public WithdrawActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<WithdrawActivity> create(Provider<ApiService> apiServiceProvider) {
        return new WithdrawActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(WithdrawActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(WithdrawActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
