/*
 * Sets MainActivity's two injected fields from the providers it was built with: the presenter
 * through the base-class injector and apiService directly. Each injectMembers call invokes get()
 * on both providers, so an unscoped provider hands out new instances each time.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.MainPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mPresenterProvider, Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider, Provider<ApiService> apiServiceProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(MainActivity instance, ApiService apiService) {
    // Direct field assignment works because apiService is package-visible and this class shares
    // MainActivity's package.
    instance.apiService = apiService;
  }
}
