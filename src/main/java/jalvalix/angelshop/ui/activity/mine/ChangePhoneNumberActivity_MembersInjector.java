/*
 * Fills ChangePhoneNumberActivity's apiService field from a Provider. The constructor or create
 * stores the provider. injectMembers then takes an ApiService from it and assigns it through
 * injectApiService.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneNumberActivity_MembersInjector
    implements MembersInjector<ChangePhoneNumberActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangePhoneNumberActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChangePhoneNumberActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new ChangePhoneNumberActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangePhoneNumberActivity instance) {
    // Provider.get is called on each injection, so whether instances are shared depends on how the
    // provider is bound.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      ChangePhoneNumberActivity instance, ApiService apiService) {
    // The direct write needs apiService to be visible within the package, not private.
    instance.apiService = apiService;
  }
}
