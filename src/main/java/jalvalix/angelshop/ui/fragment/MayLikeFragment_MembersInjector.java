/*
 * Fills a MayLikeFragment's injected fields from three providers: the presenter, a Context and an
 * RsaJsonUtil. Each injectMembers call asks every provider for one value and writes it into the
 * instance. The presenter is set first, through the base fragment's injector.
 */
package jalvalix.angelshop.ui.fragment;

import android.content.Context;

import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MayLikeFragment_MembersInjector implements MembersInjector<MayLikeFragment> {
  private final Provider<MomentsPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public MayLikeFragment_MembersInjector(
      Provider<MomentsPresenter> mPresenterProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  /**
   * Works the same as calling the constructor: the providers are stored but not queried until
   * injectMembers runs.
   */
  public static MembersInjector<MayLikeFragment> create(
      Provider<MomentsPresenter> mPresenterProvider,
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new MayLikeFragment_MembersInjector(
        mPresenterProvider, mContextProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(MayLikeFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  /**
   * Writes the field directly, which only works because mContext and rsaJsonUtil in
   * MayLikeFragment are not private.
   */
  public static void injectMContext(MayLikeFragment instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(MayLikeFragment instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
