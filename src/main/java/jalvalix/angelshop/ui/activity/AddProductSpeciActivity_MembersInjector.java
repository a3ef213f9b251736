/*
 * Sets AddProductSpeciActivity's apiService field. injectMembers takes a value from the provider
 * and hands it to the static injectApiService, which assigns the field directly and can also be
 * called with a value obtained elsewhere. create is a static factory equivalent to the
 * constructor.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddProductSpeciActivity_MembersInjector implements MembersInjector<AddProductSpeciActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public AddProductSpeciActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<AddProductSpeciActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new AddProductSpeciActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(AddProductSpeciActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(AddProductSpeciActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
