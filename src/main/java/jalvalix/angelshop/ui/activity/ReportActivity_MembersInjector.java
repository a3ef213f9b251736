/*
 * Dagger members injector for ReportActivity that fills two fields. The presenter is stored
 * through BaseActivityView_MembersInjector.injectMPresenter, which sets the field declared in the
 * base class. The @Inject apiService field is assigned through injectApiService. Each
 * injectMembers call takes one instance from each Provider, presenter first.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.ReportPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<ReportPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ReportActivity_MembersInjector(Provider<ReportPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ReportActivity> create(Provider<ReportPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ReportActivity_MembersInjector(mPresenterProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(ReportActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * Static so that generated component code can set the field without building an injector. It
   * assigns the field directly, so apiService cannot become private.
   */
  public static void injectApiService(ReportActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
