/*
 * Supplies UserProfileActivity with its ApiService: injectMembers takes one instance from the held
 * Provider and writes it straight into the activity's package-visible apiService field, and
 * create() is a static factory that builds the injector around that provider.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public UserProfileActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<UserProfileActivity> create(Provider<ApiService> apiServiceProvider) {
    return new UserProfileActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(UserProfileActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
