/*
 * Sets a LoginTipActivity's apiService from a provider, asking the provider again on each
 * injectMembers call. create builds the same injector as the constructor, and the static
 * injectApiService lets callers assign the field directly.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginTipActivity_MembersInjector implements MembersInjector<LoginTipActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public LoginTipActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoginTipActivity> create(Provider<ApiService> apiServiceProvider) {
    return new LoginTipActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoginTipActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(LoginTipActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
