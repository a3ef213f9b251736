/*
 * Sets MessageActivity's package-visible apiService field from a Provider. injectMembers takes one
 * ApiService from the provider per call and passes it to the static injectApiService, which only
 * assigns the field.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageActivity_MembersInjector implements MembersInjector<MessageActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MessageActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MessageActivity> create(Provider<ApiService> apiServiceProvider) {
    return new MessageActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    // get() runs on each injection, so whether activities share one ApiService depends on the
    // provider's scope.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MessageActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
