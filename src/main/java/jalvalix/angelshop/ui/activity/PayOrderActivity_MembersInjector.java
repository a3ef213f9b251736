/*
 * Gives PayOrderActivity its presenter: each injectMembers call takes a PayOrderPresenter from the
 * provider and stores it through the base activity's injector.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.presenter.PayOrderPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderActivity_MembersInjector implements MembersInjector<PayOrderActivity> {
  private final Provider<PayOrderPresenter> mPresenterProvider;

  public PayOrderActivity_MembersInjector(Provider<PayOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayOrderActivity> create(
      Provider<PayOrderPresenter> mPresenterProvider) {
    return new PayOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayOrderActivity instance) {
    // get() runs on every injection; whether it returns a new presenter or a shared one depends on
    // the provider's scope.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
