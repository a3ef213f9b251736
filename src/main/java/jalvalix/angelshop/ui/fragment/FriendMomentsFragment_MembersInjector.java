/*
 * Supplies a FriendMomentsFragment with its OrderPresenter. Each injectMembers call takes a
 * presenter from the provider and sets it through the shared base-fragment injector.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.presenter.OrderPresenter;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendMomentsFragment_MembersInjector implements MembersInjector<FriendMomentsFragment> {
  private final Provider<OrderPresenter> mPresenterProvider;

  public FriendMomentsFragment_MembersInjector(Provider<OrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FriendMomentsFragment> create(
      Provider<OrderPresenter> mPresenterProvider) {
    return new FriendMomentsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FriendMomentsFragment instance) {
    // A new get() happens on each injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    MvpBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
