/*
 * Dagger module that keeps a Fragment and provides the Activity it is attached to.
 */
package jalvalix.angelshop.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import jalvalix.angelshop.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    //提供 Fragment 所在的 Activity，在 FragmentScope 内单例
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity returns null while the fragment is detached, and the generated factory
        // rejects null with an exception.
        return fragment.getActivity();
    }
}
