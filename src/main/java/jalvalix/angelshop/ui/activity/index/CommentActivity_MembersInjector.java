/*
 * Fills the context, RSA JSON helper and API service fields of CommentActivity from three Dagger
 * providers. injectMembers asks each provider for a value and stores it through a static setter.
 * The setters can also be called on their own to set a single field. create is a factory that does
 * the same as the constructor.
 */
package jalvalix.angelshop.ui.activity.index;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentActivity_MembersInjector implements MembersInjector<CommentActivity> {
  private final Provider<Context> mContextProvider;
  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;
  private final Provider<ApiService> apiServiceProvider;

  public CommentActivity_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<CommentActivity> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new CommentActivity_MembersInjector(
        mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /**
   * Each call asks every provider again, so whether instances are shared depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(CommentActivity instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, which requires the activity field to be non-private and visible
   * from this package.
   */
  public static void injectMContext(CommentActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(CommentActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  public static void injectApiService(CommentActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
