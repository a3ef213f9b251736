/*
 * Writes the context and RsaJsonUtil into an existing SearchKeyPresenter. It either sets both from
 * providers through injectMembers, or one at a time through the static injectMContext and
 * injectRsaJsonUtil, which SearchKeyPresenter_Factory calls in that same order.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchKeyPresenter_MembersInjector implements MembersInjector<SearchKeyPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public SearchKeyPresenter_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<SearchKeyPresenter> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new SearchKeyPresenter_MembersInjector(mContextProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(SearchKeyPresenter instance) {
    // Each provider is asked once per injectMembers call, context first.
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(SearchKeyPresenter instance, Context mContext) {
    // A plain field write, so a later call replaces the earlier value.
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(SearchKeyPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
