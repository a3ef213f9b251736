/*
 * Dagger injector that sets RepairActivity's apiService field, taking a value from the provider on
 * each injectMembers call.
 */
package jalvalix.angelshop.ui.activity.index;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairActivity_MembersInjector implements MembersInjector<RepairActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public RepairActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RepairActivity> create(Provider<ApiService> apiServiceProvider) {
    return new RepairActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RepairActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the field must stay non-private for this to
   * compile.
   */
  public static void injectApiService(RepairActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
