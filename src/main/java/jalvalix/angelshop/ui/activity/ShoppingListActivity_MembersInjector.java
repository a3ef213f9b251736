/*
 * Fills the ApiService field of a ShoppingListActivity from a Provider. injectMembers reads the
 * provider on every call and passes the value to the static injectApiService, which assigns it
 * straight to the field.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActivity_MembersInjector implements MembersInjector<ShoppingListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ShoppingListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ShoppingListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ShoppingListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ShoppingListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      ShoppingListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
