/*
 * Injects an ApiService into the apiService field of OrderDetailsActivity. It takes a value from
 * the provider on each injectMembers call.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsActivity_MembersInjector implements MembersInjector<OrderDetailsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public OrderDetailsActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OrderDetailsActivity> create(Provider<ApiService> apiServiceProvider) {
    return new OrderDetailsActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(OrderDetailsActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static, so a caller that already holds a service can set the field without a provider. The
   * field is written directly, so it must be visible from this package.
   */
  public static void injectApiService(OrderDetailsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
