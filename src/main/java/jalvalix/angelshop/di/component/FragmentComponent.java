/*
 * Declares the Dagger component that sets the dependencies of the app's fragments, built from
 * FragmentModule and the AppComponent it depends on. A fragment passes itself to the inject
 * overload of its own type before using its injected fields.
 */
package jalvalix.angelshop.di.component;

import android.app.Activity;

import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.module.FragmentModule;
import jalvalix.angelshop.di.scope.FragmentScope;
import jalvalix.angelshop.ui.fragment.CollectDisFragment;
import jalvalix.angelshop.ui.fragment.CommentDisFragment;
import jalvalix.angelshop.ui.fragment.FriendMomentsFragment;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment;
import jalvalix.angelshop.ui.fragment.IndexFragment;
import jalvalix.angelshop.ui.fragment.MayLikeFragment;
import jalvalix.angelshop.ui.fragment.MineFragment;
import jalvalix.angelshop.ui.fragment.MyDisFragment;
import jalvalix.angelshop.ui.fragment.OrderListFragment;
import jalvalix.angelshop.ui.fragment.StoreGoodsFragment;
import jalvalix.angelshop.ui.fragment.StoreMomentFragment;
import jalvalix.angelshop.ui.fragment.TabBalanceFragment;
import jalvalix.angelshop.ui.fragment.TabQuotesFragment;
import jalvalix.angelshop.ui.fragment.WantBuyFragment;

import dagger.Component;

/**
 * Bindings marked with FragmentScope are kept once per component instance, apart from
 * AppComponent's Singleton scope.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Returns the Activity supplied through FragmentModule, the only source of an Activity here
     * because AppComponent exposes none.
     */
    Activity getActivity();

    void inject(WantBuyFragment wantBuyFragment);

    void inject(IndexFragment indexFragment);

    void inject(MayLikeFragment mayLikeFragment);

    void inject(FriendMomentsFragment friendMomentsFragment);

    void inject(MineFragment fragment);

    void inject(GoodsQuoteFragment goodsQuoteFragment);

    void inject(TabQuotesFragment tabQuotesFragment);

    void inject(TabBalanceFragment tabBalanceFragment);

    void inject(StoreGoodsFragment storeGoodsFragment);

    void inject(StoreMomentFragment storeMomentFragment);

    void inject(CommentDisFragment commentDisFragment);

    void inject(CollectDisFragment collectDisFragment);

    void inject(MyDisFragment myDisFragment);

    /**
     * Adding a fragment means adding an overload here for its exact type; a fragment passed to a
     * parent type's overload gets only that parent's fields.
     */
    void inject(OrderListFragment orderListFragment);
}
