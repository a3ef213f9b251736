/*
 * Retrofit interface declaring the app's server calls. Each method POSTs to a path relative to the
 * configured base URL and returns an RxJava Observable that emits the parsed reply. Most calls
 * take a caller-built RequestBody as the whole POST body. The two multipart upload methods instead
 * send a JSON string as the json query parameter and the files as parts. Most replies are wrapped
 * in BaseModel, whose q object holds the status and payload that presenters such as WishPresenter
 * read.
 */
package jalvalix.angelshop.service;

import jalvalix.angelshop.data.entity.Ad;
import jalvalix.angelshop.data.entity.AddressInfo;
import jalvalix.angelshop.data.entity.AddressListBean;
import jalvalix.angelshop.data.entity.AfterSaleDetails;
import jalvalix.angelshop.data.entity.BankDetailsQuery;
import jalvalix.angelshop.data.entity.BaseQuery;
import jalvalix.angelshop.data.entity.CommentListBean;
import jalvalix.angelshop.data.entity.FileQuery;
import jalvalix.angelshop.data.entity.FinanceQuery;
import jalvalix.angelshop.data.entity.GoodDetail;
import jalvalix.angelshop.data.entity.GoodsBean;
import jalvalix.angelshop.data.entity.InformationList;
import jalvalix.angelshop.data.entity.IntegralListBean;
import jalvalix.angelshop.data.entity.MessageListBean;
import jalvalix.angelshop.data.entity.MomentQuery;
import jalvalix.angelshop.data.entity.OfferDetailQuery;
import jalvalix.angelshop.data.entity.OfferQuery;
import jalvalix.angelshop.data.entity.OrderDetailQuery;
import jalvalix.angelshop.data.entity.OrderDetailsBean;
import jalvalix.angelshop.data.entity.OrderListBean;
import jalvalix.angelshop.data.entity.OrderListQuery;
import jalvalix.angelshop.data.entity.OrderPay;
import jalvalix.angelshop.data.entity.PayMentBean;
import jalvalix.angelshop.data.entity.PayToken;
import jalvalix.angelshop.data.entity.SMSCodeBean;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.entity.UserLogin;
import jalvalix.angelshop.data.entity.UserUpdateBean;
import jalvalix.angelshop.data.entity.WantBuyListQuery;
import jalvalix.angelshop.data.model.CodeModel;
import jalvalix.angelshop.data.model.CommentsModel;
import jalvalix.angelshop.data.model.NotificationModel;
import jalvalix.angelshop.data.model.ReviewModel;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.data.model.UploadPicModel;
import jalvalix.angelshop.data.model.WanBuyModel;
import jalvalix.angelshop.data.model.WishsModel;
import jalvalix.angelshop.data.model.base.BaseModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several paths are bound to more than one method with different reply types: AdList, UserUpdate,
 * AddressList, OrderList, OrderDetails, MessageList, CommentList and UploadFiles. A change to one
 * endpoint's reply must be checked against every method bound to it. checkVersion, deviceLogin and
 * userLogout use BaseModel with no type argument, so their payload type is not checked at compile
 * time. No request is sent until a caller subscribes to the returned Observable.
 */
public interface ApiService {

    /**
     *启屏广告
     */
    @POST("AdList")
    Observable<BaseModel<Ad>> getAdData(@Body RequestBody info);
    /**
     *版本更新
     */
    @POST("dt/version")
    Observable<BaseModel> checkVersion(@Body RequestBody info);
    /**
     *开屏默认广告
     */
    @POST("AdList")
    Observable<DDListBean> getDdData(@Body RequestBody info);

    /**
     * 获取信息
     */
    @POST("InformationList")
    Observable<InformationList> getInformationList(@Body RequestBody body);

    /**
     * 设置
     */
    @POST("Setting")
    Observable<SettingModel> setting(@Body RequestBody body);

    /**
     * 产品详细
     */

    @POST("GoodsDetails")
    Observable<BaseModel<GoodDetail>> getGoodsDetails(@Body RequestBody body);
    /**
     * 修改用户信息
     */

    @POST("UserUpdate")
    Observable<UserUpdateBean> getUserUpdate(@Body RequestBody body);
    /**
     * get用户信息
     */

    @POST("UserDetails")
    Observable<UserDetailsBean> getUserDetails(@Body RequestBody body);

    /**
     * 收货地址列表
     */

    @POST("AddressList")
    Observable<AddressListBean> getAddressList(@Body RequestBody body);

