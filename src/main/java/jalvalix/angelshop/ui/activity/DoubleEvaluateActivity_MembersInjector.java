/*
 * Dagger MembersInjector for DoubleEvaluateActivity. It keeps a Provider for ApiService, and
 * injectMembers fetches one instance from it. It assigns that instance directly to the activity's
 * package-private apiService field, which initView fills through its inject call and which the
 * upload and commit steps both use.
 */
package jalvalix.angelshop.ui.activity;

import jalvalix.angelshop.service.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoubleEvaluateActivity_MembersInjector implements MembersInjector<DoubleEvaluateActivity> {
    private final Provider<ApiService> apiServiceProvider;

    public DoubleEvaluateActivity_MembersInjector(Provider<ApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<DoubleEvaluateActivity> create(Provider<ApiService> apiServiceProvider) {
        return new DoubleEvaluateActivity_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(DoubleEvaluateActivity instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(DoubleEvaluateActivity instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
