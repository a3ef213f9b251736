/*
 * Fills a FeedbackActivity's injected fields from two providers. The presenter goes into the base
 * class field through BaseActivityView_MembersInjector, and the ApiService is written straight
 * into the package-visible apiService field.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.presenter.FeedbackPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeedbackPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(FeedbackActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
