/*
 * Dagger members injector for EmailVerificationActivity. create wraps a Provider. injectMembers
 * fetches an ApiService from that provider on every call and hands it to injectApiService, which
 * sets the activity's package-visible apiService field; before this runs, the activity cannot send
 * its EmailCode requests.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailVerificationActivity_MembersInjector implements MembersInjector<EmailVerificationActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public EmailVerificationActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<EmailVerificationActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new EmailVerificationActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(EmailVerificationActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(EmailVerificationActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
