/*
 * Dagger members injector for AddShoppingListActivity: it keeps a Provider of ApiService, and on
 * injectMembers it takes one instance from it and assigns it to the activity's package-visible
 * apiService field.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddShoppingListActivity_MembersInjector implements MembersInjector<AddShoppingListActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public AddShoppingListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<AddShoppingListActivity> create(Provider<ApiService> apiServiceProvider) {
        return new AddShoppingListActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(AddShoppingListActivity instance) {
        // Calls get() on each injection; whether this returns a new or a shared instance depends
        // on how the provider is bound.
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(AddShoppingListActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
