/*
 * Gives a NotificationActivity its presenter. injectMembers takes one NotificationPresenter from
 * the stored provider and passes it to BaseActivityView_MembersInjector.injectMPresenter, which
 * fills mPresenter. The presenter is the only member this injector sets. It must be set before the
 * refresh listeners fire, because they call mPresenter.
 */
package jalvalix.angelshop.ui.activity.index;

import jalvalix.angelshop.presenter.NotificationPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<NotificationPresenter> mPresenterProvider;

  public NotificationActivity_MembersInjector(
      Provider<NotificationPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<NotificationPresenter> mPresenterProvider) {
    return new NotificationActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
