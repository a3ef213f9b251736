/*
 * Creates the application object at process start, keeps it in a static field for global access,
 * builds the app-wide dependency component from the app and network modules, and registers the
 * WeChat Pay helper.
 */
package jalvalix.angelshop.app;

import android.app.Application;

import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.AppModule;
import jalvalix.angelshop.di.DaggerAppComponent;
import jalvalix.angelshop.di.NetworkModule;
import jalvalix.angelshop.util.wechatpay.WeChatPayUtil;

/**
 * 应用入口：保存实例，建立应用级依赖组件
 */
public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static App instance;

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built once per process; getAppComponent returns null if it is called before this line
        // runs.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
        // 微信支付：PayOrderActivity 经 WeChatPayUtil 发起支付前须先注册
        WeChatPayUtil.getInstance().init(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
