/*
 * Fills the ApiService field of a ShoppingDetailActivity from a Provider. injectMembers takes a
 * value from the provider on each call and hands it to the static injectApiService, which can also
 * assign a given ApiService directly.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingDetailActivity_MembersInjector
    implements MembersInjector<ShoppingDetailActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ShoppingDetailActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ShoppingDetailActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ShoppingDetailActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ShoppingDetailActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      ShoppingDetailActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
