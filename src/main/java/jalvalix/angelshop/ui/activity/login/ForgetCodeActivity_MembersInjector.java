/*
 * Sets ForgetCodeActivity's apiService field. injectMembers takes an instance from the provider on
 * every call and assigns it through injectApiService. injectApiService can also be called directly
 * with an ApiService that is already at hand. create is a static factory that only wraps the
 * constructor.
 */
package jalvalix.angelshop.ui.activity.login;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetCodeActivity_MembersInjector implements MembersInjector<ForgetCodeActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ForgetCodeActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ForgetCodeActivity> create(Provider<ApiService> apiServiceProvider) {
    return new ForgetCodeActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ForgetCodeActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ForgetCodeActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
