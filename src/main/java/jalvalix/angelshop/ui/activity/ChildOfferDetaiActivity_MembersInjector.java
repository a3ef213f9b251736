/*
 * Supplies ChildOfferDetaiActivity with its ApiService. It holds a provider, and on each
 * injectMembers call it takes one instance from the provider and writes it into the activity's
 * package-visible apiService field.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChildOfferDetaiActivity_MembersInjector implements MembersInjector<ChildOfferDetaiActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public ChildOfferDetaiActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ChildOfferDetaiActivity> create(Provider<ApiService> apiServiceProvider) {
        return new ChildOfferDetaiActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ChildOfferDetaiActivity instance) {
        // Calls get() on the provider each time, so whether the same instance comes back depends
        // on how the provider is scoped.
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(ChildOfferDetaiActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
