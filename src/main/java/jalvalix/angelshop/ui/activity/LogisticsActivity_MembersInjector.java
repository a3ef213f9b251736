/*
 * Writes an ApiService into LogisticsActivity's apiService field. create() or the constructor
 * keeps a Provider. Each injectMembers call asks the Provider for an instance and passes it to
 * injectApiService. That method assigns the field directly, so the field must not be private.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogisticsActivity_MembersInjector
    implements MembersInjector<LogisticsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public LogisticsActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LogisticsActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new LogisticsActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LogisticsActivity instance) {
    // get() is called on every injection; whether instances are shared depends on how the Provider
    // is bound.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      LogisticsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
