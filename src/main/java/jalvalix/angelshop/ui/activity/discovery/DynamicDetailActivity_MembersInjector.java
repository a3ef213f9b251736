/*
 * Dagger injector for DynamicDetailActivity whose only injected member is the presenter it
 * inherits from BaseActivityView. It hands the assignment to
 * BaseActivityView_MembersInjector.injectMPresenter, so that field is written in one place.
 */
package jalvalix.angelshop.ui.activity.discovery;

import jalvalix.angelshop.presenter.DynamicDetailPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDetailActivity_MembersInjector implements MembersInjector<DynamicDetailActivity> {
  private final Provider<DynamicDetailPresenter> mPresenterProvider;

  public DynamicDetailActivity_MembersInjector(
      Provider<DynamicDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DynamicDetailActivity> create(
      Provider<DynamicDetailPresenter> mPresenterProvider) {
    return new DynamicDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicDetailActivity instance) {
    // Each injection asks the provider once; whether that yields a shared or a new presenter
    // depends on the provider's binding.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
