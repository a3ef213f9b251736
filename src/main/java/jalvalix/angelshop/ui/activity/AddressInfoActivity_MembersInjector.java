/*
 * Fills an AddressInfoActivity's injected fields from four providers: the presenter, a Context, an
 * ApiService and an RsaJsonUtil. The constructor and the static create factory only store the
 * providers. injectMembers then takes one value from each provider and writes it into the
 * activity. The presenter is written through BaseActivityView_MembersInjector because that field
 * belongs to the base class. The other three go through this class's static setters, which can
 * also be called on their own.
 */
package jalvalix.angelshop.ui.activity;

import android.content.Context;

import jalvalix.angelshop.presenter.AddressInfoPresenter;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressInfoActivity_MembersInjector
    implements MembersInjector<AddressInfoActivity> {
  private final Provider<AddressInfoPresenter> mPresenterProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<RsaJsonUtil> rsaJsonUtilProvider;

  public AddressInfoActivity_MembersInjector(
      Provider<AddressInfoPresenter> mPresenterProvider,
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mContextProvider = mContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.rsaJsonUtilProvider = rsaJsonUtilProvider;
  }

  public static MembersInjector<AddressInfoActivity> create(
      Provider<AddressInfoPresenter> mPresenterProvider,
      Provider<Context> mContextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<RsaJsonUtil> rsaJsonUtilProvider) {
    return new AddressInfoActivity_MembersInjector(
        mPresenterProvider, mContextProvider, apiServiceProvider, rsaJsonUtilProvider);
  }

  @Override
  public void injectMembers(AddressInfoActivity instance) {
    // Each call to injectMembers calls get() on every provider, so whether the activity shares
    // these instances with other objects depends on how the providers are scoped.
    BaseActivityView_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectRsaJsonUtil(instance, rsaJsonUtilProvider.get());
  }

  public static void injectMContext(AddressInfoActivity instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectApiService(AddressInfoActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectRsaJsonUtil(AddressInfoActivity instance, RsaJsonUtil rsaJsonUtil) {
    instance.rsaJsonUtil = rsaJsonUtil;
  }
}
