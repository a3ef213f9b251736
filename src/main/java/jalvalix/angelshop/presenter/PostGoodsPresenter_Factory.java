/*
 * Builds PostGoodsPresenter objects from three providers. The context and API service go to the
 * constructor, and the RsaJsonUtil is then written into the presenter's field through
 * PostGoodsPresenter_MembersInjector. A presenter is fully set up only after both steps.
 */
package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostGoodsPresenter_Factory implements Factory<PostGoodsPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public PostGoodsPresenter_Factory(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  @Override
  public PostGoodsPresenter get() {
    // Each call makes a new presenter and asks every provider again; field injection comes after
    // the constructor, so the constructor itself cannot use rsaJsonUtil.
    PostGoodsPresenter instance =
        new PostGoodsPresenter(mContextProvider.get(), apiServiceProvider.get());
    PostGoodsPresenter_MembersInjector.injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    return instance;
  }

  public static Factory<PostGoodsPresenter> create(
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new PostGoodsPresenter_Factory(mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  /** Proxies {@link PostGoodsPresenter#PostGoodsPresenter(Context,ApiService)}. */
  public static PostGoodsPresenter newPostGoodsPresenter(Context mContext, ApiService apiService) {
    // Only runs the constructor, so rsaJsonUtil stays unset here and must be injected separately.
    return new PostGoodsPresenter(mContext, apiService);
  }
}
