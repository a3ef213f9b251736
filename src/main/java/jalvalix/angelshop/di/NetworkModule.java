/*
 * Dagger module that builds the HTTP stack: one OkHttpClient with fixed timeouts, one Retrofit
 * bound to it with RxJava 1 call adapters and Gson conversion, and the ApiService proxy that
 * Retrofit generates. @Singleton together with the component's DoubleCheck keeps one of each.
 */
package jalvalix.angelshop.di;

import android.content.Context;

import jalvalix.angelshop.R;
import jalvalix.angelshop.service.ApiService;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络层：OkHttpClient、Retrofit（RxJava 1 适配、Gson 解析）与 ApiService，
 * 服务器地址取字符串资源 base_url
 */
@Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // A connect attempt may wait up to 15 seconds, and a read or write up to 30 seconds,
        // before the call fails.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Context context, OkHttpClient okHttpClient) {
        // The resource string must be a valid URL whose path ends in a slash; otherwise Retrofit's
        // builder throws.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    ApiService provideApiService(Retrofit retrofit) {
        // Retrofit creates a dynamic proxy that turns each ApiService method into an HTTP call.
        return retrofit.create(ApiService.class);
    }
}
