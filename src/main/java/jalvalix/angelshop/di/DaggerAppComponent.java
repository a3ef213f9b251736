/*
 * Builds the application-wide object graph. Builder collects the modules, initialize links the
 * factories into caching providers, and the accessor methods hand out the Context, OkHttpClient
 * and ApiService. Context and OkHttpClient feed Retrofit, and Retrofit feeds ApiService; each
 * object is created on its first get and reused after that. AppModule must be supplied, while
 * NetworkModule falls back to a default instance.
 */
package jalvalix.angelshop.di;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Application-level component. Every binding is @Singleton, so each provider is wrapped in
 * DoubleCheck and gives one instance for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and wraps its factory in DoubleCheck.
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the Context and OkHttpClient providers must be assigned before the Retrofit
   * factory captures them, and Retrofit before ApiService. Otherwise a factory would hold a null
   * provider.
   */
  private void initialize(final Builder builder) {
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideAppContextProvider, provideOkHttpClientProvider));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiServiceFactory.create(builder.networkModule, provideRetrofitProvider));
  }

  @Override
  public Context context() {
    // The first call creates the Context through the module; later calls return the cached one.
    return provideAppContextProvider.get();
  }

  @Override
  public ApiService getApiService() {
    // The first call here can trigger the whole chain, from Context and OkHttpClient through
    // Retrofit to ApiService.
    return provideApiServiceProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    public AppComponent build() {
      // AppModule has no default, so building without one stops here with IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // NetworkModule has a no-argument constructor, so a fresh one is made when none was set.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected with NullPointerException when it is set, not later at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
