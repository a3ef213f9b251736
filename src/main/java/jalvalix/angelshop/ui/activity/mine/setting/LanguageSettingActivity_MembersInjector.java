/*
 * Sets the activity's apiService field from a provider. injectMembers asks the provider for an
 * instance on each call, and the static injectApiService assigns a given service directly.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingActivity_MembersInjector implements MembersInjector<LanguageSettingActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public LanguageSettingActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LanguageSettingActivity> create(Provider<ApiService> apiServiceProvider) {
    return new LanguageSettingActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(LanguageSettingActivity instance, ApiService apiService) {
    // The field is package-private, so this assignment works only from the activity's own package.
    instance.apiService = apiService;
  }
}
