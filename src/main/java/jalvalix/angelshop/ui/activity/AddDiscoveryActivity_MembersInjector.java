/*
 * Supplies AddDiscoveryActivity's presenter. On each call, injectMembers takes a new value from
 * the provider and stores it through BaseActivityView_MembersInjector.injectMPresenter, which sets
 * the presenter field the base view declares. create is a static factory equivalent to the
 * constructor.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.AddDiscoveryPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDiscoveryActivity_MembersInjector implements MembersInjector<AddDiscoveryActivity> {
  private final Provider<AddDiscoveryPresenter> mPresenterProvider;

  public AddDiscoveryActivity_MembersInjector(
      Provider<AddDiscoveryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDiscoveryActivity> create(
      Provider<AddDiscoveryPresenter> mPresenterProvider) {
    return new AddDiscoveryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDiscoveryActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
