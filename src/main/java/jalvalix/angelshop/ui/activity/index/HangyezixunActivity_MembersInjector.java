/*
 * Sets the context, RsaJsonUtil and ApiService fields of a HangyezixunActivity from three
 * providers that are handed in at construction or through create. injectMembers pulls one value
 * from each provider and assigns it in a fixed order: context, then RsaJsonUtil, then ApiService.
 * The static setters assign the fields directly, so the activity must keep those fields visible to
 * this package. Each setter can also be used alone to set just one field, which leaves the other
 * fields as they were.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HangyezixunActivity_MembersInjector implements MembersInjector<HangyezixunActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public HangyezixunActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<HangyezixunActivity> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new HangyezixunActivity_MembersInjector(
        mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(HangyezixunActivity instance) {
    // A value is requested from each provider on every injectMembers call; whether it is shared or
    // new is the provider's choice.
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectMContext(HangyezixunActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(HangyezixunActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(HangyezixunActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
