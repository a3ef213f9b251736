/*
 * Puts an ApiService from the given provider into a StoreGoodsFragment's apiService field;
 * injectMembers asks the provider again on each call.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreGoodsFragment_MembersInjector implements MembersInjector<StoreGoodsFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public StoreGoodsFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<StoreGoodsFragment> create(Provider<ApiService> apiServiceProvider) {
    return new StoreGoodsFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(StoreGoodsFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectApiService(StoreGoodsFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
