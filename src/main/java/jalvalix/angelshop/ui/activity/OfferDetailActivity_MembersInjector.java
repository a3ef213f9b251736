/*
 * Sets OfferDetailActivity's apiService field from a Provider, asking the provider for a value
 * each time injectMembers is called.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferDetailActivity_MembersInjector
    implements MembersInjector<OfferDetailActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public OfferDetailActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OfferDetailActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new OfferDetailActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(OfferDetailActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, which works because apiService is not private and both classes
   * share a package.
   */
  public static void injectApiService(OfferDetailActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
