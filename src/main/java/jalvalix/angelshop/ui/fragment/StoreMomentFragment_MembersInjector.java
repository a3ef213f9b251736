/*
 * Puts an ApiService from the given provider into a StoreMomentFragment's apiService field;
 * injectMembers asks the provider again on each call.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreMomentFragment_MembersInjector implements MembersInjector<StoreMomentFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public StoreMomentFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<StoreMomentFragment> create(Provider<ApiService> apiServiceProvider) {
    return new StoreMomentFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(StoreMomentFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectApiService(StoreMomentFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
