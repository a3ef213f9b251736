/*
 * Declares the Dagger component that fills the injected fields of the app's activities. Its own
 * bindings come from ActivityModule, and because it depends on AppComponent it can also reach the
 * Context, ApiService and OkHttpClient that AppComponent exposes. Building an instance needs an
 * AppComponent and an ActivityModule. An activity then passes itself to the inject overload of its
 * own type before it reads any injected field. Bindings marked with ActivityScope last as long as
 * one component instance, so each component that is built gets its own copies.
 */
package jalvalix.angelshop.di.component;

import android.app.Activity;

import jalvalix.angelshop.di.AppComponent;
import jalvalix.angelshop.di.module.ActivityModule;
import jalvalix.angelshop.di.scope.ActivityScope;
import jalvalix.angelshop.ui.activity.AddDiscoveryActivity;
import jalvalix.angelshop.ui.activity.AddProductSpeciActivity;
import jalvalix.angelshop.ui.activity.AddShoppingListActivity;
import jalvalix.angelshop.ui.activity.AddressInfoActivity;
import jalvalix.angelshop.ui.activity.BankInfoActivity;
import jalvalix.angelshop.ui.activity.BookSetupActivity;
import jalvalix.angelshop.ui.activity.BuyoutActivity;
import jalvalix.angelshop.ui.activity.ChildOfferDetaiActivity;
import jalvalix.angelshop.ui.activity.ChildWantBuyDetaiActivity;
import jalvalix.angelshop.ui.activity.DoubleEvaluateActivity;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.EvaluateActivity;
import jalvalix.angelshop.ui.activity.GoodsDetailActivity;
import jalvalix.angelshop.ui.activity.LoginTipActivity;
import jalvalix.angelshop.ui.activity.LogisticsActivity;
import jalvalix.angelshop.ui.activity.LogisticsDetailActivity;
import jalvalix.angelshop.ui.activity.MainActivity;
import jalvalix.angelshop.ui.activity.MessageActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.OrderCancelActivity;
import jalvalix.angelshop.ui.activity.OrderDetailsActivity;
import jalvalix.angelshop.ui.activity.OrderSubmitActivity;
import jalvalix.angelshop.ui.activity.PayOrderActivity;
import jalvalix.angelshop.ui.activity.PostGoodsActivity;
import jalvalix.angelshop.ui.activity.PostShoppingListActivity;
import jalvalix.angelshop.ui.activity.PublishUsageActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.ReturnedGoodsListActivity;
import jalvalix.angelshop.ui.activity.ShoppingDetailActivity;
import jalvalix.angelshop.ui.activity.ShoppingListActivity;
import jalvalix.angelshop.ui.activity.WelcomeActivity;
import jalvalix.angelshop.ui.activity.WishDetailActivity;
import jalvalix.angelshop.ui.activity.discovery.DynamicDetailActivity;
import jalvalix.angelshop.ui.activity.index.CommentActivity;
import jalvalix.angelshop.ui.activity.index.DingdanxiangqingActivity;
import jalvalix.angelshop.ui.activity.index.GongsizixunActivity;
import jalvalix.angelshop.ui.activity.index.HangyezixunActivity;
import jalvalix.angelshop.ui.activity.index.MessageListActivity;
import jalvalix.angelshop.ui.activity.index.NotificationActivity;
import jalvalix.angelshop.ui.activity.index.PingLun;
import jalvalix.angelshop.ui.activity.index.RenewActivity;
import jalvalix.angelshop.ui.activity.index.RepairActivity;
import jalvalix.angelshop.ui.activity.index.ReturnActivity;
import jalvalix.angelshop.ui.activity.index.SearchKeyActivity;
import jalvalix.angelshop.ui.activity.index.YuYueActivity;
import jalvalix.angelshop.ui.activity.login.ForgetCodeActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.activity.login.PerfectInformationActivity;
import jalvalix.angelshop.ui.activity.login.RegisterActivity;
import jalvalix.angelshop.ui.activity.mine.ChangePhoneNumberActivity;
import jalvalix.angelshop.ui.activity.mine.FeedbackActivity;
import jalvalix.angelshop.ui.activity.mine.MyBalanceActivity;
import jalvalix.angelshop.ui.activity.mine.MyBoughtActivity;
import jalvalix.angelshop.ui.activity.mine.MyDiscoverActivity;
import jalvalix.angelshop.ui.activity.mine.MyOffersActivity;
import jalvalix.angelshop.ui.activity.mine.MyProductsActivity;
import jalvalix.angelshop.ui.activity.mine.MyShoppingListActivity;
import jalvalix.angelshop.ui.activity.mine.MySoldActivity;
import jalvalix.angelshop.ui.activity.mine.ReturnsActivity;
import jalvalix.angelshop.ui.activity.mine.ScoresActivity;
import jalvalix.angelshop.ui.activity.mine.SettingActivity;
import jalvalix.angelshop.ui.activity.mine.UserProfileActivity;
import jalvalix.angelshop.ui.activity.mine.WithdrawActivity;
import jalvalix.angelshop.ui.activity.mine.setting.AddressListActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangeEmailActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ChangePdActivity;
import jalvalix.angelshop.ui.activity.mine.setting.EmailVerificationActivity;
import jalvalix.angelshop.ui.activity.mine.setting.LanguageSettingActivity;
import jalvalix.angelshop.ui.activity.mine.setting.ResetTransPdActivity;

import dagger.Component;

