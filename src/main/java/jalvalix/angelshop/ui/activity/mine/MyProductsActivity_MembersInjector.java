/*
 * Fills MyProductsActivity's apiService field from a Provider. On each call, injectMembers takes
 * one instance from the provider and passes it to the static injectApiService, which can also be
 * called directly. create is a static factory that does the same as the constructor.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProductsActivity_MembersInjector implements MembersInjector<MyProductsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MyProductsActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyProductsActivity> create(Provider<ApiService> apiServiceProvider) {
    return new MyProductsActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MyProductsActivity instance) {
    // Because the provider is asked again on every call, whether separate activities share one
    // ApiService depends on that provider's scope.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MyProductsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
