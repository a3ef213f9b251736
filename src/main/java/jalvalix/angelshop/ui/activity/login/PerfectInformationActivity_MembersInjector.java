/*
 * Dagger members injector for the profile activity: it holds one provider each for the Context,
 * ApiService and RsaJsonUtil and writes their values into the activity's package-visible fields.
 * create only wraps the three providers. The static inject methods set a single field each, so
 * generated component code can call them directly.
 */
package jalvalix.angelshop.ui.activity.login;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerfectInformationActivity_MembersInjector implements MembersInjector<PerfectInformationActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PerfectInformationActivity_MembersInjector(Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<PerfectInformationActivity> create(
      Provider<Context> mContextProvider, Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PerfectInformationActivity_MembersInjector(
        mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(PerfectInformationActivity instance) {
    // Each call fetches a value from its provider and assigns it, so the provider's scoping
    // decides whether instances are shared.
    injectMContext(instance, mContextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(PerfectInformationActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectApiService(
      PerfectInformationActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRsaJsonUtil(
      PerfectInformationActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
