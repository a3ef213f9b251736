/*
 * Fills PingLun's three injected fields (context, RSA JSON helper and API service) from providers.
 * The constructor, or create, keeps one provider per field; injectMembers takes one value from
 * each provider in turn and hands it to the matching static setter. The setters write
 * package-private fields directly, so this class has to stay in PingLun's package.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class  PingLun_MembersInjector implements MembersInjector<PingLun> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PingLun_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PingLun> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PingLun_MembersInjector(mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /**
   * Calls get on each provider once per injection, in the order context, helper, service.
   */
  @Override
  public void injectMembers(PingLun instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Each static setter can also be called alone to set one field, for example from a test.
   */
  public static void injectMContext(PingLun instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(PingLun instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(PingLun instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
