/*
 * Declares the application-level Dagger component built from AppModule and NetworkModule; it
 * exposes the app Context, ApiService and OkHttpClient to the activity and fragment components
 * that depend on it.
 */
package jalvalix.angelshop.di;

import android.content.Context;

import jalvalix.angelshop.service.ApiService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

//@Singleton标签是确定范围域
@Singleton

//使用@Component标签，并且使用modules属性关联到需要的Module上，
// 这样dagger2就会生成以Dagger为前缀的类【DaggerAppComponent】，这里的AppComponent就是Application级别的。
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {
    //指定Application级别的Context
    Context context();
    //把ApiService和OkHttpClient暴露出去，依赖此组件的组件就能获取到这两个实例。
    ApiService getApiService();

    OkHttpClient getOkHttpClient();
}
