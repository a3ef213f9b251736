/*
 * Fills EvaluateActivity's apiService field from a Provider. injectMembers gets one instance from
 * the provider on each call and passes it to injectApiService, which writes the field directly.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateActivity_MembersInjector implements MembersInjector<EvaluateActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public EvaluateActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<EvaluateActivity> create(Provider<ApiService> apiServiceProvider) {
    return new EvaluateActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(EvaluateActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(EvaluateActivity instance, ApiService apiService) {
    // A direct field write like this needs apiService to be non-private and in this package.
    instance.apiService = apiService;
  }
}
