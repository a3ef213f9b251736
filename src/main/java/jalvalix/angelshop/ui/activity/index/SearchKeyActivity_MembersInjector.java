/*
 * Supplies SearchKeyActivity's presenter. injectMembers takes a SearchKeyPresenter from the
 * provider and stores it through BaseActivityView_MembersInjector.injectMPresenter, because
 * mPresenter is declared in the BaseActivityView superclass. The constructor and create only keep
 * the provider.
 */
package jalvalix.angelshop.ui.activity.index;

import jalvalix.angelshop.presenter.SearchKeyPresenter;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchKeyActivity_MembersInjector implements MembersInjector<SearchKeyActivity> {
  private final Provider<SearchKeyPresenter> mPresenterProvider;

  public SearchKeyActivity_MembersInjector(Provider<SearchKeyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchKeyActivity> create(
      Provider<SearchKeyPresenter> mPresenterProvider) {
    return new SearchKeyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchKeyActivity instance) {
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
