/*
 * Builds the activity-level dependency graph. A Builder collects an ActivityModule and an
 * AppComponent, build() refuses to continue unless both are set, and the resulting component fills
 * an activity's injectable fields when asked. Most inject(X) methods forward to a private injectX
 * helper, which pulls a context and an API service from the AppComponent, rejects a null from
 * either with a NullPointerException, and creates a fresh RsaJsonUtil for each field that takes
 * one. Activities with a presenter first get a newly built and field-injected presenter, stored
 * through BaseActivityView_MembersInjector, and only then their own fields. The only cached state
 * is the Activity provider; every other value is fetched or built anew on each inject call.
 */
package jalvalix.angelshop.di.component;

import android.app.Activity;

import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.module.ActivityModule;
import jalvalix.angelshop.di.module.ActivityModule_ProvideActivityFactory;
import jalvalix.angelshop.presenter.AddDiscoveryPresenter;
import jalvalix.angelshop.presenter.AddDiscoveryPresenter_Factory;
import jalvalix.angelshop.presenter.AddDiscoveryPresenter_MembersInjector;
import jalvalix.angelshop.presenter.AddressInfoPresenter;
import jalvalix.angelshop.presenter.AddressInfoPresenter_Factory;
import jalvalix.angelshop.presenter.AddressInfoPresenter_MembersInjector;
import jalvalix.angelshop.presenter.DynamicDetailPresenter;
import jalvalix.angelshop.presenter.DynamicDetailPresenter_Factory;
import jalvalix.angelshop.presenter.DynamicDetailPresenter_MembersInjector;
import jalvalix.angelshop.presenter.FeedbackPresenter;
import jalvalix.angelshop.presenter.FeedbackPresenter_Factory;
import jalvalix.angelshop.presenter.FeedbackPresenter_MembersInjector;
import jalvalix.angelshop.presenter.GoodsDetailPresenter;
import jalvalix.angelshop.presenter.GoodsDetailPresenter_Factory;
import jalvalix.angelshop.presenter.GoodsDetailPresenter_MembersInjector;
import jalvalix.angelshop.presenter.MainPresenter;
import jalvalix.angelshop.presenter.MainPresenter_Factory;
import jalvalix.angelshop.presenter.MainPresenter_MembersInjector;
import jalvalix.angelshop.presenter.NotificationPresenter;
import jalvalix.angelshop.presenter.NotificationPresenter_Factory;
import jalvalix.angelshop.presenter.NotificationPresenter_MembersInjector;
import jalvalix.angelshop.presenter.OrderSubmitPresenter;
import jalvalix.angelshop.presenter.OrderSubmitPresenter_Factory;
import jalvalix.angelshop.presenter.OrderSubmitPresenter_MembersInjector;
import jalvalix.angelshop.presenter.PayOrderPresenter;
import jalvalix.angelshop.presenter.PayOrderPresenter_Factory;
import jalvalix.angelshop.presenter.PayOrderPresenter_MembersInjector;
import jalvalix.angelshop.presenter.PostGoodsPresenter;
import jalvalix.angelshop.presenter.PostGoodsPresenter_Factory;
import jalvalix.angelshop.presenter.PostGoodsPresenter_MembersInjector;
import jalvalix.angelshop.presenter.PublishUsagePresenter;
import jalvalix.angelshop.presenter.PublishUsagePresenter_Factory;
import jalvalix.angelshop.presenter.PublishUsagePresenter_MembersInjector;
import jalvalix.angelshop.presenter.ReportPresenter;
import jalvalix.angelshop.presenter.ReportPresenter_Factory;
import jalvalix.angelshop.presenter.ReportPresenter_MembersInjector;
import jalvalix.angelshop.presenter.SearchKeyPresenter;
import jalvalix.angelshop.presenter.SearchKeyPresenter_Factory;
import jalvalix.angelshop.presenter.SearchKeyPresenter_MembersInjector;
import jalvalix.angelshop.presenter.WishPresenter;
import jalvalix.angelshop.presenter.WishPresenter_Factory;
import jalvalix.angelshop.presenter.WishPresenter_MembersInjector;
import jalvalix.angelshop.ui.activity.AddDiscoveryActivity;
import jalvalix.angelshop.ui.activity.AddProductSpeciActivity;
import jalvalix.angelshop.ui.activity.AddProductSpeciActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.AddShoppingListActivity;
import jalvalix.angelshop.ui.activity.AddShoppingListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.AddressInfoActivity;
import jalvalix.angelshop.ui.activity.AddressInfoActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.BankInfoActivity;
import jalvalix.angelshop.ui.activity.BankInfoActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.BookSetupActivity;
import jalvalix.angelshop.ui.activity.BookSetupActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.BuyoutActivity;
import jalvalix.angelshop.ui.activity.BuyoutActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.ChildOfferDetaiActivity;
import jalvalix.angelshop.ui.activity.ChildOfferDetaiActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.DoubleEvaluateActivity;
import jalvalix.angelshop.ui.activity.DoubleEvaluateActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.EditQuoteActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.EvaluateActivity;
import jalvalix.angelshop.ui.activity.EvaluateActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.LoginTipActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.LogisticsActivity;
import jalvalix.angelshop.ui.activity.LogisticsActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MainActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.MessageActivity;
import jalvalix.angelshop.ui.activity.MessageActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.OrderCancelActivity;
import jalvalix.angelshop.ui.activity.OrderCancelActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.OrderSubmitActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.PublishUsageActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.ReportActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.ReturnedGoodsListActivity;
import jalvalix.angelshop.ui.activity.ReturnedGoodsListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.ShoppingListActivity;
import jalvalix.angelshop.ui.activity.ShoppingListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.ui.activity.WishDetailActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivityView_MembersInjector;
import jalvalix.angelshop.ui.activity.discovery.DynamicDetailActivity;
import jalvalix.angelshop.ui.activity.index.CommentActivity;
import jalvalix.angelshop.ui.activity.index.CommentActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.GongsizixunActivity;
import jalvalix.angelshop.ui.activity.index.GongsizixunActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.HangyezixunActivity;
import jalvalix.angelshop.ui.activity.index.HangyezixunActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.MessageListActivity;
import jalvalix.angelshop.ui.activity.index.MessageListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.NotificationActivity;
import jalvalix.angelshop.ui.activity.index.PingLun;
import jalvalix.angelshop.ui.activity.index.PingLun_MembersInjector;
import jalvalix.angelshop.ui.activity.index.RenewActivity;
import jalvalix.angelshop.ui.activity.index.RenewActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.RepairActivity;
import jalvalix.angelshop.ui.activity.index.RepairActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.ReturnActivity;
import jalvalix.angelshop.ui.activity.index.ReturnActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.index.SearchKeyActivity;
import jalvalix.angelshop.ui.activity.index.YuYueActivity;
import jalvalix.angelshop.ui.activity.login.ForgetCodeActivity;
import jalvalix.angelshop.ui.activity.login.ForgetCodeActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.login.PerfectInformationActivity;
import jalvalix.angelshop.ui.activity.login.PerfectInformationActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.login.RegisterActivity;
import jalvalix.angelshop.ui.activity.login.RegisterActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.ChangePhoneNumberActivity;
import jalvalix.angelshop.ui.activity.mine.ChangePhoneNumberActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.FeedbackActivity;
import jalvalix.angelshop.ui.activity.mine.FeedbackActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MyBalanceActivity;
import jalvalix.angelshop.ui.activity.mine.MyBalanceActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MyBoughtActivity;
import jalvalix.angelshop.ui.activity.mine.MyBoughtActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MyDiscoverActivity;
import jalvalix.angelshop.ui.activity.mine.MyOffersActivity;
import jalvalix.angelshop.ui.activity.mine.MyOffersActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MyProductsActivity;
import jalvalix.angelshop.ui.activity.mine.MyProductsActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.MySoldActivity;
import jalvalix.angelshop.ui.activity.mine.MySoldActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.ReturnsActivity;
import jalvalix.angelshop.ui.activity.mine.ReturnsActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.ScoresActivity;
import jalvalix.angelshop.ui.activity.mine.ScoresActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.SettingActivity;
import jalvalix.angelshop.ui.activity.mine.SettingActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.UserProfileActivity;
import jalvalix.angelshop.ui.activity.mine.UserProfileActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.WithdrawActivity;
import jalvalix.angelshop.ui.activity.mine.WithdrawActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.ChangeEmailActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangeEmailActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.ChangePdActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangePdActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.EmailVerificationActivity;
import jalvalix.angelshop.ui.activity.mine.setting.EmailVerificationActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.LanguageSettingActivity;
import jalvalix.angelshop.ui.activity.mine.setting.LanguageSettingActivity_MembersInjector;
import jalvalix.angelshop.ui.activity.mine.setting.ResetTransPdActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ResetTransPdActivity_MembersInjector;
import jalvalix.angelshop.util.RsaJsonUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each public inject method is a thin wrapper, and its private helper does the work and returns
 * the same object it was given. The wrapper discards that return value. Helpers never keep what
 * they fetch, so two inject calls on one activity each make their own context() and
 * getApiService() calls and build their own new objects.
 */
