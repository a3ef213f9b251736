/*
 * Supplies a RegisterActivity with its ApiService and RsaJsonUtil. injectMembers takes one
 * instance from each Provider and assigns it directly to the activity's package-visible fields,
 * which is why those fields cannot be private. The static inject methods let each field be set on
 * its own.
 */
package jalvalix.angelshop.ui.activity.login;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public RegisterActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<ApiService> apiServiceProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new RegisterActivity_MembersInjector(apiServiceProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The providers are queried on every injection, so whether instances are shared depends on the
    // providers themselves.
    injectApiService(instance, apiServiceProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectApiService(RegisterActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRsaJsonUtil(RegisterActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
