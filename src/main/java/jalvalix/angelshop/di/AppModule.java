/*
 * Supplies the application-wide Context binding: the App passed to the constructor is stored and
 * returned by the singleton Context provider that AppComponent exposes.
 */
package jalvalix.angelshop.di;

import android.content.Context;

import jalvalix.angelshop.app.App;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Context mContext;

    // 初始化 上下文必须是Application 否则它生命周期长 会内存泄露
    public AppModule(App application) {
        mContext = application;
    }

    //使用@Provides标签提供APP级别的Context
    @Provides
    //确定Context对象是Application范围域的,让其成为单例
    @Singleton
    Context provideAppContext() {
        return mContext;
    }

}