public final class DaggerActivityComponent implements ActivityComponent {
	/**
	 * Source of context() and getApiService() for every injection helper. It is set once in
	 * initialize from a Builder that has already refused null, so helpers call it without checking
	 * it. What it returns, though, is passed through Preconditions.checkNotNull on every use.
	 */
	private AppComponent appComponent;
	
	/**
	 * Wrapped in DoubleCheck, so the first get() runs the module's activity factory and every
	 * later get() on this component returns that same cached Activity, even under concurrent
	 * calls.
	 */
	private Provider<Activity> provideActivityProvider;
	
	/**
	 * The constructor is private, so the only way in is Builder.build(). That method guarantees
	 * both builder fields are non-null before initialize reads them.
	 */
	private DaggerActivityComponent(Builder builder) {
		initialize(builder);
	}
	
	/**
	 * Returns a fresh Builder each time. Both activityModule(...) and appComponent(...) must be
	 * called, in either order, before build() will succeed.
	 */
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * Copies the builder's state into this component. Nothing is asked of the module yet:
	 * DoubleCheck defers the factory call until the first getActivity(), so building a component
	 * does not by itself create or look up an Activity.
	 */
	private void initialize(final Builder builder) {
		// Reads builder.activityModule, which build() has already checked. The factory keeps that
		// module for as long as this component lives.
		provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
		this.appComponent = builder.appComponent;
		
	}
	

