package jalvalix.angelshop.ui.fragment;

import jalvalix.angelshop.presenter.OrderListPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds OrderListFragment instances for the dependency graph. get() constructs a fragment, then
 * fills the inherited presenter and the api service from their providers, in that order. Every
 * get() call asks both providers again, so each fragment receives whatever they return at that
 * moment. newOrderListFragment constructs a fragment with no fields injected.
 */
public final class OrderListFragment_Factory implements Factory<OrderListFragment> {
  private final Provider<OrderListPresenter> mPresenterProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OrderListFragment_Factory(
      Provider<OrderListPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public OrderListFragment get() {
    OrderListFragment instance = new OrderListFragment();
    MvpBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    OrderListFragment_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static Factory<OrderListFragment> create(
      Provider<OrderListPresenter> mPresenterProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OrderListFragment_Factory(mPresenterProvider, apiServiceProvider);
  }

  public static OrderListFragment newOrderListFragment() {
    return new OrderListFragment();
  }
}
