/*
 * Fills ReturnActivity's apiService field from a Provider. injectMembers asks the provider for an
 * ApiService on each call and passes it to the static injectApiService, which writes the field
 * directly, so that field must stay visible to this package.
 */
package jalvalix.angelshop.ui.activity.index;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnActivity_MembersInjector implements MembersInjector<ReturnActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ReturnActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReturnActivity> create(Provider<ApiService> apiServiceProvider) {
    return new ReturnActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ReturnActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ReturnActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
