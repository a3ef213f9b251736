/*
 * Sets the mPresenter field of an MvpBaseFragment to a presenter of type T. injectMembers asks the
 * provider for one value per call and passes it to the static injectMPresenter. That method writes
 * the field directly and can also be used with a presenter already at hand.
 */
package jalvalix.angelshop.ui.fragment.base;

import jalvalix.angelshop.presenter.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MvpBaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<MvpBaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public MvpBaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<MvpBaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new MvpBaseFragment_MembersInjector<T>(mPresenterProvider);}

  @Override
  public void injectMembers(MvpBaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter> void injectMPresenter(MvpBaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
