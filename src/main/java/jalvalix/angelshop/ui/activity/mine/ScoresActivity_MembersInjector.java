/*
 * Fills the Context, ApiService and RsaJsonUtil fields of a ScoresActivity from the three
 * providers given to it. A new value is taken from each provider on every call to injectMembers.
 * The static inject methods each write one field, so a field can also be set by itself.
 */
package jalvalix.angelshop.ui.activity.mine;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoresActivity_MembersInjector implements MembersInjector<ScoresActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public ScoresActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<ScoresActivity> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new ScoresActivity_MembersInjector(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(ScoresActivity instance) {
    // The fields are set one after another, so all three hold values only after this returns;
    // ScoresActivity.initData needs that before it calls getData.
    injectMContext(instance, mContextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(ScoresActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectApiService(ScoresActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRsaJsonUtil(ScoresActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
