/*
 * Dagger module holding the one Activity given at construction and handing out that same instance
 * within an activity scope.
 */
package jalvalix.angelshop.di.module;

import android.app.Activity;

import jalvalix.angelshop.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    //提供当前 Activity，在 ActivityScope 内单例
    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
