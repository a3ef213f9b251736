/*
 * Assigns the context, RSA JSON helper and API service fields of DingdanxiangqingActivity from
 * three Dagger providers. injectMembers pulls one value from each provider, in that order, and
 * writes it through the matching static method. Those methods can also be used individually, and
 * create just wraps the constructor.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DingdanxiangqingActivity_MembersInjector implements MembersInjector<DingdanxiangqingActivity> {
  private final Provider<Context> mContextProvider;
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public DingdanxiangqingActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<DingdanxiangqingActivity> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DingdanxiangqingActivity_MembersInjector(
        mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /**
   * Values are fetched on every call, so injecting the same activity twice replaces all three
   * fields.
   */
  @Override
  public void injectMembers(DingdanxiangqingActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * The direct field write works only because the activity's fields are reachable from this
   * package.
   */
  public static void injectMContext(DingdanxiangqingActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(DingdanxiangqingActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(DingdanxiangqingActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