/**
 * Activity级别的依赖组件，modules 表示它使用的Module(模块)，
 * dependencies 表示它依赖的AppComponent，
 * 编译时dagger2会生成DaggerActivityComponent，用来向下列Activity注入依赖。
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Returns the Activity bound through ActivityModule, because AppComponent exposes no Activity;
     * components or callers that depend on this one read it here.
     */
    Activity getActivity();

    /**
     * Each inject overload sets the injected fields of the activity passed in. Dagger picks those
     * fields from the declared parameter type. An activity class with no overload of its own type
     * cannot be injected here, and a subclass passed to its parent's overload gets only the
     * parent's fields.
     */
    void inject(WelcomeActivity welcomeActivity);

    /**
     * The activity must make this call before it first reads an injected field; until then those
     * fields hold their default null.
     */
    void inject(LoginActivity loginActivity);

    void inject(PerfectInformationActivity perfectInformationActivity);

    /**
     * Calling inject a second time on the same activity runs the field assignments again and
     * replaces what the first call set.
     */
    void inject(MainActivity mainActivity);

    void inject(RegisterActivity registerActivity);

    void inject(ForgetCodeActivity forgetCodeActivity);

    /**
     * ActivityScope bindings that are fetched while injecting this activity are the same objects
     * that any other activity injected by the same component instance receives.
     */
    void inject(ShoppingListActivity shoppingListActivity);

    void inject(YuYueActivity yuYueActivity);

    void inject(SearchKeyActivity searchKeyActivity);

    void inject(LoginTipActivity loginTipActivity);

    /**
     * Overloads are chosen at compile time from the argument's static type, so a reference typed
     * only as Activity cannot reach any of these methods.
     */
    void inject(CommentActivity commentActivity);

    void inject(ReportActivity reportActivity);

    void inject(LogisticsDetailActivity logisticsDetailActivity);

    void inject(OfferDetailActivity offerDetailActivity);

    /**
     * The return type is void: injection happens in place on the argument and nothing is handed
     * back.
     */
    void inject(GoodsDetailActivity goodsDetailActivity);

    void inject(PostGoodsActivity postGoodsActivity);

    void inject(AddShoppingListActivity addShoppingListActivity);

    void inject(AddProductSpeciActivity addProductSpeciActivity);

    void inject(NotificationActivity notificationActivity);

    void inject(MessageListActivity messageListActivity);

    void inject(DingdanxiangqingActivity dingdanxiangqingActivity);

    void inject(EvaluateActivity evaluateActivity);

    void inject(RepairActivity repairActivity);

    void inject(ReturnActivity returnActivity);

    void inject(RenewActivity renewActivity);

    void inject(LogisticsActivity logisticsActivity);

    void inject(AddressInfoActivity addressInfoActivity);

    void inject(BankInfoActivity bankInfoActivity);

    void inject(EditQuoteActivity editQuoteActivity);

    void inject(MessageActivity messageActivity);

    /**
     * The parameter name infoActivity has no effect; only the declared type UserProfileActivity
     * selects this overload.
     */
    void inject(UserProfileActivity infoActivity);

    void inject(DoubleEvaluateActivity doubleEvaluateActivity);

    void inject(HangyezixunActivity hangyezixunActivity);

    void inject(GongsizixunActivity gongsizixunActivity);

    void inject(PingLun pingLun);

    void inject(WishDetailActivity wishDetailActivity);

    void inject(MyDiscoverActivity myDiscoverActivity);

    void inject(DynamicDetailActivity dynamicDetailActivity);

    void inject(MyOffersActivity myOffersActivity);

    void inject(MyProductsActivity myProductsActivity);

    void inject(MyBoughtActivity myBoughtActivity);

    void inject(MyBalanceActivity myBalanceActivity);

    void inject(ScoresActivity scoresActivity);

    /**
     * Activities from the mine.setting package, such as this one, use the same component as
     * top-level activities; the package split does not change which bindings they can reach.
     */
    void inject(AddressListActivity addressListActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(SettingActivity settingActivity);

    void inject(ChildOfferDetaiActivity childOfferDetaiActivity);

    void inject(ChildWantBuyDetaiActivity childWantBuyDetaiActivity);

    void inject(OrderDetailsActivity orderDetailsActivity);

    void inject(OrderCancelActivity orderCancelActivity);

    void inject(ChangeEmailActivity changeEmailActivity);

    void inject(ResetTransPdActivity resetTransPdActivity);

    void inject(EmailVerificationActivity emailVerificationActivity);

    void inject(MyShoppingListActivity myShoppingListActivity);

    void inject(ShoppingDetailActivity shoppingDetailActivity);

    void inject(LanguageSettingActivity languageSettingActivity);

    /**
     * Every field an activity asks for must be satisfiable from ActivityModule, from the three
     * AppComponent accessors or from a type with an injectable constructor; otherwise Dagger
     * rejects this component at build time.
     */
    void inject(PayOrderActivity payOrderActivity);

    void inject(OrderSubmitActivity orderSubmitActivity);

    void inject(PostShoppingListActivity postShoppingListActivity);

    void inject(BookSetupActivity bookSetupActivity);

    void inject(PublishUsageActivity publishUsageActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(ChangePdActivity changePdActivity);

    void inject(ReturnsActivity returnsActivity);

    void inject(ReturnedGoodsListActivity returnedGoodsListActivity);

    void inject(ChangePhoneNumberActivity changePhoneNumberActivity);

    void inject(MySoldActivity mySoldActivity);

    void inject(BuyoutActivity buyoutActivity);

    /**
     * A new activity that needs injection gets its own overload added here, along with the
     * matching import.
     */
    void inject(AddDiscoveryActivity addDiscoveryActivity);
}
