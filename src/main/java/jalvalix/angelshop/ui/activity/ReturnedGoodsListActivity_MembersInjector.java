/*
 * Dagger members injector for ReturnedGoodsListActivity that sets only its @Inject apiService
 * field. The activity triggers this itself through getActivityComponent().inject in initData. Each
 * injectMembers call takes one ApiService from the provider.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnedGoodsListActivity_MembersInjector implements MembersInjector<ReturnedGoodsListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ReturnedGoodsListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReturnedGoodsListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ReturnedGoodsListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ReturnedGoodsListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so apiService needs package-level or wider access.
   */
  public static void injectApiService(ReturnedGoodsListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
