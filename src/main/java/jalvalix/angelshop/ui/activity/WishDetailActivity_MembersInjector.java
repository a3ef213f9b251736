/*
 * Supplies WishDetailActivity's presenter. create wraps a Provider, and each injectMembers call
 * takes a WishPresenter from it and passes it to
 * BaseActivityView_MembersInjector.injectMPresenter, which sets mPresenter.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.WishPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishDetailActivity_MembersInjector
    implements MembersInjector<WishDetailActivity> {
  private final Provider<WishPresenter> mPresenterProvider;

  public WishDetailActivity_MembersInjector(Provider<WishPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WishDetailActivity> create(
      Provider<WishPresenter> mPresenterProvider) {
    return new WishDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WishDetailActivity instance) {
    // The provider is asked on every call; whether that yields a new presenter depends on the
    // provider.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
