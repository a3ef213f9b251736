/*
 * Fills AddressListActivity's three injected fields (mContext, apiService and rsaJsonUtil) from
 * Providers held since construction or create. Each injectMembers call takes a fresh value from
 * each provider with get() and assigns it through the matching static inject method. The static
 * methods also let a caller set a single field directly.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListActivity_MembersInjector
    implements MembersInjector<AddressListActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public AddressListActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<AddressListActivity> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new AddressListActivity_MembersInjector(
        mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /**
   * Fields are set in the order context, service, then RSA helper. Each provider's get() result is
   * assigned as returned, with no null check.
   */
  @Override
  public void injectMembers(AddressListActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(AddressListActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectApiService(AddressListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRsaJsonUtil(AddressListActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
