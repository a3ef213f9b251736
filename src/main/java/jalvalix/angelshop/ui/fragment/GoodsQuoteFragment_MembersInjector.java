/*
 * Supplies a GoodsQuoteFragment with its ApiService. injectMembers takes an instance from the
 * provider and writes it into the fragment's apiService field.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsQuoteFragment_MembersInjector implements MembersInjector<GoodsQuoteFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public GoodsQuoteFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<GoodsQuoteFragment> create(
      Provider<ApiService> apiServiceProvider) {
    return new GoodsQuoteFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(GoodsQuoteFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * This is static, so a caller holding an ApiService can set the field directly without a
   * provider.
   */
  public static void injectApiService(GoodsQuoteFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
