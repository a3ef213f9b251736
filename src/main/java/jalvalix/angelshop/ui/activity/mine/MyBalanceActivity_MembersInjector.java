/*
 * Sets MyBalanceActivity's apiService from a provider. injectMembers asks the provider once per
 * call, and injectApiService writes the field directly, which needs the field to stay
 * package-visible.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBalanceActivity_MembersInjector implements MembersInjector<MyBalanceActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MyBalanceActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyBalanceActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new MyBalanceActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MyBalanceActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MyBalanceActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
