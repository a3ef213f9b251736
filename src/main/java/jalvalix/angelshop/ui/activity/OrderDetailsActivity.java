/*
 * Shows one order's details and the actions allowed on it, from either the selling side or the
 * buying side. On each resume it loads the order through apiService and stores it in orderDetail.
 * setData then fills every view, and setBottomAction makes visible the buttons that match the pair
 * of side (from) and numeric status. Clicks either open another screen keyed by the order id, open
 * a text popup that submits a message or a seller reply, or send an update or delete request. Most
 * successful updates post RefreshOrderList and close the screen; the EventBus registration made in
 * initView is released in onDestroy.
 */
package jalvalix.angelshop.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.MessageSubmitUpdate;
import jalvalix.angelshop.data.entity.OrderDetail;
import jalvalix.angelshop.data.entity.OrderDetailQuery;
import jalvalix.angelshop.data.entity.OrderUpdate;
import jalvalix.angelshop.data.entity.Shipping;
import jalvalix.angelshop.data.event.RefreshOrderList;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.service.ApiService;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.ui.adapter.EvalueateOrderAdapter;
import jalvalix.angelshop.ui.adapter.OrderMessageAdapter;
import jalvalix.angelshop.ui.adapter.SimpleGoodsAdapter;
import jalvalix.angelshop.ui.popup.MessagePop;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.ResponseExceptionUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.FullyLinearLayoutManager;
import jalvalix.angelshop.widget.RatingBar;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Filled by the getActivityComponent().inject(this) call in initView; every request method
     * below goes through it.
     */
    @Inject
    ApiService apiService;
    @BindView(R.id.title_view)
    CustomTitleView titleView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.tv_press)
    TextView tvPress;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_fee_show)
    TextView tvFeeShow;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_by)
    TextView tvOrderBy;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R.id.tv_close_order)
    TextView tvCloseOrder;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_quality)
    RatingBar rbQuality;
    @BindView(R.id.rb_attitude)
    RatingBar rbAttitude;
    @BindView(R.id.rb_logistics)
    RatingBar rbLogistics;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_waybill_no)
    TextView tvWaybillNo;
    @BindView(R.id.tv_tracking_link)
    TextView tvTrackingLink;
    @BindView(R.id.tv_cancel_refund)
    TextView tvCancelRefund;
    @BindView(R.id.tv_message_commit)
    TextView tvMessageCommit;
    @BindView(R.id.tv_return_message)
    TextView tvReturnMessage;
    @BindView(R.id.tv_disagree_return)
    TextView tvDisagreeReturn;
    @BindView(R.id.tv_agree_return)
    TextView tvAgreeReturn;
    @BindView(R.id.tv_solder_reply)
    TextView tvSolderReply;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.tv_see_more)
    TextView tvSeeMore;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.line_evaluate)
    View lineEvaluate;
    @BindView(R.id.tv_two_evaluate)
    TextView tvTwoEvaluate;
    @BindView(R.id.tv_sold_type)
    TextView tvSoldType;
    @BindView(R.id.pl_fee_line)
    View plFeeLine;
    @BindView(R.id.rl_pl_fee)
    RelativeLayout rlPlFee;
    @BindView(R.id.container_logistics)
    LinearLayout containerLogistics;
    /**
     * Recreated on every click of the fee hint, so it only ever refers to the most recently shown
     * fee popup.
     */
    private PopupWindow popupWindow;


    /**
     * Created lazily and shared by showCommentPop and solderReturnReply; whichever of them ran
     * last decides what its submit callback does.
     */
    private MessagePop messagePop;
    /**
     * Order id as passed in the intent; parsed with Integer.parseInt or Integer.valueOf for update
     * and delete calls, so it must hold a decimal integer.
     */
    String id;
    /**
     * After the remapping in initView, 1 selects the seller-style actions (send, close, agree to
     * return) and 2 the buyer-style actions (pay, confirm, evaluate); other values show no bottom
     * action.
     */
    int from;
    /**
     * List position handed on to OrderCancelActivity; defaults to -1 when the intent carries none.
     */
    int position;


    /**
     * Null until the first detail response arrives; replaced on every reload.
     */
    OrderDetail orderDetail;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // Registers for RefreshOrderList; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getActivityComponent().inject(this);

        // getExtras() is dereferenced directly, so this screen must be started with extras that
        // include "id" and "from".
        id = getIntent().getExtras().getString("id");
        from = getIntent().getExtras().getInt("from");
        // My quotes and my want-buys open the order as 3 (the seller) and 4 (the buyer): here the sides are 1 and 2.
        if (from==3){
            from=1;
        }else if (from==4){
            from=2;
        }
        // Read with a default of -1, so callers that do not track a list position can omit it.
        position=getIntent().getExtras().getInt("position",-1);

        // Every action in llAction starts hidden. setBottomAction only switches views to VISIBLE
        // and never hides one, so setData also resets them before each call to it.
        int count = llAction.getChildCount();
        llRating.setVisibility(View.GONE);
        for (int i = 0; i < count; i++) {
            llAction.getChildAt(i).setVisibility(View.GONE);
        }
        // The title's back action comes from finishListener() and closes this screen.
        titleView.setTitleWithLeftClick(R.string.order_details, finishListener());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on screens opened from here (paying,
        // evaluating, shipping) appear when the user comes back.
        requestOrderDetail();
    }

    /**
     * Sends the order id with the session id through RsaJsonUtil, runs the call on the io
     * scheduler and handles the reply on the main thread. A reply without a q body is ignored and
     * the views keep their last state. A failed call shows the error and closes the screen,
     * because there is nothing to show.
     */
    private void requestOrderDetail() {
        RsaJsonUtil rsa=RsaJsonUtil.getRsaUtil();
        rsa.put("id",id);
        apiService.orderDetails(rsa.getRequestBody("orderDetails", PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<OrderDetailQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                        finish();
                    }

                    @Override
                    public void onNext(BaseModel<OrderDetailQuery> orderDetailQuery) {
                        if (orderDetailQuery!=null&&orderDetailQuery.getQ()!=null){
                            OrderDetail order=orderDetailQuery.getQ().getOrder();
                            orderDetail=order;
                            setData(order);
                        }
                    }
                });
    }

    /**
     * Fills all views from one order and ends by choosing the bottom actions. It expects
     * getSaler(), getAddress() and getGoodses() to be non-null. It also expects getStatus() to be
     * a numeric string, since it is parsed twice, once for the status text and once for the
     * buttons.
     */
    private void setData(OrderDetail order) {
        ViewUtils.setTextView(tvUserName,order.getSaler().getNickname());
        ImageLoaderUtils.displayCircleImage(ivAvatar,order.getSaler().getImagePath());
        ViewUtils.setTextView(tvOrderState,getOrderState(Integer.valueOf(order.getStatus())));
        ViewUtils.setTextView(tvShipping,"$"+order.getShippingCost());
        ViewUtils.setTextView(tvFee,"-$"+order.getFee());
        rvGoods.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rvGoods.setAdapter(new SimpleGoodsAdapter(mActivity,order.getGoodses()));
        // Sums item quantities rather than counting goods entries; for example quantities 2 and 3
        // give count 5.
        int count=0;
        for (int i = 0; i <order.getGoodses().size() ; i++) {
            count += order.getGoodses().get(i).getQuantity();
        }
        // The platform fee row is hidden by default and shown only on the seller side below.
        rlPlFee.setVisibility(View.GONE);
        plFeeLine.setVisibility(View.GONE);
        String total="";
        // On the seller side the type badge distinguishes type "1" and type "2" orders; any other
        // type leaves the badge text unchanged.
        if (from==1){
            tvSoldType.setVisibility(View.VISIBLE);
            if ("1".equals(order.getType())){
                tvSoldType.setText(R.string.my_publish);
                tvSoldType.setBackgroundResource(R.drawable.bg_blue_solid);
            }else if ("2".equals(order.getType())){
                tvSoldType.setText(R.string.shop_the_world);
                tvSoldType.setBackgroundResource(R.drawable.bg_red_solid);
            }
            rlPlFee.setVisibility(View.VISIBLE);
            plFeeLine.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(order.getTotal())){
                // Subtracts the fee's absolute value, so the fee "5" and the fee "-5" both reduce
                // the total "100" to 95, which formats as "95.00". With the "#.00" pattern, a
                // result below 1 such as 0.5 prints without a leading zero, as ".50".
                double m=Double.parseDouble(order.getTotal())-Math.abs(Double.parseDouble(order.getFee()));
                total=new DecimalFormat("#.00").format(m);
            }
        }else {
            // The buying side shows the server total unchanged and keeps the type badge hidden.
            if (from==2){
                tvSoldType.setVisibility(View.GONE);
                tvSoldType.setText(R.string.my_want_to_buy);
                tvSoldType.setBackgroundResource(R.drawable.bg_red_solid);
                total=order.getTotal();
            }
        }
        // Example in English: count 5 and total "95.00" give "5 Item(s) Total：$95.00". If no
        // branch above set total, it prints as "$" with nothing after it.
        if (CommonUtils.isZh()){
            ViewUtils.setTextView(tvGoodsTotal,"共"+count+"件宝贝,合计：$"+total);
        }else {
            ViewUtils.setTextView(tvGoodsTotal,count+" Item(s) Total："+"$"+total);
        }
        ViewUtils.setTextView(tvReceiveName,getString(R.string.receiver)+order.getAddress().getConsignee());
        ViewUtils.setTextView(tvPhone,getString(R.string.contact)+order.getAddress().getMobile());
        ViewUtils.setTextView(tvReceiveAddress,getString(R.string.shipping_address)+"："+order.getAddress().getStreet());

        rvMessage.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        rvMessage.setNestedScrollingEnabled(false);
        List<OrderDetail.MessagesBean> messageList=order.getMessages();
        // The buyer is passed to the adapter, presumably so it can tell which messages came from
        // the buyer.
        rvMessage.setAdapter(new OrderMessageAdapter(mActivity,messageList,order.getBuyer()));
        // The title and the list appear together once there is at least one message.
        if (messageList!=null&&messageList.size()>0){
            tvMessageTitle.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.VISIBLE);
        }else {
            tvMessageTitle.setVisibility(View.GONE);
            rvMessage.setVisibility(View.GONE);
        }
        // "See more" appears only with two or more messages; a single message shows the list
        // without the link.
        if (messageList!=null&&messageList.size()>=2){
            tvSeeMore.setVisibility(View.VISIBLE);
        }else {
            tvSeeMore.setVisibility(View.GONE);
        }

        // Reviews get their own list and divider only when at least one exists; the layout manager
        // and adapter are set only in that case.
        if (order.getReviews()!=null&&order.getReviews().size()>0){
            rvEvaluate.setLayoutManager(new FullyLinearLayoutManager(mActivity));
            rvEvaluate.setNestedScrollingEnabled(false);
            rvEvaluate.setAdapter(new EvalueateOrderAdapter(mActivity,order.getReviews(),order.getBuyer()));
            rvEvaluate.setVisibility(View.VISIBLE);
            lineEvaluate.setVisibility(View.VISIBLE);
        }else {
            lineEvaluate.setVisibility(View.GONE);
            rvEvaluate.setVisibility(View.GONE);
        }

        ViewUtils.setTextView(tvOrderNo,getString(R.string.order_no)+"："+order.getOrderNo());
        String m=CommonUtils.isZh()?"余额":"Balance";
        // Transfer way "1" is shown as the balance label in the current language; any other value
        // is shown as PayPal.
        ViewUtils.setTextView(tvOrderBy,getString(R.string.payment_method)+"："+ ("1".equals(order.getTransferWay())?m:"PayPal"));
        ViewUtils.setTextView(tvOrderTime,getString(R.string.order_started)+"："+order.getAddTime());
        ViewUtils.setTextView(tvPayTime,getString(R.string.order_paid)+"："+order.getPayTime());
        ViewUtils.setTextView(tvSendTime,getString(R.string.shipping_time)+"："+order.getShippingTime());
        ViewUtils.setTextView(tvReceiveTime,getString(R.string.expected_delivery)+"："+order.getReceiveTime());
        ViewUtils.setTextView(tvCloseTime,getString(R.string.order_closed)+"："+order.getFailureTime());
        // Only status "6" shows the star ratings, and then getRate() and all four rating strings
        // must be present and parse as floats.
        if ("6".equals(order.getStatus())){
            llRating.setVisibility(View.VISIBLE);
            rbAll.setStar(Float.parseFloat(order.getRate().getStarRating()));
            rbQuality.setStar(Float.parseFloat(order.getRate().getQualityStarRating()));
            rbAttitude.setStar(Float.parseFloat(order.getRate().getAttitudeStarRating()));
            rbLogistics.setStar(Float.parseFloat(order.getRate().getLogisticsStarRating()));
        }else {
            llRating.setVisibility(View.GONE);
        }
        // 物流信息
        Shipping shipping = order.getShipping();
        // The logistics block needs both a shipping object and a non-empty waybill number; a
        // company or link without a number stays hidden.
        if (shipping != null && !TextUtils.isEmpty(shipping.getShippingNo())) {
            containerLogistics.setVisibility(View.VISIBLE);
            ViewUtils.setTextView(tvLogisticsCompany, shipping.getCompany());
            ViewUtils.setTextView(tvWaybillNo, shipping.getShippingNo());
            ViewUtils.setTextView(tvTrackingLink, shipping.getLink());
        } else {
            containerLogistics.setVisibility(View.GONE);
        }
        // Hides every action again before choosing new ones, because setBottomAction only ever
        // sets views VISIBLE; without this a reload after a status change would leave the old
        // buttons showing.
        for (int i = 0; i < llAction.getChildCount(); i++) {
            llAction.getChildAt(i).setVisibility(View.GONE);
        }
        setBottomAction(Integer.parseInt(order.getStatus()));
    }

    /**
     * Maps side and status to visible buttons. For example, the buying side with status 3 shows
     * message, refund and press, and the selling side with status 7 shows disagree, agree and
     * message. Statuses outside 1 to 8, or a side other than 1 or 2, leave every action hidden.
     */
    private void setBottomAction(int i) {
        if (from==2){
            switch (i){
            case 1:
                tvMessageCommit.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvGoPay.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDelete.setVisibility(View.VISIBLE);
                tvCloseTime.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvMessageCommit.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
                tvPress.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvMessageCommit.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvMessageCommit.setVisibility(View.VISIBLE);
                tvEvaluate.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvDelete.setVisibility(View.VISIBLE);
                tvTwoEvaluate.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvMessageCommit.setVisibility(View.VISIBLE);
                tvCancelRefund.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }
        }else {
            if (from==1){
                switch (i){
                    case 1:
                        tvReturnMessage.setVisibility(View.VISIBLE);
                        tvCloseOrder.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvDelete.setVisibility(View.VISIBLE);
                        tvCloseTime.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvReturnMessage.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvReturnMessage.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        tvReturnMessage.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        tvDelete.setVisibility(View.VISIBLE);
                        tvSolderReply.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        tvDisagreeReturn.setVisibility(View.VISIBLE);
                        tvAgreeReturn.setVisibility(View.VISIBLE);
                        tvReturnMessage.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        tvDelete.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Turns a status from 1 to 8 into its localized label; any other value yields an empty string.
     * It also hides tvMessageCommit each time it is called, and setData calls it before
     * setBottomAction, which can show that button again for the buying side.
     */
    private String getOrderState(int state) {
        String result = "";
        tvMessageCommit.setVisibility(View.GONE);
        switch (state) {
            case 1:
               result=getString(R.string.not_yet_paid);
                break;
            case 2:
                result= getString(R.string.closed);
                break;
            case 3:
                result=getString(R.string.not_yet_shipped);
                break;
            case 4:
                result=getString(R.string.package_delivered);
                break;
            case 5:
                result=getString(R.string.no_yet_reviewed);
                break;
            case 6:
                result=getString(R.string.order_finished);
                break;
            case 7:
                result= getString(R.string.returning);
                break;
            case 8:
                result=getString(R.string.refunded);
                break;
        }
        return result;
    }

    @OnClick({R.id.tv_see_more})
    public void onViewClicke1(View view){
        switch (view.getId()){
            case R.id.tv_see_more:
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("userId", orderDetail.getBuyer().getId());
                map.put("name", orderDetail.getBuyer().getNickname());
                map.put("imagePath", orderDetail.getBuyer().getImagePath());
                ActivitySkipUtil.skipAnotherActivityApp(mActivity, MessageActivity.class, map);
                break;
        }
    }

    @OnClick({R.id.tv_cancel_order, R.id.tv_go_pay,
            R.id.tv_refund, R.id.tv_press, R.id.tv_delete,
            R.id.tv_confirm, R.id.tv_evaluate, R.id.tv_two_evaluate,
            R.id.tv_close_order, R.id.tv_send, R.id.tv_message_commit,
            R.id.tv_return_message, R.id.tv_disagree_return, R.id.tv_agree_return,
            R.id.tv_solder_reply, R.id.tv_cancel_refund})
    public void onViewClicked(View view) {
        // The message and return-message buttons share one popup flow. The other buttons either
        // open a screen keyed by the order id or send an update directly.
        switch (view.getId()) {
            case R.id.tv_message_commit:
            case R.id.tv_return_message:
                showCommentPop();
                break;
            case R.id.tv_cancel_order://取消
                HashMap<String, Object> map=new HashMap<>();
                // from has already been remapped in initView, so the side passed here is normally
                // whatever that mapping produced.
                if (from==3){
                    map.put("from", 1);
                }else {
                    map.put("from", from);
                }
                map.put("position", position);
                // Integer.valueOf throws NumberFormatException if id is not numeric, before any
                // screen opens.
                map.put("orderId", Integer.valueOf(id));
                // action "a": OrderCancelActivity sends the buyer's cancel (the refund button passes "b")
                map.put("action","a");
                ActivitySkipUtil.skipAnotherActivity(mActivity, OrderCancelActivity.class, map);
                break;
            case R.id.tv_go_pay:
                if (orderDetail!=null){
                    List<Goods> goodsList=orderDetail.getGoodses();
                    StringBuilder name=new StringBuilder();
                    // Joins goods names with commas, then drops the trailing one; for example "A"
                    // and "B" give "A,B", and an empty goods list gives "".
                    for (Goods bean : goodsList) {
                        name.append(bean.getName()).append(",");
                    }
                    if (name.length()>0){
                        name.deleteCharAt(name.length()-1);
                    }

                    HashMap<String, Object> map2 = new HashMap<>();
                    // The pay screen reads the total as the "allMoney" text. Needs orderDetail
                    // loaded; the null check above covers the case where the detail has not arrived yet.
                    map2.put("allMoney", orderDetail.getTotal());
                    map2.put("count", orderDetail.getStatGoods());
                    map2.put("name", name.toString());
                    map2.put("orderId",orderDetail.getId());
                    ActivitySkipUtil.skipAnotherActivity(mActivity,PayOrderActivity.class,map2);
                }
                break;
            case R.id.tv_refund:
                // Refund uses the same cancel screen as order cancel, but with "orderPosition" as
                // the position key, a fixed side of 2 and the id still as a string.
                HashMap<String, Object> m1 = new HashMap<>();
                m1.put("from",2);
                m1.put("orderPosition", position);
                m1.put("orderId",id);
                m1.put("action","b");
                ActivitySkipUtil.skipAnotherActivity(mActivity, OrderCancelActivity.class, m1);
                break;
            case R.id.tv_cancel_refund:
                cancelRefund();
                break;
            case R.id.tv_press:
                pressOrder();
                break;
            case R.id.tv_confirm:
                comfirmOrder();
                break;
            case R.id.tv_evaluate:
                // tv_evaluate, tv_two_evaluate and tv_send read orderDetail without a null check;
                // they can only be clicked after setData has made them visible, which happens
                // after orderDetail is assigned.
                HashMap<String, Object> map3 = new HashMap<>();
                map3.put("orderId", orderDetail.getId());
                ActivitySkipUtil.skipAnotherActivity(mActivity, EvaluateActivity.class, map3);
                break;
            case R.id.tv_two_evaluate:
                HashMap<String, Object> map4 = new HashMap<>();
                map4.put("orderId", orderDetail.getId());
                ActivitySkipUtil.skipAnotherActivity(mActivity, DoubleEvaluateActivity.class, map4);
                break;
            case R.id.tv_close_order:
                HashMap<String, Object> m = new HashMap<>();
                m.put("from",1);
                m.put("orderPosition", position);
                m.put("orderId",id);
                ActivitySkipUtil.skipAnotherActivity(mActivity, OrderCancelActivity.class, m);
                break;
            case R.id.tv_send:
                HashMap<String, Object> map5 = new HashMap<>();
                map5.put("id", orderDetail.getId());
                ActivitySkipUtil.skipAnotherActivity(mActivity, LogisticsActivity.class, map5);
                break;
            case R.id.tv_agree_return:
                // Agree and disagree both go through agreeReturn and differ only in the action
                // code sent.
                agreeReturn(true);
                break;
            case R.id.tv_disagree_return:
                agreeReturn(false);
                break;
            case R.id.tv_solder_reply:
                solderReturnReply();
                break;
            case R.id.tv_delete://删除交易
                requestDelete();
                break;
        }
    }

    /**
     * Hides the keyboard if needed, then points the shared popup's callback at replyMessage so its
     * text is submitted as an order message. The popup is shown under the title view only when it
     * is not already on screen, so repeated taps do not stack it.
     */
    private void showCommentPop() {
        if (messagePop == null) {
            messagePop = new MessagePop(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        messagePop.setCallBack(new MessagePop.CallBack() {
            @Override
            public void onPushListener(String contnet) {
                replyMessage(contnet);
            }
        });
        if (!messagePop.isShowing()) {
            messagePop.showAtLocation(titleView, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Same popup flow as showCommentPop, but the callback sends the text through solderReply.
     * Because the popup is shared, opening it from here replaces the message callback until
     * showCommentPop runs again.
     */
    public void solderReturnReply() {
        if (messagePop == null) {
            messagePop = new MessagePop(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        messagePop.setCallBack(new MessagePop.CallBack() {
            @Override
            public void onPushListener(String contnet) {
                solderReply(contnet);
            }
        });
        if (!messagePop.isShowing()) {
            messagePop.showAtLocation(titleView, Gravity.TOP, 0, 0);
        }
    }


    @OnClick(R.id.tv_fee_show)
    public void onViewClicked() {
        popupWindow = new PopupWindow(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_show_fee, null);
        view.findViewById(R.id.tv_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the whole activity window's alpha, from 0 (invisible) to 1 (opaque); used to dim the
     * screen behind the fee popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the layout set up by the base class.
        ButterKnife.bind(this);
    }

    /**
     * Submits the text as a message on this order with the session id. On success it shows a toast
     * and reloads the detail, so the new message appears without leaving the screen. A reply that
     * is not a success is passed over silently.
     */
    private void replyMessage(String content){
        // The progress shown here is dismissed in onNext, onCompleted and onError.
        showProgress();
        RsaJsonUtil rsaUtil=RsaJsonUtil.getRsaUtil();
        MessageSubmitUpdate.Message message=new MessageSubmitUpdate.Message();
        message.setContent(content);
        message.setOrderId(id);
        rsaUtil.put("message",message);
        apiService.messageSubmit(rsaUtil.getRequestBody("MessageSubmit",PreUtils.getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> orderCancelQuery) {
                        dismissProgress();
                        if (orderCancelQuery!=null&&orderCancelQuery.getQ()!=null&&orderCancelQuery.getQ().isSucceed()){
                            ToastUtil.showShort(R.string.success);
                            requestOrderDetail();
                        }
                    }
                });
    }

    /**
     * Sends an OrderUpdate with action "8" carrying the seller's reply text. On success it shows a
     * toast, posts RefreshOrderList and reloads the detail; otherwise it shows the server text
     * from getD(). Because this activity is registered for RefreshOrderList, its own post also
     * reaches refreshList here.
     */
    private void solderReply(String content) {
        showProgress();
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "8");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(id));
        OrderUpdate.Rely rely = new OrderUpdate.Rely();
        rely.setContent(content);
        orderUpdate.setReply(rely);
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            if (baseQuery.getQ().isSucceed()) {
                                ToastUtil.showShort(R.string.success);
                                EventBus.getDefault().post(new RefreshOrderList());
                                requestOrderDetail();
                            } else {
                                ToastUtil.showShort(baseQuery.getQ().getD());
                            }

                        }
                    }
                });
    }

    //删除交易
    private void requestDelete(){
        RsaJsonUtil rsa=RsaJsonUtil.getRsaUtil();
        // Unlike the update calls, which send the action as a string, this sends 9 as a number and
        // the id as an Integer.
        rsa.put("a",9);
        rsa.put("id",Integer.valueOf(id));
        RequestBody body=rsa.getRequestBody("DeleteAction",PreUtils.getSessionId());
        apiService.doDeleteAction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    // On success it tells other screens to refresh and closes this one, since the
                    // order no longer exists. A reply that is not a success closes nothing and
                    // shows no message.
                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery!=null&&baseQuery.getQ()!=null&&baseQuery.getQ().isSucceed()){
                            EventBus.getDefault().post(new RefreshOrderList());
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends action "11" for this order. On success it shows a toast, posts RefreshOrderList and
     * closes; on failure it shows the server text. No progress indicator is shown during the call.
     */
    private void cancelRefund() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "11");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(id));
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            if (baseQuery.getQ().isSucceed()) {
                                ToastUtil.showShort(R.string.success);
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            } else {
                                ToastUtil.showShort(baseQuery.getQ().getD());
                            }

                        }
                    }
                });
    }

    //催单
    private void pressOrder() {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "3");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(id));
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            if (baseQuery.getQ().isSucceed()) {
                                ToastUtil.showShort(R.string.success);
                                finish();
                            } else {
                                ToastUtil.showShort(baseQuery.getQ().getD());
                            }

                        }
                    }
                });
    }

    //确认收到
    private void comfirmOrder() {
        // Sends action "6". On success it shows a toast, posts RefreshOrderList and closes; on
        // failure it shows the server text.
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        rsaUtil.put("a", "6");
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(id));
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            if (baseQuery.getQ().isSucceed()) {
                                ToastUtil.showShort(R.string.success);
                                EventBus.getDefault().post(new RefreshOrderList());
                                finish();
                            } else {
                                ToastUtil.showShort(baseQuery.getQ().getD());
                            }

                        }
                    }
                });
    }

    /**
     * Sends action "12" to agree or "11" to disagree, which is the same code cancelRefund sends.
     * On success it closes with no toast and no RefreshOrderList post; on failure it shows the
     * server text.
     */
    private void agreeReturn(boolean isAgree) {
        RsaJsonUtil rsaUtil = RsaJsonUtil.getRsaUtil();
        if (isAgree) {
            rsaUtil.put("a", "12");
        } else {
            rsaUtil.put("a", "11");
        }
        OrderUpdate orderUpdate = new OrderUpdate();
        orderUpdate.setId(Integer.parseInt(id));
        rsaUtil.put("order", orderUpdate);
        apiService.orderUpdate(rsaUtil.getRequestBody("OrderUpdate", PreUtils.getSessionId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseModel<BaseQuery>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ResponseExceptionUtil.showError(e);
                    }

                    @Override
                    public void onNext(BaseModel<BaseQuery> baseQuery) {
                        if (baseQuery != null && baseQuery.getQ() != null) {
                            if (baseQuery.getQ().isSucceed()) {
                                finish();
                            } else {
                                ToastUtil.showShort(baseQuery.getQ().getD());
                            }

                        }
                    }
                });
    }

    /**
     * Callback shape that hands back one piece of entered text.
     */
    public interface InputCallBack {

        void onResult(String content);

    }
    /**
     * Runs on the main thread for every RefreshOrderList posted while this activity is registered,
     * including posts from its own update handlers. It shows the updated notice and closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshOrderList refresh) {
        ToastUtil.showShort(getString(R.string.information_updated));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the EventBus no longer holds this activity or
        // delivers refresh events to it.
        EventBus.getDefault().unregister(this);
    }
}
