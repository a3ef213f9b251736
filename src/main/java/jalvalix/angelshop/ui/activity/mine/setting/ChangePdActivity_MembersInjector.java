/*
 * Dagger members injector for ChangePdActivity. create wraps a Provider. injectMembers pulls a
 * fresh ApiService from it on each call and passes it to injectApiService, which writes the
 * package-visible apiService field directly; the activity triggers this from initData through its
 * component.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePdActivity_MembersInjector implements MembersInjector<ChangePdActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public ChangePdActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ChangePdActivity> create(Provider<ApiService> apiServiceProvider) {
    return new ChangePdActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ChangePdActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ChangePdActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
