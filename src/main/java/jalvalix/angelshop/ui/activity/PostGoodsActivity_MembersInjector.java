/*
 * Fills in PostGoodsActivity's presenter and ApiService from two providers. injectMembers first
 * sets the presenter through the base activity's injector, then sets the API service through
 * injectApiService.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.PostGoodsPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostGoodsActivity_MembersInjector implements MembersInjector<PostGoodsActivity> {
  private final Provider<PostGoodsPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PostGoodsActivity_MembersInjector(
      Provider<PostGoodsPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PostGoodsActivity> create(
      Provider<PostGoodsPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new PostGoodsActivity_MembersInjector(mPresenterProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(PostGoodsActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so apiService must be visible from this package; because the
   * method is static, it needs no injector instance.
   */
  public static void injectApiService(PostGoodsActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
