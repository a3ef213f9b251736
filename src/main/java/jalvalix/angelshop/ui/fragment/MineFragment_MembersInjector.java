/*
 * Sets MineFragment's apiService field from a provider, asking that provider for a value on each
 * injectMembers call; create and the constructor both only keep the provider.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<ApiService> apiServiceProvider;

  public MineFragment_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<ApiService> apiServiceProvider) {
    return new MineFragment_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MineFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
