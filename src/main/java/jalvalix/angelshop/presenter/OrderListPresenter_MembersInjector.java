package jalvalix.angelshop.presenter;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns OrderListPresenter's package-private mContext, rsaJsonUtil and apiService fields on an
 * existing instance. injectMembers draws one value from each of the three providers and passes it
 * to the matching static setter. OrderListPresenter_Factory also calls these setters directly
 * right after construction. Each setter assigns the value it receives unchanged, null included.
 */
public final class OrderListPresenter_MembersInjector
    implements MembersInjector<OrderListPresenter> {
  private final Provider<Context> mContextProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  private final Provider<ApiService> apiServiceProvider;

  public OrderListPresenter_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    this.mContextProvider = mContextProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OrderListPresenter> create(
      Provider<Context> mContextProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider,
      Provider<ApiService> apiServiceProvider) {
    return new OrderListPresenter_MembersInjector(
        mContextProvider, rsaJsonUtilProvider, apiServiceProvider);
  }

  /**
   * The fields are set in the order Context, RsaJsonUtil, ApiService, and no setter reads another
   * field. apiService matters most here, because getData calls it on every request.
   */
  @Override
  public void injectMembers(OrderListPresenter instance) {
    injectMContext(instance, mContextProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectMContext(OrderListPresenter instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectRsaJsonUtil(OrderListPresenter instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }

  /**
   * Without this assignment, OrderListPresenter.getData would dereference a null ApiService.
   */
  public static void injectApiService(OrderListPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
