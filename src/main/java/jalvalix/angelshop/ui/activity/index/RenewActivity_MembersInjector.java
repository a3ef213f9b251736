/*
 * Fills RenewActivity's three injected fields (context, RSA JSON helper and API service) from
 * providers. The constructor, or create, keeps one provider per field. injectMembers takes one
 * value from each provider in turn and passes it to the matching static setter. The setters assign
 * package-private fields directly, so the class has to stay in RenewActivity's package.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  RenewActivity_MembersInjector implements MembersInjector<RenewActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public RenewActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RenewActivity> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new RenewActivity_MembersInjector(mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /**
   * Calls get on each provider once per injection, in the order context, helper, service.
   */
  @Override
  public void injectMembers(RenewActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Each static setter can also be called alone to set one field without the providers.
   */
  public static void injectMContext(RenewActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(RenewActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(RenewActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
