/*
 * Dagger members injector that fills ChangeEmailActivity's apiService field. create wraps a
 * Provider. injectMembers asks the provider for an ApiService on each call and passes it to
 * injectApiService, which assigns the package-visible field directly, so that field cannot be
 * private.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailActivity_MembersInjector implements MembersInjector<ChangeEmailActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangeEmailActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChangeEmailActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ChangeEmailActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ChangeEmailActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