    /**
     * 售后详情
     */

    @POST("AfterSaleDetails")
    Observable<AfterSaleDetails> getMaintainInfo(@Body RequestBody body);

    /**
     * 支付
     */

    @POST("PayMent")
    Observable<PayMentBean> PayMent(@Body RequestBody body);

    /**
     * 订单详情
     */

    @POST("OrderDetails")
    Observable<OrderDetailsBean> getOrderDetails(@Body RequestBody body);

    /**
     * 订单列表
     */

    @POST("OrderList")
    Observable<OrderListBean> orderList(@Body RequestBody body);

    /**
     * 短信发送
     */

    @POST("SMSCode")
    Observable<SMSCodeBean> getSMSCode(@Body RequestBody body);

    /**
     * 积分列表
     */

    @POST("IntegralList")
    Observable<IntegralListBean> getIntegralList(@Body RequestBody body);

    /**
     * 消息列表
     */

    @POST("MessageList")
    Observable<MessageListBean> getMessageList(@Body RequestBody body);
    /**
     * 评论列表
     */

    @POST("CommentList")
    Observable<CommentListBean> getCommentDate(@Body RequestBody body);
    /**
     * 上传图片
     */
    @Multipart
    @POST("UploadFiles")
    Observable<UploadPicModel> uploadPic(@Query("json") String json,
                                         @Part List<MultipartBody.Part> parts);

    //设备登陆
    @POST("Session")
    Observable<BaseModel> deviceLogin(@Body RequestBody body);

    /**
     * Unlike userLogin below, whose reply is parsed as BaseModel of BaseQuery, this partner login
     * parses its reply as BaseModel of UserLogin, so callers of the two get different payload
     * types.
     */
    @POST("UserPartnerLogin")
    Observable<BaseModel<UserLogin>> loginUserPartner(@Body RequestBody body);

    //用户登录
    @POST("UserLogin")
    Observable<BaseModel<BaseQuery>> userLogin(@Body RequestBody body);


    //发送邮箱验证码
    @POST("EmailCode")
    Observable<BaseModel<CodeModel>> emailCode(@Body RequestBody body);

    //重置密码
    @POST("UserResetPassword")
    Observable<BaseModel<BaseQuery>> userResetPassword(@Body RequestBody body);

    //用户退出
    @POST("UserLogout")
    Observable<BaseModel> userLogout(@Body RequestBody body);

    //心愿获取
    @POST("WishList")
    Observable<BaseModel<WishsModel>> getWishData(@Body RequestBody body);

    //用户信息修改
    @POST("UserUpdate")
    Observable<BaseModel<BaseQuery>> setUserUpdata(@Body RequestBody body);

    //心愿发布
    @POST("WishSubmit")
    Observable<BaseModel<BaseQuery>> submitWish(@Body RequestBody map);

    //信息
    @POST("MessageList")
    Observable<BaseModel<NotificationModel>> getNotificationData(@Body RequestBody body);

    //用户留言
    @POST("MessageSubmit")
    Observable<BaseModel<BaseQuery>> messageSubmit(@Body RequestBody body);

    //产品列表
    @POST("GoodsList")
    Observable<BaseModel<GoodsBean>> getGoodsData(@Body RequestBody body);

    //求购列表
    @POST("WantBuyList")
    Observable<BaseModel<WantBuyListQuery>> wantBuyList(@Body RequestBody body);

    //求购提交
    @POST("WantBuySubmit")
    Observable<BaseModel<BaseQuery>> submitWantBuy(@Body RequestBody body);

    //求购更新
    @POST("wantBuyUpdate")
    Observable<BaseModel<BaseQuery>> wantBuyUpdate(@Body RequestBody body);

    //删除
    @POST("DeleteAction")
    Observable<BaseModel<BaseQuery>> doDeleteAction(@Body RequestBody body);

    //求购信息
    @POST("WantBuyDetails")
    Observable<BaseModel<WanBuyModel>> getWantBuyDetails(@Body RequestBody body);

    //报价列表
    @POST("OfferList")
    Observable<BaseModel<OfferQuery>> offerList(@Body RequestBody body);

    //报价更新
    @POST("OfferUpdate")
    Observable<BaseModel<BaseQuery>> offerUpdate(@Body RequestBody body);

    //报价提交
    @POST("OfferSubmit")
    Observable<BaseModel<BaseQuery>> offerSubmit(@Body RequestBody body);

