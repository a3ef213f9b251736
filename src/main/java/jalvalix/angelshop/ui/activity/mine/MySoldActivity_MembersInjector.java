/*
 * Dagger members injector that fills MySoldActivity's package-visible apiService field:
 * injectMembers calls the provider's get on each injection, and the static injectApiService sets
 * the field directly, so that field cannot be private.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySoldActivity_MembersInjector implements MembersInjector<MySoldActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MySoldActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MySoldActivity> create(Provider<ApiService> apiServiceProvider) {
    return new MySoldActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MySoldActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      MySoldActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
