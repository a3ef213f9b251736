/*
 * Supplies PostShoppingListActivity with its ApiService by writing the package-visible field
 * directly, taking a value from the provider on each injectMembers call.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostShoppingListActivity_MembersInjector
    implements MembersInjector<PostShoppingListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public PostShoppingListActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<PostShoppingListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new PostShoppingListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(PostShoppingListActivity instance) {
    // Whether this is a shared or a new instance depends on how the provider is set up.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(PostShoppingListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
