/*
 * Fills EditQuoteActivity's apiService field from a Provider. injectMembers gets one instance from
 * the provider on each call and passes it to injectApiService, which writes the field directly.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditQuoteActivity_MembersInjector implements MembersInjector<EditQuoteActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public EditQuoteActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<EditQuoteActivity> create(Provider<ApiService> apiServiceProvider) {
    return new EditQuoteActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(EditQuoteActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(EditQuoteActivity instance, ApiService apiService) {
    // A direct field write like this needs apiService to be non-private and in this package.
    instance.apiService = apiService;
  }
}
