/*
 * Writes an ApiService into LogisticsDetailActivity's apiService field. The Provider given to
 * create() or the constructor is queried once per injectMembers call. The result goes to
 * injectApiService, which assigns the package-visible field directly. Renaming that field or
 * making it private requires changing this assignment.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogisticsDetailActivity_MembersInjector
    implements MembersInjector<LogisticsDetailActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public LogisticsDetailActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LogisticsDetailActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new LogisticsDetailActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LogisticsDetailActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      LogisticsDetailActivity instance, ApiService apiService) {
    // Plain field assignment; any ApiService passed here, including null, replaces the current
    // value.
    instance.apiService = apiService;
  }
}
