/*
 * Assigns the context, RsaJsonUtil and ApiService fields of a MessageListActivity from three
 * providers kept since construction. injectMembers requests one value from each provider in turn
 * and passes it to the matching static setter, in the order context, then RsaJsonUtil, then
 * ApiService. The setters assign the activity's fields directly, so those fields need to be
 * visible to this package. Any single setter can be called by itself when only one dependency has
 * to be replaced.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MessageListActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MessageListActivity_MembersInjector(
        mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    // Values are fetched fresh from the providers at each injectMembers call rather than once at
    // construction.
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectMContext(MessageListActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(MessageListActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(MessageListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