    //报价详情
    @POST("OfferDetails")
    Observable<BaseModel<OfferDetailQuery>> getOfferDetails(@Body RequestBody body);

    //订单更新
    @POST("OrderUpdate")
    Observable<BaseModel<BaseQuery>> orderUpdate(@Body RequestBody body);

    //订单列表
    @POST("OrderList")
    Observable<BaseModel<OrderListQuery>> getOrderData(@Body RequestBody body);

    //订单详情
    @POST("OrderDetails")
    Observable<BaseModel<OrderDetailQuery>> orderDetails(@Body RequestBody body);

    //提交订单
    @POST("OrderSubmit")
    Observable<BaseModel<OrderPay>> submitOrder(@Body RequestBody body);

    //支付签名
    @POST("PayToken")
    Observable<BaseModel<PayToken>> getPayToken(@Body RequestBody body);

    //财务列表
    @POST("FinanceList")
    Observable<BaseModel<FinanceQuery>> getFinanceList(@Body RequestBody body);

    /**
     * 产品更新
     */
    @POST("GoodsUpdate")
    Observable<BaseModel<BaseQuery>> goodsUpdate(@Body RequestBody body);

    /**
     * 产品提交
     */
    @POST("GoodsSubmit")
    Observable<BaseModel<BaseQuery>> submitGoods(@Body RequestBody body);

    /**
     * 获取地址列表
     */
    @POST("AddressList")
    Observable<BaseModel<AddressInfo>> getAddress(@Body RequestBody body);

    /**
     * 提交地址
     */
    @POST("AddressSubmit")
    Observable<BaseModel<BaseQuery>> submitAddress(@Body RequestBody body);

    /**
     * 点赞列表
     */
    @POST("PraiseList")
    Observable<BaseModel<CommentsModel>> getPraiseDate(@Body RequestBody body);

    /**
     * 动态的评论列表：CommentList 的答复，读作 CommentsModel
     */
    @POST("CommentList")
    Observable<BaseModel<CommentsModel>> getMomentCommentDate(@Body RequestBody body);

    /**
     * 分享列表
     */
    @POST("ShareList")
    Observable<BaseModel<CommentsModel>> getShareDate(@Body RequestBody body);

    /**
     * 文件上传
     */
    @Multipart
    @POST("UploadFiles")
    Observable<BaseModel<FileQuery>> upload(@Query("json") String json, @Part List<MultipartBody.Part> parts);

    /**
     * 使用方法列表
     */
    @POST("UsageMethodList")
    Observable<BaseModel<CommentsModel>> getUsageMethodDate(@Body RequestBody body);

    /**
     * 提交银行信息
     */
    @POST("BankSubmit")
    Observable<BaseModel<BaseQuery>> bankSubmit(@Body RequestBody body);

    /**
     * 获取银行信息
     */
    @POST("BankDetails")
    Observable<BaseModel<BankDetailsQuery>> getBankDetails(@Body RequestBody body);

    /**
     * 切换操作
     */
    @POST("SwitchAction")
    Observable<BaseModel<BaseQuery>> switchAction(@Body RequestBody body);

    /**
     * 动态列表
     */
    @POST("MomentsList")
    Observable<BaseModel<MomentQuery>> getMomentsData(@Body RequestBody body);

    /**
     * 动态提交
     */
    @POST("MomentsSubmit")
    Observable<BaseModel<BaseQuery>> submitMoments(@Body RequestBody body);

    /**
     * 获取评论列表
     */
    @POST("ReviewList")
    Observable<BaseModel<ReviewModel>> getReviewList(@Body RequestBody body);

    /**
     * 意见反馈
     */
    @POST("FeedbackSubmit")
    Observable<BaseModel<BaseQuery>> submitFeedback(@Body RequestBody body);

    /**
     * 提交财务信息
     */
    @POST("FinanceSubmit")
    Observable<BaseModel<BaseQuery>> financeSubmit(@Body RequestBody body);

    /**
     * 提交评论
     */
    @POST("CommentSubmit")
    Observable<BaseModel<BaseQuery>> submitComment(@Body RequestBody body);

    /**
     * 使用方法提交
     */
    @POST("UsageMethodSubmit")
    Observable<BaseModel<BaseQuery>> submitUsageMethod(@Body RequestBody body);

    /**
     * 举报
     */
    @POST("ReportSubmit")
    Observable<BaseModel<BaseQuery>> submitReport(@Body RequestBody body);
    }
