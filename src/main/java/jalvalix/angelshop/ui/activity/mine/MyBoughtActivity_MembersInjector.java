/*
 * Sets MyBoughtActivity's apiService from a provider. injectMembers asks the provider once per
 * call, and injectApiService writes the field directly, which needs the field to stay
 * package-visible.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBoughtActivity_MembersInjector implements MembersInjector<MyBoughtActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MyBoughtActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyBoughtActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new MyBoughtActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MyBoughtActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MyBoughtActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
