/*
 * Fills BookSetupActivity's injected apiService field: injectMembers takes a value from the
 * Provider and assigns it through the static injectApiService.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSetupActivity_MembersInjector implements MembersInjector<BookSetupActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public BookSetupActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BookSetupActivity> create(Provider<ApiService> apiServiceProvider) {
      return new BookSetupActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BookSetupActivity instance) {
    // Each call asks the Provider again, so whether activities share one ApiService depends on how
    // that Provider is scoped.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(BookSetupActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
