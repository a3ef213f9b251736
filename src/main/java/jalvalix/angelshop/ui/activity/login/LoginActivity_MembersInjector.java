/*
 * Sets LoginActivity's apiService field. injectMembers takes a new value from the provider on
 * every call and assigns it through the static injectApiService, which also accepts a ready
 * instance directly. create only wraps the constructor.
 */
package jalvalix.angelshop.ui.activity.login;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public LoginActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ApiService> apiServiceProvider) {
    return new LoginActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(LoginActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
