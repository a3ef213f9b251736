/*
 * Dagger members injector for MyDisFragment: it holds a presenter provider and, on each
 * injectMembers call, asks the provider for a presenter and gives it to MvpBaseFragment's
 * injector.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDisFragment_MembersInjector implements MembersInjector<MyDisFragment> {
    private final Provider<MomentsPresenter> mPresenterProvider;

    public MyDisFragment_MembersInjector(Provider<MomentsPresenter> mPresenterProvider) {  
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MyDisFragment> create(Provider<MomentsPresenter> mPresenterProvider) {
        return new MyDisFragment_MembersInjector(mPresenterProvider);       
    }


    @Override
    public void injectMembers(MyDisFragment instance) {
        // mPresenter is declared on MvpBaseFragment, so the base class's static injector method
        // sets it.
        MvpBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
