/*
 * Puts an ApiService from the given provider into a TabBalanceFragment's apiService field;
 * injectMembers asks the provider again on each call.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBalanceFragment_MembersInjector implements MembersInjector<TabBalanceFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public TabBalanceFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TabBalanceFragment> create(Provider<ApiService> apiServiceProvider) {
    return new TabBalanceFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TabBalanceFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectApiService(TabBalanceFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
