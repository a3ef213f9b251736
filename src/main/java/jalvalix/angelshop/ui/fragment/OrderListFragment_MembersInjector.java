/*
 * Fills the two injected fields of an existing OrderListFragment. injectMembers pulls the
 * presenter and the api service from their providers. The presenter is written through the base
 * fragment's injector, and the service through injectApiService. injectApiService writes the
 * package-private apiService field directly, so this class must stay in the fragment's package.
 */
package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.presenter.OrderListPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OrderListFragment_MembersInjector(
      Provider<OrderListPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OrderListFragment> create(
      Provider<OrderListPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OrderListFragment_MembersInjector(mPresenterProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(OrderListFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
