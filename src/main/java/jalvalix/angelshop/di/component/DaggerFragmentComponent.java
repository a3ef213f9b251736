/*
 * Implements FragmentComponent. A Builder takes a FragmentModule and an AppComponent, build()
 * checks that both are set, and initialize caches the module's Activity provider and keeps the
 * AppComponent. Each inject overload forwards to a private helper for that fragment type. The
 * helper builds any presenter fresh, fills the presenter's fields, stores it through the
 * MvpBaseFragment injector and then sets the fragment's own fields. Context and ApiService are
 * fetched from AppComponent on every injection and rejected if null, while each RsaJsonUtil field
 * gets a new instance.
 */
package jalvalix.angelshop.di.component;

import android.app.Activity;

import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.module.FragmentModule;
import jalvalix.angelshop.di.module.FragmentModule_ProvideActivityFactory;
import jalvalix.angelshop.presenter.IndexPresenter;
import jalvalix.angelshop.presenter.IndexPresenter_Factory;
import jalvalix.angelshop.presenter.IndexPresenter_MembersInjector;
import jalvalix.angelshop.presenter.MomentsPresenter;
import jalvalix.angelshop.presenter.MomentsPresenter_Factory;
import jalvalix.angelshop.presenter.MomentsPresenter_MembersInjector;
import jalvalix.angelshop.presenter.OrderListPresenter;
import jalvalix.angelshop.presenter.OrderListPresenter_Factory;
import jalvalix.angelshop.presenter.OrderListPresenter_MembersInjector;
import jalvalix.angelshop.presenter.OrderPresenter;
import jalvalix.angelshop.presenter.OrderPresenter_Factory;
import jalvalix.angelshop.presenter.OrderPresenter_MembersInjector;
import jalvalix.angelshop.ui.fragment.CollectDisFragment;
import jalvalix.angelshop.ui.fragment.CommentDisFragment;
import jalvalix.angelshop.ui.fragment.FriendMomentsFragment;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment;
import jalvalix.angelshop.ui.fragment.GoodsQuoteFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.IndexFragment;
import jalvalix.angelshop.ui.fragment.MayLikeFragment;
import jalvalix.angelshop.ui.fragment.MayLikeFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.MineFragment;
import jalvalix.angelshop.ui.fragment.MineFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.MyDisFragment;
import jalvalix.angelshop.ui.fragment.OrderListFragment;
import jalvalix.angelshop.ui.fragment.OrderListFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.StoreGoodsFragment;
import jalvalix.angelshop.ui.fragment.StoreGoodsFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.StoreMomentFragment;
import jalvalix.angelshop.ui.fragment.StoreMomentFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.TabBalanceFragment;
import jalvalix.angelshop.ui.fragment.TabBalanceFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.TabQuotesFragment;
import jalvalix.angelshop.ui.fragment.TabQuotesFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.WantBuyFragment;
import jalvalix.angelshop.ui.fragment.WantBuyFragment_MembersInjector;
import jalvalix.angelshop.ui.fragment.base.MvpBaseFragment_MembersInjector;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the first getActivity call runs the FragmentModule factory and
   * every later call on this component returns that same Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of Context and ApiService; it is asked again on each injection instead of those values
   * being cached in fields here.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances only come from Builder.build, which has already checked that both inputs
   * are present.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers chain the two setters on the returned Builder and then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's inputs into fields; the builder itself is not kept, so later setter calls
   * on it do not affect this component.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public inject overload delegates to the private helper of the same fragment type and
   * drops its return value; the helper sets fields on the instance passed in.
   */
  @Override
  public void inject(WantBuyFragment wantBuyFragment) {
    injectWantBuyFragment(wantBuyFragment);
  }

  @Override
  public void inject(IndexFragment indexFragment) {
    injectIndexFragment(indexFragment);
  }

  @Override
  public void inject(MayLikeFragment mayLikeFragment) {
    injectMayLikeFragment(mayLikeFragment);
  }

  @Override
  public void inject(FriendMomentsFragment friendMomentsFragment) {
    injectFriendMomentsFragment(friendMomentsFragment);
  }

  /**
   * The parameter is named fragment here, but as with the other overloads only its declared type
   * decides which helper runs.
   */
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(GoodsQuoteFragment goodsQuoteFragment) {
    injectGoodsQuoteFragment(goodsQuoteFragment);
  }

  @Override
  public void inject(TabQuotesFragment tabQuotesFragment) {
    injectTabQuotesFragment(tabQuotesFragment);
  }

  @Override
  public void inject(TabBalanceFragment tabBalanceFragment) {
    injectTabBalanceFragment(tabBalanceFragment);
  }

  @Override
  public void inject(StoreGoodsFragment storeGoodsFragment) {
    injectStoreGoodsFragment(storeGoodsFragment);
  }

  @Override
  public void inject(StoreMomentFragment storeMomentFragment) {
    injectStoreMomentFragment(storeMomentFragment);
  }

  @Override
  public void inject(CommentDisFragment commentDisFragment) {}

  @Override
  public void inject(CollectDisFragment collectDisFragment) {
    injectCollectDisFragment(collectDisFragment);
  }

  @Override
  public void inject(MyDisFragment myDisFragment) {
    injectMyDisFragment(myDisFragment);
  }

  @Override
  public void inject(OrderListFragment orderListFragment) {
    injectOrderListFragment(orderListFragment);
  }

  /**
   * Fills an IndexPresenter that already received ApiService through its constructor: first the
   * application Context, then a new RsaJsonUtil. It returns the same instance so the call can nest
   * inside the fragment assignment.
   */
  private IndexPresenter injectIndexPresenter(IndexPresenter instance) {
    IndexPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    IndexPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
    return instance;
  }

  /**
   * The presenter is fully filled before it is assigned, so the fragment never holds a presenter
   * with unset fields. A new IndexPresenter is created per call, so two IndexFragments injected by
   * one component get separate presenters.
   */
  private IndexFragment injectIndexFragment(IndexFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectIndexPresenter(
            IndexPresenter_Factory.newIndexPresenter(
                Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method"))));
    return instance;
  }

  /**
   * Shared by the MayLike, CollectDis and MyDis helpers; each call fills a different
   * MomentsPresenter, so none of those fragments shares a presenter or its RsaJsonUtil.
   */
  private MomentsPresenter injectMomentsPresenter(MomentsPresenter instance) {
    MomentsPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MomentsPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
    return instance;
  }

  /**
   * Gets a MomentsPresenter and, unlike the other fragments that use that presenter, also its own
   * Context and RsaJsonUtil fields.
   */
  private MayLikeFragment injectMayLikeFragment(MayLikeFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectMomentsPresenter(
            MomentsPresenter_Factory.newMomentsPresenter(
                Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method"))));
    MayLikeFragment_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // A second RsaJsonUtil, separate from the one inside the presenter: the fragment and its
    // presenter each hold their own.
    MayLikeFragment_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
    return instance;
  }

  /**
   * Follows the IndexPresenter pattern: Context, then a new RsaJsonUtil, with ApiService already
   * passed to the constructor.
   */
  private OrderPresenter injectOrderPresenter(OrderPresenter instance) {
    OrderPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
    return instance;
  }

  /**
   * Assigns an OrderPresenter as this fragment's presenter; no fields of the fragment itself are
   * set.
   */
  private FriendMomentsFragment injectFriendMomentsFragment(FriendMomentsFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectOrderPresenter(
            OrderPresenter_Factory.newOrderPresenter(
                Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method"))));
    return instance;
  }

  /**
   * This helper and the six after it set only an ApiService field and build no presenter. If
   * AppComponent returns null, checkNotNull throws NullPointerException with the message shown and
   * the field stays unset.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GoodsQuoteFragment injectGoodsQuoteFragment(GoodsQuoteFragment instance) {
    GoodsQuoteFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TabQuotesFragment injectTabQuotesFragment(TabQuotesFragment instance) {
    TabQuotesFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WantBuyFragment injectWantBuyFragment(WantBuyFragment instance) {
    WantBuyFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private TabBalanceFragment injectTabBalanceFragment(TabBalanceFragment instance) {
    TabBalanceFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private StoreGoodsFragment injectStoreGoodsFragment(StoreGoodsFragment instance) {
    StoreGoodsFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private StoreMomentFragment injectStoreMomentFragment(StoreMomentFragment instance) {
    StoreMomentFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Wired like MyDisFragment: a fresh MomentsPresenter and nothing else.
   */
  private CollectDisFragment injectCollectDisFragment(CollectDisFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectMomentsPresenter(
            MomentsPresenter_Factory.newMomentsPresenter(
                Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method"))));
    return instance;
  }

  private MyDisFragment injectMyDisFragment(MyDisFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectMomentsPresenter(
            MomentsPresenter_Factory.newMomentsPresenter(
                Preconditions.checkNotNull(
                    appComponent.getApiService(),
                    "Cannot return null from a non-@Nullable component method"))));
    return instance;
  }

  /**
   * OrderListPresenter takes no constructor argument, so unlike the other presenters it receives
   * ApiService as a field, after the Context and the RsaJsonUtil.
   */
  private OrderListPresenter injectOrderListPresenter(OrderListPresenter instance) {
    OrderListPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    OrderListPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
    OrderListPresenter_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The fragment and its presenter both receive ApiService, each through a separate AppComponent
   * call.
   */
  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    MvpBaseFragment_MembersInjector.injectMPresenter(
        instance,
        injectOrderListPresenter(OrderListPresenter_Factory.newOrderListPresenter()));
    OrderListFragment_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two inputs. Each setter rejects null at once and returns the builder for
   * chaining, and a later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(c).build() throws IllegalStateException naming
     * FragmentModule, because the module check comes first. With both inputs set, each build call
     * returns a new component with its own cached Activity.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Passing null throws NullPointerException here instead of waiting for build.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Required because the component reads Context and ApiService from it on every inject call;
     * build rejects a builder without it.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
