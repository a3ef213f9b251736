/*
 * Dagger members injector for PublishUsageActivity. On each injectMembers call it takes one
 * PublishUsagePresenter from its Provider and stores it through
 * BaseActivityView_MembersInjector.injectMPresenter, which sets the presenter field declared in
 * the base class. The create method only wraps the constructor.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.PublishUsagePresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishUsageActivity_MembersInjector implements MembersInjector<PublishUsageActivity> {
  private final Provider<PublishUsagePresenter> mPresenterProvider;

  public PublishUsageActivity_MembersInjector(Provider<PublishUsagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PublishUsageActivity> create(
      Provider<PublishUsagePresenter> mPresenterProvider) {
    return new PublishUsageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PublishUsageActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
