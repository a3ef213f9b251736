/*
 * Writes an ApiService from its provider into BankInfoActivity.apiService. The constructor and
 * create only store the provider, and each injectMembers call does one get() and passes the value
 * to the static injectApiService.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankInfoActivity_MembersInjector
    implements MembersInjector<BankInfoActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public BankInfoActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BankInfoActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new BankInfoActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BankInfoActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(BankInfoActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
