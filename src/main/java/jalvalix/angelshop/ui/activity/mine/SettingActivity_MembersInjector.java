/*
 * Sets the ApiService field of a SettingActivity from the given provider, taking a new value each
 * time injectMembers runs. injectApiService can also set that one field on its own.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public SettingActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<ApiService> apiServiceProvider) {
    return new SettingActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(SettingActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
