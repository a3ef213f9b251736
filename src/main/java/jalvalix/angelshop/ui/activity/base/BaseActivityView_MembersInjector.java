/*
 * Dagger members injector that fills the mPresenter field of any BaseActivityView from a Provider.
 * create() builds an instance. injectMembers() takes one presenter from the provider per call and
 * passes it to the static injectMPresenter(), which other injectors can call for the inherited
 * field.
 */
package jalvalix.angelshop.ui.activity.base;

import jalvalix.angelshop.presenter.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityView_MembersInjector<T extends BasePresenter>
        implements MembersInjector<BaseActivityView<T>> {
    private final Provider<T> mPresenterProvider;

    public BaseActivityView_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BaseActivityView<T>> create(
            Provider<T> mPresenterProvider) {
        return new BaseActivityView_MembersInjector<T>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivityView<T> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <T extends BasePresenter> void injectMPresenter(
            BaseActivityView<T> instance, T mPresenter) {
        // The direct assignment means mPresenter can't be private in BaseActivityView.
        instance.mPresenter = mPresenter;
    }
}
