/*
 * Dagger member injector that hands CollectDisFragment a presenter taken from the provider it was
 * created with.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectDisFragment_MembersInjector implements MembersInjector<CollectDisFragment> {
  private final Provider<MomentsPresenter> mPresenterProvider;

  public CollectDisFragment_MembersInjector(Provider<MomentsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectDisFragment> create(
      Provider<MomentsPresenter> mPresenterProvider) {
    return new CollectDisFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectDisFragment instance) {
    // Pulls a presenter from the provider on each injection and sets it through the base
    // fragment's injector, which fills the inherited mPresenter.
    MvpBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
