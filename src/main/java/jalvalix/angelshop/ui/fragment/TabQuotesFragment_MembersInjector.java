/*
 * Puts an ApiService from the given provider into a TabQuotesFragment's apiService field;
 * injectMembers asks the provider again on each call.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabQuotesFragment_MembersInjector implements MembersInjector<TabQuotesFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public TabQuotesFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TabQuotesFragment> create(Provider<ApiService> apiServiceProvider) {
    return new TabQuotesFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(TabQuotesFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectApiService(TabQuotesFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
