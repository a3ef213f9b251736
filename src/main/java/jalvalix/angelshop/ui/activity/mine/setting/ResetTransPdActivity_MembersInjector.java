/*
 * Sets the activity's apiService field from a provider. injectMembers fetches an instance on each
 * call, and the static injectApiService assigns a given service directly.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetTransPdActivity_MembersInjector implements MembersInjector<ResetTransPdActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ResetTransPdActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ResetTransPdActivity> create(Provider<ApiService> apiServiceProvider) {
    return new ResetTransPdActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ResetTransPdActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ResetTransPdActivity instance, ApiService apiService) {
    // The field is package-private, so this assignment works only from the activity's own package.
    instance.apiService = apiService;
  }
}
