/*
 * Dagger members injector for MyShoppingListActivity: injectMembers gets an ApiService by calling
 * the provider's get on every injection and passes it to injectApiService, which writes the
 * package-visible apiService field, so that field has to stay non-private and in this package.
 */
package jalvalix.angelshop.ui.activity.mine;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyShoppingListActivity_MembersInjector implements MembersInjector<MyShoppingListActivity> {
  private final Provider<ApiService> apiServiceProvider;

  public MyShoppingListActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<MyShoppingListActivity> create(
      Provider<ApiService> apiServiceProvider) {
    return new MyShoppingListActivity_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(MyShoppingListActivity instance) {
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(
      MyShoppingListActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
