/*
 * Fills a WantBuyFragment's ApiService: injectMembers asks the provider for a service on each call
 * and passes it to injectApiService, which can also be called directly with a service already at
 * hand.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that assigns WantBuyFragment.apiService directly. The field must stay
 * non-private for this assignment to compile.
 */
public final class WantBuyFragment_MembersInjector implements MembersInjector<WantBuyFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public WantBuyFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<WantBuyFragment> create(Provider<ApiService> apiServiceProvider) {
    return new WantBuyFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(WantBuyFragment instance) {
    // The provider is asked again at every injection, so whether two fragments share one service
    // depends on the provider.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(WantBuyFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
