/*
 * A Dagger members injector that fills BuyoutActivity's rsaJsonUtil and apiService fields.
 * injectMembers takes one instance from each provider per call and assigns it through the static
 * setters.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyoutActivity_MembersInjector implements MembersInjector<BuyoutActivity> {
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;
  private final Provider<ApiService> apiServiceProvider;

  public BuyoutActivity_MembersInjector(Provider<RsaJsonUtil> rsaJsonUtilProvider, Provider<ApiService> apiServiceProvider) {
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BuyoutActivity> create(Provider<RsaJsonUtil> rsaJsonUtilProvider, Provider<ApiService> apiServiceProvider) {
    return new BuyoutActivity_MembersInjector(rsaJsonUtilProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(BuyoutActivity instance) {
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, which requires the field in BuyoutActivity to be visible in this
   * package and not private.
   */
  public static void injectRsaJsonUtil(BuyoutActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(BuyoutActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