	/**
	 * Returns the Activity cached by the double-checked provider. For example, two calls to
	 * getActivity() on one component yield the identical object, and only the first call reaches
	 * the module.
	 */
	@Override
	public Activity getActivity() {
		return provideActivityProvider.get();
	}

	/**
	 * Forwards to the helper below. Every non-empty wrapper in this class follows this pattern,
	 * existing only to satisfy ActivityComponent and pass the activity on.
	 */
	@Override
	public void inject(GongsizixunActivity activity) {
		injectGongsizixunActivity(activity);
	}
	/**
	 * Sets three fields in a fixed order: mContext, then a new RsaJsonUtil, then the API service.
	 * Each argument is produced just before its setter runs. So a null from getApiService() throws
	 * NullPointerException after the first two fields are already assigned, leaving the activity
	 * partly filled.
	 */
	private GongsizixunActivity injectGongsizixunActivity(GongsizixunActivity instance) {
		GongsizixunActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		GongsizixunActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		GongsizixunActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(HangyezixunActivity activity) {
		injectHangyezixunActivity(activity);
	}
	/**
	 * Mirrors injectGongsizixunActivity field for field and in the same order: context,
	 * RsaJsonUtil, API service. Reordering these calls changes which fields are already set when a
	 * later null check fails.
	 */
	private HangyezixunActivity injectHangyezixunActivity(HangyezixunActivity instance) {
		HangyezixunActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		HangyezixunActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		HangyezixunActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(AddressListActivity activity) {
		injectAddressListActivity(activity);
	}
	/**
	 * Here the API service is checked before the RsaJsonUtil is built. A null API service
	 * therefore stops injection with only mContext set and no RsaJsonUtil object created at all.
	 */
	private AddressListActivity injectAddressListActivity(AddressListActivity instance) {
		AddressListActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		AddressListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		AddressListActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	@Override
	public void inject(ChangePhoneNumberActivity activity) {
		injectChangePhoneNumberActivity(activity);
	}
	/**
	 * Only the API service is injected into ChangePhoneNumberActivity. This component sets no
	 * context or RsaJsonUtil on it.
	 */
	private ChangePhoneNumberActivity injectChangePhoneNumberActivity(ChangePhoneNumberActivity instance) {
		ChangePhoneNumberActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ScoresActivity activity) {injectScoresActivity(activity);}
	/**
	 * Uses the same three dependencies and the same order as injectAddressListActivity: context,
	 * API service, then a new RsaJsonUtil. Both null checks come first, so the RsaJsonUtil is only
	 * constructed after both app-level values are confirmed non-null.
	 */
	private ScoresActivity injectScoresActivity(ScoresActivity instance) {
		ScoresActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		ScoresActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		ScoresActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	@Override
	public void inject(MessageListActivity activity) {injectMessageListActivity(activity);}
	/**
	 * Order is context, RsaJsonUtil, API service. The RsaJsonUtil is already built and assigned by
	 * the time the API-service check runs, so a failure there leaves two of the three fields set.
	 */
	private MessageListActivity injectMessageListActivity(MessageListActivity instance) {
		MessageListActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		MessageListActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		MessageListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(DingdanxiangqingActivity activity) {injectDingdanxiangqingActivity(activity);}
	/**
	 * Follows the context, RsaJsonUtil, API service order. Its RsaJsonUtil is a separate instance
	 * from the one held by any other activity, because each helper call uses new.
	 */
	private DingdanxiangqingActivity injectDingdanxiangqingActivity(DingdanxiangqingActivity instance) {
		DingdanxiangqingActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		DingdanxiangqingActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		DingdanxiangqingActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(PingLun activity) {injectPingLun(activity);}
	/**
	 * Same three fields, in the same order, as injectMessageListActivity. Because the RsaJsonUtil
	 * is built per call, injecting the same PingLun twice replaces its first RsaJsonUtil with a
	 * second, distinct one.
	 */
	private PingLun injectPingLun(PingLun instance) {
		PingLun_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		PingLun_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		PingLun_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(YuYueActivity activity) {

	}

	@Override
	public void inject(PerfectInformationActivity activity) {injectPerfectInformationActivity(activity);}
	/**
	 * Order is context, API service, RsaJsonUtil, shared with the AddressList and Scores helpers.
	 * Both checked values are fetched before any object is constructed.
	 */
	private PerfectInformationActivity injectPerfectInformationActivity(PerfectInformationActivity instance) {
		PerfectInformationActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		PerfectInformationActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		PerfectInformationActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	@Override
	public void inject(RepairActivity activity) {injectRepairActivity(activity);}
	/**
	 * RepairActivity receives only the API service. A single null check decides whether the whole
	 * injection succeeds, or throws with nothing set.
	 */
	private RepairActivity injectRepairActivity(RepairActivity instance) {
		RepairActivity_MembersInjector.injectApiService(instance,Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ReturnActivity activity) {injectReturnActivity(activity);}
	/**
	 * Works like injectRepairActivity: one field and one null check, so the result is all or
	 * nothing.
	 */
	private ReturnActivity injectReturnActivity(ReturnActivity instance) {
		ReturnActivity_MembersInjector.injectApiService(instance,Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(RenewActivity activity) {injectRenewActivity(activity);}
	/**
	 * Order is context, RsaJsonUtil, API service. The two null checks sit on either side of the
	 * RsaJsonUtil assignment, so a failure in the second check leaves mContext and the RsaJsonUtil
	 * in place.
	 */
	private RenewActivity injectRenewActivity(RenewActivity instance) {
		RenewActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		RenewActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		RenewActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(CommentActivity activity) {injectCommentActivity(activity);}
	/**
	 * Same dependencies and order as injectRenewActivity. Each value goes through
	 * CommentActivity_MembersInjector, which applies only to this activity type.
	 */
	private CommentActivity injectCommentActivity(CommentActivity instance) {
		CommentActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(),
				"Cannot return null from a non-@Nullable component method"));
		CommentActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		CommentActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(),
				"Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(WelcomeActivity activity) {

	}

	@Override
	public void inject(MainActivity activity) {
		injectMainActivity(activity);
	}
	/**
	 * Receives a presenter that MainPresenter_Factory.newMainPresenter has just built with the
	 * context and the API service, so only a new RsaJsonUtil is added here. It returns the same
	 * presenter, which lets the call nest directly inside injectMPresenter.
	 */
	private MainPresenter injectMainPresenter(MainPresenter instance) {
		MainPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * The nested call is evaluated inside out. First context() is checked, then getApiService(),
	 * then the presenter is constructed, field-injected, and stored as mPresenter through the
	 * base-class injector. The activity's own apiService field is set last, from a second
	 * getApiService() call. Each call builds a new MainPresenter. For example, injecting one
	 * MainActivity twice leaves it holding the second presenter, and the first is no longer
	 * referenced by it.
	 */
	private MainActivity injectMainActivity(MainActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectMainPresenter(MainPresenter_Factory.newMainPresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		MainActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(RegisterActivity activity) {
		injectRegisterActivity(activity);
	}
	/**
	 * The API service comes first, then a new RsaJsonUtil; no context is injected. A null API
	 * service throws before any RsaJsonUtil is created.
	 */
	private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
		RegisterActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		RegisterActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	@Override
	public void inject(ForgetCodeActivity activity) {
		injectForgetCodeActivity(activity);
	}
	/**
	 * ForgetCodeActivity and LoginActivity below each take only the API service. Either injection
	 * sets that one field or throws with nothing set.
	 */
	private ForgetCodeActivity injectForgetCodeActivity(ForgetCodeActivity instance) {
		ForgetCodeActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(LoginActivity activity) {
		injectLoginActivity(activity);
	}
	private LoginActivity injectLoginActivity(LoginActivity instance) {
		LoginActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(NotificationActivity activity) {
		injectNotificationActivity(activity);
	}
	/**
	 * NotificationPresenter_Factory takes only the API service, so the context and a new
	 * RsaJsonUtil are set here as fields, context first. A null context throws after the presenter
	 * object exists but before it is stored. In that case the activity's mPresenter is left
	 * untouched.
	 */
	private NotificationPresenter injectNotificationPresenter(NotificationPresenter instance) {
		NotificationPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		NotificationPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * The activity's only injected member is mPresenter. getApiService() is checked first, the
	 * presenter is built, and then context() is checked inside injectNotificationPresenter.
	 */
	private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectNotificationPresenter(NotificationPresenter_Factory.newNotificationPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(SearchKeyActivity activity) {
		injectSearchKeyActivity(activity);
	}
	/**
	 * Uses the same split as NotificationPresenter: the API service goes in through the
	 * constructor, and the context and RsaJsonUtil are set as fields, context first.
	 */
	private SearchKeyPresenter injectSearchKeyPresenter(SearchKeyPresenter instance) {
		SearchKeyPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		SearchKeyPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * As with NotificationActivity, mPresenter is the only field set on the activity, and the API
	 * service reaches it only as the presenter's constructor argument.
	 */
	private SearchKeyActivity injectSearchKeyActivity(SearchKeyActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectSearchKeyPresenter(SearchKeyPresenter_Factory.newSearchKeyPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(FeedbackActivity activity) {
		injectFeedbackActivity(activity);
	}
	/**
	 * FeedbackPresenter receives both the context and the API service through its factory, so
	 * RsaJsonUtil is the only field filled here.
	 */
	private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
		FeedbackPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * getApiService() is called twice, once for the presenter's constructor and once for the
	 * activity's own field. The presenter is stored before the second call is checked. So a null
	 * there leaves mPresenter set but apiService unset.
	 */
	private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectFeedbackPresenter(FeedbackPresenter_Factory.newFeedbackPresenter(
							Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
							Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		FeedbackActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(DynamicDetailActivity activity) {
		injectDynamicDetailActivity(activity);
	}
	/**
	 * The constructor takes the API service. The context and RsaJsonUtil follow as fields, in that
	 * order.
	 */
	private DynamicDetailPresenter injectDynamicDetailPresenter(DynamicDetailPresenter instance) {
		DynamicDetailPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		DynamicDetailPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * Only mPresenter is set on DynamicDetailActivity itself. Every other dependency reaches the
	 * presenter, not the activity.
	 */
	private DynamicDetailActivity injectDynamicDetailActivity(DynamicDetailActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectDynamicDetailPresenter(DynamicDetailPresenter_Factory.newDynamicDetailPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(UserProfileActivity activity) {
		injectUserProfileActivity(activity);
	}
	/**
	 * The API service is the one field; a null from getApiService() throws before anything is
	 * assigned.
	 */
	private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
		UserProfileActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(AddDiscoveryActivity activity) {
		injectAddDiscoveryActivity(activity);
	}
	/**
	 * The presenter is already built with the context and API service, so RsaJsonUtil is the one
	 * field added.
	 */
	private AddDiscoveryPresenter injectAddDiscoveryPresenter(AddDiscoveryPresenter instance) {
		AddDiscoveryPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	/**
	 * Unlike FeedbackActivity, this activity takes no API service field of its own; mPresenter is
	 * its only injected member.
	 */
	private AddDiscoveryActivity injectAddDiscoveryActivity(AddDiscoveryActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectAddDiscoveryPresenter(AddDiscoveryPresenter_Factory.newAddDiscoveryPresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(EmailVerificationActivity activity) {
		injectEmailVerificationActivity(activity);
	}
	/**
	 * Each helper from here to injectResetTransPdActivity sets a single apiService field after one
	 * null check. None of them builds an RsaJsonUtil or asks for a context.
	 */
	private EmailVerificationActivity injectEmailVerificationActivity(EmailVerificationActivity instance) {
		EmailVerificationActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ChangePdActivity changeTransactionPdActivity) {
		injectChangePdActivity(changeTransactionPdActivity);
	}
	private ChangePdActivity injectChangePdActivity(ChangePdActivity instance) {
		ChangePdActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ChangeEmailActivity changeEmailActivity) {
		injectChangeEmailActivity(changeEmailActivity);
	}
	private ChangeEmailActivity injectChangeEmailActivity(ChangeEmailActivity instance) {
		ChangeEmailActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ResetTransPdActivity resetTransPdActivity) {
		injectResetTransPdActivity(resetTransPdActivity);
	}
	private ResetTransPdActivity injectResetTransPdActivity(ResetTransPdActivity instance) {
		ResetTransPdActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(AddShoppingListActivity addShoppingListActivity) {
		injectAddShoppingListActivity(addShoppingListActivity);
	}
	/**
	 * The helpers from here through injectShoppingDetailActivity also inject only the API service,
	 * each through its own activity's MembersInjector.
	 */
	private AddShoppingListActivity injectAddShoppingListActivity(AddShoppingListActivity instance) {
		AddShoppingListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(PostShoppingListActivity postShoppingListActivity) {
		injectPostShoppingListActivity(postShoppingListActivity);
	}
	private PostShoppingListActivity injectPostShoppingListActivity(PostShoppingListActivity instance) {
		PostShoppingListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(SettingActivity settingActivity) {
		injectSettingActivity(settingActivity);
	}
	private SettingActivity injectSettingActivity(SettingActivity instance) {
		SettingActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ShoppingDetailActivity quoteDetailActivity) {
		injectShoppingDetailActivity(quoteDetailActivity);
	}
	private ShoppingDetailActivity injectShoppingDetailActivity(ShoppingDetailActivity instance) {
		ShoppingDetailActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(PostGoodsActivity postGoodsActivity) {
		injectPostGoodsActivity(postGoodsActivity);
	}
	/**
	 * The presenter is already built with the context and API service, so only a new RsaJsonUtil
	 * is attached here.
	 */
	private PostGoodsPresenter injectPostGoodsPresenter(PostGoodsPresenter instance) {
		PostGoodsPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * The API service is requested twice: once for the presenter's constructor and once for the
	 * activity's field. The presenter is assigned before the second request is checked.
	 */
	private PostGoodsActivity injectPostGoodsActivity(PostGoodsActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectPostGoodsPresenter(PostGoodsPresenter_Factory.newPostGoodsPresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		PostGoodsActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(AddProductSpeciActivity addProductSpeciActivity) {
		injectAddProductSpeciActivity(addProductSpeciActivity);
	}
	/**
	 * Single-field helpers, here and in injectEditQuoteActivity: only the API service, behind one
	 * null check.
	 */
	private AddProductSpeciActivity injectAddProductSpeciActivity(AddProductSpeciActivity instance) {
		AddProductSpeciActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(EditQuoteActivity editQuoteActivity) {
		injectEditQuoteActivity(editQuoteActivity);
	}
	private EditQuoteActivity injectEditQuoteActivity(EditQuoteActivity instance) {
		EditQuoteActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ReportActivity reportActivity) {
		injectReportActivity(reportActivity);

	}
	/**
	 * ReportPresenter takes the context and API service through its factory, so only an
	 * RsaJsonUtil is injected afterwards.
	 */
	private ReportPresenter injectReportPresenter(ReportPresenter instance) {
		ReportPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * Same sequence as injectPostGoodsActivity: presenter stored first, then the activity's
	 * apiService field from a separate getApiService() call.
	 */
	private ReportActivity injectReportActivity(ReportActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectReportPresenter(ReportPresenter_Factory.newReportPresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		ReportActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ShoppingListActivity shoppingListActivity) {
		injectShoppingListActivity(shoppingListActivity);
	}
	/**
	 * The API service is the only field; the same holds for injectMyOffersActivity below.
	 */
	private ShoppingListActivity injectShoppingListActivity(ShoppingListActivity instance) {
		ShoppingListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(MyOffersActivity myQuotesActivity) {
		injectMyOffersActivity(myQuotesActivity);
	}
	private MyOffersActivity injectMyOffersActivity(MyOffersActivity instance) {
		MyOffersActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(GoodsDetailActivity goodsDetailActivity) {
		injectGoodsDetailActivity(goodsDetailActivity);
	}
	/**
	 * Only RsaJsonUtil is added here, since the constructor call in injectGoodsDetailActivity
	 * already passed the context and API service.
	 */
	private GoodsDetailPresenter injectGoodsDetailPresenter(GoodsDetailPresenter instance) {
		GoodsDetailPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * Main, Feedback, PostGoods and Report add apiService after mPresenter, but this activity gets
	 * mContext instead. context() is therefore called twice, once for the presenter and once for
	 * the activity.
	 */
	private GoodsDetailActivity injectGoodsDetailActivity(GoodsDetailActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectGoodsDetailPresenter(GoodsDetailPresenter_Factory.newGoodsDetailPresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		GoodsDetailActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(MyShoppingListActivity myShoppingListActivity) {
		injectMyShoppingListActivity(myShoppingListActivity);
	}
	/**
	 * The API service is the only field.
	 */
	private MyShoppingListActivity injectMyShoppingListActivity(MyShoppingListActivity instance) {
		MyShoppingListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(OrderSubmitActivity orderSubmitActivity) {
		injectOrderSubmitActivity(orderSubmitActivity);
	}
	/**
	 * The factory takes only the API service, so the context and a new RsaJsonUtil are set here as
	 * fields, context first.
	 */
	private OrderSubmitPresenter injectOrderSubmitPresenter(OrderSubmitPresenter instance) {
		OrderSubmitPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		OrderSubmitPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * mPresenter is the only member set on OrderSubmitActivity.
	 */
	private OrderSubmitActivity injectOrderSubmitActivity(OrderSubmitActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectOrderSubmitPresenter(OrderSubmitPresenter_Factory.newOrderSubmitPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(AddressInfoActivity addressInfoActivity) {
		injectAddressInfoActivity(addressInfoActivity);
	}
	/**
	 * Field order is context, RsaJsonUtil, API service. The API service also arrives as the
	 * constructor argument in injectAddressInfoActivity, so the presenter receives values from two
	 * separate getApiService() calls.
	 */
	private AddressInfoPresenter injectAddressInfoPresenter(AddressInfoPresenter instance) {
		AddressInfoPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		AddressInfoPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		AddressInfoPresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}
	/**
	 * After mPresenter, the activity gets its own context, API service and a second, separate
	 * RsaJsonUtil. Counting the presenter's share, one injection calls getApiService() three times
	 * and context() twice and creates two RsaJsonUtil objects. A null from any of these calls
	 * throws with every earlier assignment already made.
	 */
	private AddressInfoActivity injectAddressInfoActivity(AddressInfoActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectAddressInfoPresenter(AddressInfoPresenter_Factory.newAddressInfoPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		AddressInfoActivity_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		AddressInfoActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		AddressInfoActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}

	@Override
	public void inject(PayOrderActivity payOrderActivity) {
		injectPayOrderActivity(payOrderActivity);
	}
	/**
	 * The factory takes only the API service; the context and then a new RsaJsonUtil are added
	 * here as fields.
	 */
	private PayOrderPresenter injectPayOrderPresenter(PayOrderPresenter instance) {
		PayOrderPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		PayOrderPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * mPresenter is the only member set on PayOrderActivity.
	 */
	private PayOrderActivity injectPayOrderActivity(PayOrderActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectPayOrderPresenter(PayOrderPresenter_Factory.newPayOrderPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(PublishUsageActivity publishUsageActivity) {
		injectPublishUsageActivity(publishUsageActivity);

	}
	/**
	 * The presenter was constructed with the context and API service, so only an RsaJsonUtil is
	 * injected here.
	 */
	private PublishUsagePresenter injectPublishUsagePresenter(PublishUsagePresenter instance) {
		PublishUsagePresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * mPresenter is the only member set on PublishUsageActivity; both app-level values go to the
	 * presenter's constructor.
	 */
	private PublishUsageActivity injectPublishUsageActivity(PublishUsageActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectPublishUsagePresenter(PublishUsagePresenter_Factory.newPublishUsagePresenter(
				Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(OrderDetailsActivity orderDetailsActivity) {
		injectOrderDetailsActivity(orderDetailsActivity);
	}
	/**
	 * The API service is the only field.
	 */
	private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
		OrderDetailsActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(MyProductsActivity myProductsActivity) {
		injectMyProductsActivity(myProductsActivity);
	}private MyProductsActivity injectMyProductsActivity(MyProductsActivity instance) {
		MyProductsActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(MyDiscoverActivity myDiscoverActivity) {

	}

	@Override
	public void inject(WishDetailActivity wishDetailActivity) {
		injectWishDetailActivity(wishDetailActivity);
	}
	/**
	 * WishPresenter's factory takes the API service; the context and a new RsaJsonUtil are added
	 * here, context first.
	 */
	private WishPresenter injectWishPresenter(WishPresenter instance) {
		WishPresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"));
		WishPresenter_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		return instance;
	}
	/**
	 * WishDetailActivity is wired to a WishPresenter, and mPresenter is its only injected member.
	 */
	private WishDetailActivity injectWishDetailActivity(WishDetailActivity instance) {
		BaseActivityView_MembersInjector.injectMPresenter(instance, injectWishPresenter(WishPresenter_Factory.newWishPresenter(
				Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"))));
		return instance;
	}

	@Override
	public void inject(MyBoughtActivity myBoughtActivity) {
		injectMyBoughtActivity(myBoughtActivity);
	}
	/**
	 * From here through injectLoginTipActivity, every helper except injectBuyoutActivity sets only
	 * apiService, after a single null check. Such an injection either sets that one field or
	 * throws with nothing set.
	 */
	private MyBoughtActivity injectMyBoughtActivity(MyBoughtActivity instance) {
		MyBoughtActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(MySoldActivity mySoldActivity) {
		injectMySoldActivity(mySoldActivity);
	}
	private MySoldActivity injectMySoldActivity(MySoldActivity instance) {
		MySoldActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(LogisticsActivity logisticsActivity) {
		injectLogisticsActivity(logisticsActivity);
	}
	private LogisticsActivity injectLogisticsActivity(LogisticsActivity instance) {
		LogisticsActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(WithdrawActivity withdrawActivity) {
		injectWithdrawActivity(withdrawActivity);
	}
	private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
		WithdrawActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(BankInfoActivity bankInfoActivity) {
		injectBankInfoActivity(bankInfoActivity);
	}
	/**
	 * This helper names its parameter after the activity rather than instance. The behaviour is
	 * unchanged: it sets apiService and returns the same object.
	 */
	private BankInfoActivity injectBankInfoActivity(BankInfoActivity bankInfoActivity) {
		BankInfoActivity_MembersInjector.injectApiService(bankInfoActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return bankInfoActivity;
	}

	@Override
	public void inject(MessageActivity messageActivity) {
		injectMessageActivity(messageActivity);
	}
	private MessageActivity injectMessageActivity(MessageActivity messageActivity) {
		MessageActivity_MembersInjector.injectApiService(messageActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return messageActivity;
	}

	@Override
	public void inject(OrderCancelActivity orderCancelActivity) {
		injectOrderCancelActivity(orderCancelActivity);
	}
	private OrderCancelActivity injectOrderCancelActivity(OrderCancelActivity orderCancelActivity) {
		OrderCancelActivity_MembersInjector.injectApiService(orderCancelActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return orderCancelActivity;
	}

	@Override
	public void inject(EvaluateActivity evaluateActivity) {
		injectEvaluateActivity(evaluateActivity);
	}
	private EvaluateActivity injectEvaluateActivity(EvaluateActivity evaluateActivity) {
		EvaluateActivity_MembersInjector.injectApiService(evaluateActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return evaluateActivity;
	}

	@Override
	public void inject(DoubleEvaluateActivity doubleEvaluateActivity) {
		injectDoubleEvaluateActivity(doubleEvaluateActivity);
	}
	private DoubleEvaluateActivity injectDoubleEvaluateActivity(DoubleEvaluateActivity doubleEvaluateActivity) {
		DoubleEvaluateActivity_MembersInjector.injectApiService(doubleEvaluateActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return doubleEvaluateActivity;
	}

	@Override
	public void inject(OfferDetailActivity offerDetailActivity) {
		injectOfferDetailActivity(offerDetailActivity);
	}
	private OfferDetailActivity injectOfferDetailActivity(OfferDetailActivity offerDetailActivity) {
		OfferDetailActivity_MembersInjector.injectApiService(offerDetailActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return offerDetailActivity;
	}

	@Override
	public void inject(ChildOfferDetaiActivity childOfferDetaiActivity) {
		injectChildOfferDetaiActivity(childOfferDetaiActivity);
	}
	private ChildOfferDetaiActivity injectChildOfferDetaiActivity(ChildOfferDetaiActivity childOfferDetaiActivity) {
		ChildOfferDetaiActivity_MembersInjector.injectApiService(childOfferDetaiActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return childOfferDetaiActivity;
	}

	@Override
	public void inject(MyBalanceActivity myBalanceActivity) {
		injectMyBalanceActivity(myBalanceActivity);
	}
	/**
	 * The API service is the only field.
	 */
	private MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity instance) {
		MyBalanceActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(LanguageSettingActivity languageSettingActivity) {
		injectLanguageSettingActivity(languageSettingActivity);
	}
	private LanguageSettingActivity injectLanguageSettingActivity(LanguageSettingActivity languageSettingActivity) {
		LanguageSettingActivity_MembersInjector.injectApiService(languageSettingActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return languageSettingActivity;
	}

	@Override
	public void inject(ChildWantBuyDetaiActivity childWantBuyDetaiActivity) {
		injectChildWantBuyDetaiActivity(childWantBuyDetaiActivity);
	}
	private ChildWantBuyDetaiActivity injectChildWantBuyDetaiActivity(ChildWantBuyDetaiActivity childWantBuyDetaiActivity) {
		ChildWantBuyDetaiActivity_MembersInjector.injectApiService(childWantBuyDetaiActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return childWantBuyDetaiActivity;
	}

	@Override
	public void inject(LogisticsDetailActivity logisticsDetailActivity) {
		injectLogisticsDetailActivity(logisticsDetailActivity);
	}
	private LogisticsDetailActivity injectLogisticsDetailActivity(LogisticsDetailActivity logisticsDetailActivity) {
		LogisticsDetailActivity_MembersInjector.injectApiService(logisticsDetailActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return logisticsDetailActivity;
	}

	@Override
	public void inject(BookSetupActivity bookSetupActivity) {
		injectBookSetupActivity(bookSetupActivity);
	}
	private BookSetupActivity injectBookSetupActivity(BookSetupActivity bookSetupActivity) {
		BookSetupActivity_MembersInjector.injectApiService(bookSetupActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return bookSetupActivity;
	}

	@Override
	public void inject(BuyoutActivity buyoutActivity) {
		injectBuyoutActivity(buyoutActivity);
	}
	/**
	 * Besides injectRegisterActivity, this is the only activity helper that gives an RsaJsonUtil
	 * without a context. Here the RsaJsonUtil is built and set before the API-service check, the
	 * reverse of Register's order.
	 */
	private BuyoutActivity injectBuyoutActivity(BuyoutActivity instance) {
		BuyoutActivity_MembersInjector.injectRsaJsonUtil(instance, new RsaJsonUtil());
		BuyoutActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	@Override
	public void inject(ReturnedGoodsListActivity returnedGoodsListActivity)  {
		injectReturnedGoodsListActivity(returnedGoodsListActivity);
	}
	private ReturnedGoodsListActivity injectReturnedGoodsListActivity(ReturnedGoodsListActivity returnedGoodsListActivity) {
		ReturnedGoodsListActivity_MembersInjector.injectApiService(returnedGoodsListActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return returnedGoodsListActivity;
	}

	@Override
	public void inject(ReturnsActivity returnsActivity) {injectReturnsActivity(returnsActivity);}
	private ReturnsActivity injectReturnsActivity(ReturnsActivity returnsActivity) {
		ReturnsActivity_MembersInjector.injectApiService(returnsActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return returnsActivity;
	}

	@Override
	public void inject(LoginTipActivity loginTipActivity) {
		injectLoginTipActivity(loginTipActivity);
	}
	private LoginTipActivity injectLoginTipActivity(LoginTipActivity loginTipActivity) {
		LoginTipActivity_MembersInjector.injectApiService(loginTipActivity, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
		return loginTipActivity;
	}


	/**
	 * Collects the two inputs the component needs. Each setter rejects null at once and returns
	 * this for chaining. Calling a setter twice keeps the last value.
	 */
	public static final class Builder {
		/**
		 * Stays null until activityModule(...) is called, and build() refuses to proceed while it
		 * is.
		 */
		private ActivityModule activityModule;
		/**
		 * Stays null until appComponent(...) is called. Once set, every injection helper depends
		 * on it.
		 */
		private AppComponent appComponent;
		
		/**
		 * Reachable only through DaggerActivityComponent.builder().
		 */
		private Builder() {
		}
		
		public ActivityComponent build() {
			// The setters already reject null, so these checks only catch a dependency that was
			// never set. For example, omitting activityModule(...) throws IllegalStateException
			// with the message "jalvalix.angelshop.di.module.ActivityModule must be set", built
			// from the canonical class name.
			if (activityModule == null) {
				throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			// The builder is passed to initialize, which reads both fields once. Changing the
			// builder afterwards does not affect this component. Calling build() twice yields two
			// components, each with its own DoubleCheck cache, so the module's provide method runs
			// once per component rather than once per builder.
			return new DaggerActivityComponent(this);
		}

		/**
		 * Preconditions.checkNotNull with no message throws NullPointerException for null. So a
		 * null module fails here, at the setter, rather than later in build().
		 */
		public Builder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		/**
		 * Same null rule as activityModule(...): a null argument throws immediately, so the
		 * build() check for appComponent can only fire when this setter was never called.
		 */
		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}


}
