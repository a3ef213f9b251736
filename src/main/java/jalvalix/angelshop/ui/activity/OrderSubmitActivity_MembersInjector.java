/*
 * Injects the OrderSubmitPresenter into an OrderSubmitActivity by passing the provider's value to
 * BaseActivityView_MembersInjector.injectMPresenter, which fills the mPresenter field of the base
 * view class.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.OrderSubmitPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderSubmitActivity_MembersInjector implements MembersInjector<OrderSubmitActivity> {
  private final Provider<OrderSubmitPresenter> mPresenterProvider;

  public OrderSubmitActivity_MembersInjector(Provider<OrderSubmitPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderSubmitActivity> create(
      Provider<OrderSubmitPresenter> mPresenterProvider) {
    return new OrderSubmitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderSubmitActivity instance) {
    // get() is called on each injectMembers call; whether it returns a shared instance depends on
    // how the provider is scoped.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
