/*
 * Sets the apiService field of ReturnsActivity from an ApiService provider. injectMembers asks the
 * provider for an instance on each call, and injectApiService lets a caller assign an instance
 * directly.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnsActivity_MembersInjector implements MembersInjector<ReturnsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ReturnsActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Only wraps the provider; no ApiService is fetched until injectMembers runs.
   */
  public static MembersInjector<ReturnsActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ReturnsActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ReturnsActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ReturnsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
