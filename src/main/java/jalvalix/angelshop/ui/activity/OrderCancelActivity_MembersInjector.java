/*
 * Sets OrderCancelActivity's apiService field from a Provider, asking the provider for a value
 * each time injectMembers is called.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCancelActivity_MembersInjector
    implements MembersInjector<OrderCancelActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public OrderCancelActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OrderCancelActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new OrderCancelActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(OrderCancelActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, which works because apiService is not private and both classes
   * share a package.
   */
  public static void injectApiService(OrderCancelActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
