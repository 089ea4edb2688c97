/*
 * Declares the Retrofit contract through which the app reaches its backend: each abstract method
 * pairs an HTTP verb and a relative path with annotated parameters, and Retrofit generates the
 * implementation at runtime. Data goes out as query or path values, header maps, form fields,
 * multipart parts, or bodies that are either typed DTOs handed to the configured converter or raw
 * RequestBody objects the caller has already encoded. Every method except download returns an
 * RxJava Observable of Retrofit's Response wrapping BaseResult<T>, so callers can read the HTTP
 * status and headers as well as the decoded envelope. download returns the raw ResponseBody
 * instead. The interface holds no state and imposes no call order of its own.
 */
package com.example.kunmingelectric.http.api;

import com.example.common.base.BaseResult;
import com.example.common.bean.request.CartItemDeleteDto;
import com.example.common.bean.request.ChangeListDto;
import com.example.common.bean.request.ConfirmPayDto;
import com.example.common.bean.request.InvitationRejectDto;
import com.example.common.bean.request.LoginDto;
import com.example.common.bean.request.LoginPhoneDto;
import com.example.common.bean.request.OperationDto;
import com.example.common.bean.request.OpinionDto;
import com.example.common.bean.request.PrecheckDto;
import com.example.common.bean.request.SendMsgDto;
import com.example.common.bean.request.SendSmsDto;
import com.example.common.bean.request.SignQrDto;
import com.example.common.bean.request.StartInviteDto;
import com.example.common.bean.request.StoreCommentDto;
import com.example.common.bean.request.StoreCommentTopDto;
import com.example.common.bean.request.StoreListDto;
import com.example.common.bean.request.VerifySmsDto;
import com.example.common.bean.response.UploadImageBean;
import com.example.common.bean.response.appeal.AppealDetailBean;
import com.example.common.bean.response.appeal.AppealListBean;
import com.example.common.bean.response.appeal.AppealProblemBean;
import com.example.common.bean.response.bill.BalanceBean;
import com.example.common.bean.response.bill.BillListBean;
import com.example.common.bean.response.bill.VoucherBean;
import com.example.common.bean.response.cart.CartElectricDetailBean;
import com.example.common.bean.response.cart.CartItemBean;
import com.example.common.bean.response.change.ChangeHistoryBean;
import com.example.common.bean.response.change.ChangeListBean;
import com.example.common.bean.response.change.ChangeMealDetailBean;
import com.example.common.bean.response.collectioin.CollectionPackageBean;
import com.example.common.bean.response.collectioin.CollectionStoreBean;
import com.example.common.bean.response.electric.ElectricTaxBean;
import com.example.common.bean.response.guide.GuideBean;
import com.example.common.bean.response.guide.GuideDetailBean;
import com.example.common.bean.response.home.BannerListBean;
import com.example.common.bean.response.home.DailyPriceBean;
import com.example.common.bean.response.home.MonthlyChartBean;
import com.example.common.bean.response.home.RankTopBean;
import com.example.common.bean.response.home.SetMealListBean;
import com.example.common.bean.response.home.ThreeYearChartBean;
import com.example.common.bean.response.home.UpdateBean;
import com.example.common.bean.response.invitation.AllowDateBean;
import com.example.common.bean.response.invitation.CustomizePackageBean;
import com.example.common.bean.response.invitation.InvitationBean;
import com.example.common.bean.response.invitation.InvitationDetailBean;
import com.example.common.bean.response.invitation.MealAttributeBean;
import com.example.common.bean.response.login.CaptchaBean;
import com.example.common.bean.response.login.LoginUserBean;
import com.example.common.bean.response.login.PhoneVerifyCodeBean;
import com.example.common.bean.response.login.SignStatusBean;
import com.example.common.bean.response.login.UserAuthBean;
import com.example.common.bean.response.me.CreditBean;
import com.example.common.bean.response.me.ReceiveBean;
import com.example.common.bean.response.me.ReceiveToShopBean;
import com.example.common.bean.response.me.UserDetailBean;
import com.example.common.bean.response.meal.MealCommentListBean;
import com.example.common.bean.response.meal.MealDetailBean;
import com.example.common.bean.response.meal.MealListBean;
import com.example.common.bean.response.meal.PackagePriceBean;
import com.example.common.bean.response.message.MessageBean;
import com.example.common.bean.response.message.PlatformNoticeBean;
import com.example.common.bean.response.message.ReportBean;
import com.example.common.bean.response.message.ReportDetailBean;
import com.example.common.bean.response.message.UnReadBean;
import com.example.common.bean.response.money.AccountManageBean;
import com.example.common.bean.response.order.AvailableTimeBean;
import com.example.common.bean.response.order.ChangeDetailBean;
import com.example.common.bean.response.order.ChangeRecordBean;
import com.example.common.bean.response.order.CheckBalanceBean;
import com.example.common.bean.response.order.ExcessBean;
import com.example.common.bean.response.order.OrderBean;
import com.example.common.bean.response.order.OrderDetailBean;
import com.example.common.bean.response.order.OrderListBean;
import com.example.common.bean.response.order.OrderStatusBean;
import com.example.common.bean.response.order.OrderStopResultBean;
import com.example.common.bean.response.order.PayResultBean;
import com.example.common.bean.response.order.PrecheckBean;
import com.example.common.bean.response.order.PreviewOrderDetailBean;
import com.example.common.bean.response.order.ProtocolBean;
import com.example.common.bean.response.order.RefundBean;
import com.example.common.bean.response.order.SendMsgBean;
import com.example.common.bean.response.order.VerifyInfoBean;
import com.example.common.bean.response.order.VerifySmsBean;
import com.example.common.bean.response.settlement.PdfInfoBean;
import com.example.common.bean.response.settlement.SettlementDetailBean;
import com.example.common.bean.response.settlement.SettlementListBean;
import com.example.common.bean.response.settlement.SettlementListNewBean;
import com.example.common.bean.response.settlement.SettlementPayBean;
import com.example.common.bean.response.store.StoreCommentResultBean;
import com.example.common.bean.response.store.StoreDetailBean;
import com.example.common.bean.response.store.StoreListResultBean;
import com.example.common.bean.response.store.StoreRecommendBean;
import com.example.common.bean.response.web.WebBean;
import com.example.common.bean.response.wechat.SignQrBean;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * @Description 定义请求的接口路径
 */
public interface ServiceAPI {

    //订单管理--------------------------------------------------------------------------------------------------------------------------------------------------
    @POST("mall/xhr/order/send/shortMsg")
    Observable<Response<BaseResult<SendMsgBean>>> sendMsg(@Body SendMsgDto changeListDto);
    @GET("mall/xhr/order/date/end/available")
    Observable<Response<BaseResult<List<AvailableTimeBean>>>> getAvailableEndTime(@Query("productId") String productId,@Query("selectedTime") String selectedTime);
    /**
     * Start-time counterpart of the end-time call above, keyed only by productId. Both decode into
     * the same List<AvailableTimeBean> shape, so one adapter can render either list.
     */
    @GET("mall/xhr/order/date/start/available")
    Observable<Response<BaseResult<List<AvailableTimeBean>>>> getAvailableStartTime(@Query("productId") String productId);
    /**
     * Posts a caller-built RequestBody, so the content type and JSON layout come entirely from
     * whoever builds it; no converter is involved. verifyAndExcess below posts the same kind of
     * raw body to a combined path and decodes the same VerifyInfoBean type. Calls to this method
     * raise deprecation warnings at compile time.
     */
    @Deprecated
    @POST("mall/xhr/order/verify")
    Observable<Response<BaseResult<VerifyInfoBean>>> verify(@Body RequestBody requestBody);

    /**
     * 超量计算
     */
    @Deprecated
    @POST("mall/xhr/order/checkExcess")
    Observable<Response<BaseResult<ExcessBean>>> checkExcess(@Body RequestBody requestBody);

    //检验校验和超量
    @POST("mall/xhr/order/verifyAndCheckExcess")
    Observable<Response<BaseResult<VerifyInfoBean>>> verifyAndExcess(@Body RequestBody requestBody);



    /**
     * 提交超量申请
     */
    @POST("mall/xhr/order/submitExcess")
    Observable<Response<BaseResult<Object>>> submitExcess(@Body RequestBody requestBody);


    /**
     * 获取订单认证开关
     */
    @GET("mall/xhr/order/cert/switch")
    Observable<Response<BaseResult<Boolean>>> getVerifySwitch();


    /**
     * Lists the conversion history for one retail relation, identified by the same retailRlatId
     * string that reject sends to mall/xhr/convert/reject. The server returns the list directly as
     * the data of the envelope, not inside a paging object.
     */
    @GET("mall/xhr/convert/history")
    Observable<Response<BaseResult<List<ChangeHistoryBean>>>> history(@Query("retailRlatId") String retailRlatId);

    @PUT("mall/xhr/order/stop")
    Observable<Response<BaseResult<OrderStopResultBean>>> stopOrder(@HeaderMap Map<String, String> headerMap, @Query("sn") String sn);
    /**
     * 交易协议
     */
    @POST("mall/xhr/order/transaction")
    Observable<Response<BaseResult<ProtocolBean>>> getOrderProtocol(@Body RequestBody requestBody);


    /**
     * 申请解约
     */
    @PUT("mall/xhr/order/end/apply")
    Observable<Response<BaseResult>> endApplyOrder(@HeaderMap Map<String, String> headerMap,@Query("sn") String sn, @Query("endReason") String endReason);


    /**
     * 撤销解约
     */
    @PUT("mall/xhr/order/end/revoke")
    Observable<Response<BaseResult>> endRevokeOrder(@HeaderMap Map<String, String> headerMap,@Query("sn") String sn);



    /**
     * 提交订单
     */
    @POST("mall/xhr/order/place")
    Observable<Response<BaseResult<OrderBean>>> placeOrder(@Body RequestBody requestBody);


    /**
     * 支付
     */
    @POST("mall/xhr/order/pay")
    Observable<Response<BaseResult<PayResultBean>>> pay(@Body RequestBody requestBody);
    /**
     * 预览订单
     * @return 数据
     */
    @POST("mall/xhr/order/preview")
    Observable<Response<BaseResult<PreviewOrderDetailBean>>> getPreviewOrder(@Body RequestBody requestBody);
    /**
     * 查看订单状态
     * @return 数据
     */
    @GET("mall/xhr/order/pay/result")
    Observable<Response<BaseResult<OrderStatusBean>>> getOrderStatus(@Query("sn") String sn);

    /**
     * 查询订单余额
     * @return 数据
     */
    @FormUrlEncoded
    @POST("mall/xhr/order/balance")
    Observable<Response<BaseResult<CheckBalanceBean>>> checkBalance(@Field("sn") String sn);

    /**
     * 是否有客服可聊天
     * @return 数据
     */
    @GET("workbench/xhr/chat/supporter/exists")
    Observable<Response<BaseResult<Boolean>>> chatAvailable(@Query("companyId") int companyId);

    /**
     * 首页-聊天-未读消息数
     * @return 数据
     */
    @GET("workbench/xhr/chat/unreadQuantity")
    Observable<Response<BaseResult<Integer>>> checkChatUnread();


    /**
     * 消息列表
     * @return 数据
     */
    @GET("workbench/xhr/chat/message")
    Observable<Response<BaseResult<MessageBean>>> getMessageList(@Query("page") int page, @Query("size") int size);



    /**
     * 关闭会话
     * @return 数据
     */
    @GET("workbench/xhr/chat/close")
    Observable<Response<BaseResult<Boolean>>> closeChat(@Query("companyId") int companyId );


    /**
     * 删除消息
     * @return 数据
     */
    @DELETE("mall/xhr/notification/delete/{id}")
    Observable<Response<BaseResult<Boolean>>> delNotification(@Path("id") int id);

    /**
     * 三方签约
     * @return 数据
     */
    @POST("mall/xhr/third/sign/qrCode")
    Observable<Response<BaseResult<SignQrBean>>> getQrCode(@Body SignQrDto signQrDto);

    /**
     * 查二维码是否已扫码
     * @return 数据
     */
    @GET("mall/xhr/third/sign/check")
    Observable<Response<BaseResult<Boolean>>> checkQr(@Query("qrid") String qrid);

    /**
     * 查登录用户是否已签约完成
     * @return 数据
     */
    @GET("mall/xhr/user/sign/status")
    Observable<Response<BaseResult<SignStatusBean>>> checkSignStatus();

    /**
     * 取消订单
     * @return 数据
     */
    @PUT("mall/xhr/order/cancel")
    Observable<Response<BaseResult>> cancelOrder(@Query("snList") List<String> snList);


    /**
     * 重新发起
     * @return 数据
     */
    @GET("mall/xhr/order/pushBack")
    Observable<Response<BaseResult>> pushBackOrder(@Query("sn") String sn);

    /**
     * 删除
     * @return 数据
     */
    @DELETE("mall/xhr/order/delete")
    Observable<Response<BaseResult>> deleteOrder(@Query("snList") List<String> snList);

    /**
     * 获取图形验证码
     * @return 数据
     */
    @GET("base/xhr/captcha/get")
    Observable<Response<BaseResult<CaptchaBean>>> getCaptcha();

    /**
     * 订单列表
     * @return 数据
     */
    @GET("mall/xhr/order/list")
    Observable<Response<BaseResult<OrderListBean>>> getOrderList(@QueryMap Map<String, Integer> params);

    /**
     * Fetches one order by its sn string, the same identifier used by getOrderStatus,
     * getOrderRefund and getChangedRecords. All of them read it as a query parameter, never as a
     * path segment.
     */
    @GET("mall/xhr/order/detail")
    Observable<Response<BaseResult<OrderDetailBean>>> getOrderDetail(@Query("sn") String sn );

    /**
     * 查询用户信息
     * @return 数据
     */
    @GET("mall/xhr/user/detail")
    Observable<Response<BaseResult<UserDetailBean>>> getUserDetail();
    /**
     * 查询变更电力订单详情
     * @return 数据
     */
    @GET("mall/xhr/order/change/detail")
    Observable<Response<BaseResult<ChangeDetailBean>>> getOrderChangeDetail(@Query("sn") String sn );
    /**
     * 查询退款信息
     * @return 数据
     */
    @GET("mall/xhr/order/refund")
    Observable<Response<BaseResult<RefundBean>>> getOrderRefund(@Query("sn") String sn);

    /**
     * 查询账户余额
     * @return 数据
     */
    @GET("mall/xhr/fund/balance")
    Observable<Response<BaseResult<BalanceBean>>> getFundBalance();

    /**
     * 账户管理--查询详情
     * @return 数据
     */
    @GET("mall/xhr/user/sign/detail")
    Observable<Response<BaseResult<AccountManageBean>>> getSignDetail();

    /**
     * 交易记录
     * @return 数据
     */
    @POST("mall/xhr/fund/list")
    Observable<Response<BaseResult<BillListBean>>> getBillList(@Body Map<String,Object> map);

    /**
     * 查询交易凭证
     * @return 数据
     */
    @GET("mall/xhr/fund/voucher")
    Observable<Response<BaseResult<VoucherBean>>> getVoucher(@Query("flowSn") String flowSn);

    /**
     * 查询信用分排行
     * @return 数据
     */
    @GET("mall/xhr/store/rank")
    Observable<Response<BaseResult<RankTopBean>>> getCreditTopList();

    /**
     * 搜索套餐列表
     * @return 数据
     */
    @POST("mall/xhr/goods/search")
    Observable<Response<BaseResult<MealListBean>>> searchGoodsMeal(@Body RequestBody requestBody);
    /**
     * 套餐详情
     * @return 数据
     */
    @GET("mall/xhr/goods/selectById/{id}")
    Observable<Response<BaseResult<MealDetailBean>>> getMealDetail(@Path("id") int id);
    /**
     * 套餐快照
     * @return 数据
     */
    @GET("mall/xhr/goods/selectByProductCode")
    Observable<Response<BaseResult<MealDetailBean>>> getSnapshot(@Query("productCode") String productCode, @Query("snapshotId") int snapshotId, @Query("sn") String sn);
    /**
     * 添加购物车
     * @return 数据
     */
    @POST("mall/xhr/shoppingCart/addCart")
    Observable<Response<BaseResult<Object>>> addCart(@Body RequestBody requestBody);
    /**
     * 删除购物车失效内容
     */
    @DELETE("mall/xhr/shoppingCart/deleteUselessItem")
    Observable<Response<BaseResult>> deleteUselessItem();

    /**
     * 我发出的的平台评论
     * @return 数据
     */
    @POST("mall/xhr/comment/send")
    Observable<Response<BaseResult<ReceiveToShopBean>>> mineSendComment(@Body RequestBody requestBody);
    /**
     * 我发起的的套餐评论
     */
    @POST("mall/xhr/comment/send/product")
    Observable<Response<BaseResult<ReceiveBean>>> mineSendMealComment(@Body RequestBody requestBody);

    /**
     * 套餐评论列表
     */
    @POST("mall/xhr/goods/comment/list")
    Observable<Response<BaseResult<MealCommentListBean>>> getMealCommentList(@Body RequestBody requestBody);

    /**
     * 提交套餐评论
     */
    @POST("mall/xhr/goods/comment")
    Observable<Response<BaseResult<Object>>> submitCommentMeal(@Body RequestBody requestBody);

    /**
     * 修改套餐评论
     */
    @POST("mall/xhr/goods/comment/update")
    Observable<Response<BaseResult<Object>>> updateCommentMeal(@Body RequestBody requestBody);

    /**
     * 修改商家评论
     */
    @POST("mall/xhr/comment/update")
    Observable<Response<BaseResult>> updateCommentStore(@Body RequestBody requestBody);

    /**
     * 套餐转换列表
     */
    @POST("mall/xhr/convert/list")
    Observable<Response<BaseResult<ChangeListBean>>> getChangeMealList(@Body ChangeListDto changeListDto);
    /**
     * 套餐转换详情
     */
    @GET("mall/xhr/convert/detail")
    Observable<Response<BaseResult<ChangeMealDetailBean>>> getChangeMealDetail(@Query("id") int id);
    /**
     * 拒绝套餐转换
     */
    @GET("mall/xhr/convert/reject")
    Observable<Response<BaseResult>> reject(@Query("retailRlatId") String retailRlatId);
    /**
     * 旧套餐转新评论接口
     */
    @POST("mall/xhr/convert/comment")
    Observable<Response<BaseResult<Object>>> oldMealComment(@Body RequestBody requestBody);
    /**
     * 结束套餐转换
     */
    @POST("mall/xhr/convert/end")
    Observable<Response<BaseResult>> convertEnd(@Body Map<String,Object> map);



    /**
     * 我收到的的平台评论
     * @return 数据
     */
    @POST("mall/xhr/comment/receive")
    Observable<Response<BaseResult<ReceiveBean>>> mineCommentReceive(@Query("maxScore") int maxScore,@Query("minScore") int minScore,@Query("page") int page,@Query("size") int size);

    /**
     * 已订套餐列表
     * @return 数据
     */
    @POST("mall/xhr/shoppingCart/cartList")
    Observable<Response<BaseResult<CartItemBean>>> getCartList(@Body RequestBody requestBody);

    /**
     * 收藏套餐
     * @return 数据
     */
    @POST("mall/xhr/subscription/product")
    Observable<Response<BaseResult<Object>>> collect(@Query("productId") String productId);

    /**
     * 收藏商家
     * @return 数据
     */
    @POST("mall/xhr/subscription/store")
    Observable<Response<BaseResult<Object>>> doCollectStore(@Query("storeId") int storeId);

    /**
     * 取消收藏商家
     * @return 数据
     */
    @POST("mall/xhr/subscription/store/delete")
    Observable<Response<BaseResult<Object>>> cancelCollectStore(@Body int[] storeId);

    /**
     * 删除收藏商家
     * @return 数据
     */
    @POST("mall/xhr/subscription/store/delete")
    Observable<Response<BaseResult>> deleteCollectedStore(@Body List<Integer> storeIds);

    /**
     * 是否已收藏
     * @return 数据
     */
    @GET("mall/xhr/subscription/product/isSubscribed")
    Observable<Response<BaseResult<Boolean>>> isCollected(@Query("productId") String productId);

    /**
     * 删除收藏的套餐
     * @return 数据
     */
    @POST("mall/xhr/subscription/product/delete")
    Observable<Response<BaseResult>> deleteCollectedPackage(@Body List<Integer> storeIds);

    /**
     * 商家收藏列表
     * @return 数据
     */
    @POST("mall/xhr/subscription/store/list")
    Observable<Response<BaseResult<CollectionStoreBean>>> getCollectedStores(@Body OperationDto pageBean);

    /**
     * 收藏套餐列表
     * @return 数据
     */
    @POST("mall/xhr/subscription/product/list")
    Observable<Response<BaseResult<CollectionPackageBean>>> getCollectedPackages(@Body OperationDto pageBean);

    /**
     * 收藏数量
     * @return 数据
     */
    @GET("mall/xhr/subscription/count")
    Observable<Response<BaseResult<Integer>>> getCollectionCount();

    /**
     * 待选列表
     * @return 数据
     */
    @POST("mall/xhr/store/search")
    Observable<Response<BaseResult<StoreListResultBean>>> searchStore(@Body StoreListDto storeListDto);

    /**
     * 交易状态变化列表
     * @return 数据
     */
    @GET("mall/xhr/order/operation/log")
    Observable<Response<BaseResult<List<ChangeRecordBean>>>> getChangedRecords(@Query("sn") String sn);


    /**
     * 个人中心订单评论
     */
    @POST("mall/xhr/order/comment")
    Observable<Response<BaseResult>> submitComment(@Body RequestBody requestBody);
    /**
     * 获取我的信用分
     */
    @GET("mall/xhr/comment/credit")
    Observable<Response<BaseResult<CreditBean>>> getMyCredit();


    /**
     * 首页公告&小红点
     *
     *
     */
    @GET("mall/xhr/notification/checkUnRead")
    Observable<Response<BaseResult<UnReadBean>>> checkUnread();
    /**
     * 检测应用是否可用
     * @return 数据
     */
    @GET("mall/xhr/app/dictionary/check")
    Observable<Response<BaseResult>> checkCanUsed();
    /**
     * 检测套餐是否可用
     * @return 数据
     */
    @GET("mall/xhr/goods/checkProduct")
    Observable<Response<BaseResult<Boolean>>> checkProduct(@Query("id") int productId);
    /**
     * 查询电网信息
     * @return 数据
     */
    @GET("mall/xhr/settle/informationPdf")
    Observable<Response<BaseResult<PdfInfoBean>>> getInformationPdf(@Query("id") int id, @Query("key") String key);
    /**
     * 查询用电结算确认单
     * @return 数据
     */
    @GET("mall/xhr/settle/pdf")
    Observable<Response<BaseResult<PdfInfoBean>>> getSettlementPdf(@Query("id") int id, @Query("key") String key);
    /**
     * 套餐公告
     * @return 数据
     */
    @GET("mall/xhr/goods/rule")
    Observable<Response<BaseResult<WebBean>>> getProductRule(@Query("productRuleEnum") int productRuleEnum);

    /**
     * 套餐规则
     * @return 数据
     */
    @GET("mall/xhr/goods/rule")
    Observable<Response<BaseResult<WebBean>>> getRules(@Query("productRuleEnum") int productRuleEnum);


    /**
     * 查询首页套餐列表
     * @return 数据
     */
    @GET("mall/xhr/goods/readySale")
    Observable<Response<BaseResult<List<SetMealListBean>>>> getHomeSetMealList();

    /**
     * 消息提醒 首页公告
     * @return 数据
     */
    @POST("mall/xhr/notification/serve/list")
    Observable<Response<BaseResult<PlatformNoticeBean>>> getServerNotificationList(@Body RequestBody requestBody);

    /**
     * 消息提醒 平台公告
     * @return 数据
     */
    @POST("mall/xhr/notification/list")
    Observable<Response<BaseResult<PlatformNoticeBean>>> getNotificationList(@Body RequestBody requestBody);

    /**
     * 用电疑问解答
     * @return 数据
     */
    @POST("mall/xhr/notification/fileList")
    Observable<Response<BaseResult<GuideBean>>> getGuideList(@Body RequestBody requestBody);
    /**
     * 用电疑问解答分类
     * @return 数据
     */
    @GET("mall/xhr/notification/typeList")
    Observable<Response<BaseResult<Map<String, String>>>> getGuideType();
    /**
     * 用电疑问解答详情
     * @return 数据
     */
    @GET("mall/xhr/notification/file/{id}")
    Observable<Response<BaseResult<GuideDetailBean>>> getGuideDetail(@Path("id") int id);

    /**
     * 商家新闻列表
     * @return 数据
     */
    @GET("mall/xhr/news/list")
    Observable<Response<BaseResult<ReportBean>>> getReportList(@Query("page") int page, @Query("size") int size, @Query("type") int type);

    /**
     * 商家新闻详情
     * @return 数据
     */
    @GET("mall/xhr/news/content")
    Observable<Response<BaseResult<ReportDetailBean>>> getReportDetail(@Query("id") int id);

    /**
     * 查询购物车的电价
     * @return 数据
     */
    @GET("mall/xhr/shoppingCart/detail")
    Observable<Response<BaseResult<CartElectricDetailBean>>> getCartElectric(@Query("cartId") int cartId);

    /**
     * 用电记录
     * @return 数据
     */
    @POST("mall/xhr/user/info/electricity/record")
    Observable<Response<BaseResult<ElectricTaxBean>>> getElectricList(@Body RequestBody requestBody);



    /**
     * 修改购物车的电价
     * @return 数据
     */
    @POST("mall/xhr/shoppingCart/updateElectric")
    Observable<Response<BaseResult<Object>>> updateElectric(@Body RequestBody requestBody);

    /**
     * 单图上传
     */
    @Multipart
    @POST("base/xhr/image/upload/single")
    Observable<Response<BaseResult<UploadImageBean>>> uploadSingleImage(@PartMap Map<String, RequestBody> feedbackFileLabel, @Part MultipartBody.Part file);

    /**
     * 多图上传
     */
    @Multipart
    @POST("base/xhr/image/upload/multiple")
    Observable<Response<BaseResult<UploadImageBean>>> uploadMultipleImage(@PartMap Map<String, RequestBody> feedbackFileLabel, @Part List<MultipartBody.Part> files);


    /**
     * 三年联动
     *
     */
    @GET("mall/xhr/data/analysis/annualLinkage")
    Observable<Response<BaseResult<LinkedHashMap<String, List<ThreeYearChartBean>>>>> getThreeYearChart(@Query("year") String year);


    /**
     * 套餐属性配置
     */
    @GET("mall/xhr/product/attr/allocation/effect")
    Observable<Response<BaseResult<List<MealAttributeBean>>>> getMealAttribute();


    /**
     * 套餐基准值
     */
    @GET("mall/xhr/shoppingCart/basePriceInfo")
    Observable<Response<BaseResult<List<PackagePriceBean>>>> getPowerPackage(@Query("productId") String productId, @Query("startDate") String daystart);

    //集团招标--------------------------------------------------------------------------------------------------------------------------------------------------------------

    @POST("mall/xhr/invite/search")
    Observable<Response<BaseResult<InvitationBean>>> getInvitationList(@Body Map<String, Object> map);
    /**
     * Loads one invitation by its invitationNo string. rollBackInvitation below sends the same
     * value, so a number read from the search results can drive both the detail and the rollback
     * call.
     */
    @GET("mall/xhr/invite/detail")
    Observable<Response<BaseResult<InvitationDetailBean>>> getInvitationDetail(@Query("invitationNo") String invitationNo);

    /**
     * Takes no arguments, so the request is the bare path and any result depends only on what else
     * the HTTP client attaches to it. The answer is decoded as a single AllowDateBean, not as a
     * list.
     */
    @GET("mall/xhr/invite/conflict/date")
    Observable<Response<BaseResult<AllowDateBean>>> getAllowTime();

    /**
     * The StartInviteDto is serialized by the converter registered with Retrofit. The data slot is
     * typed Object, so callers get no typed fields back and can only inspect the envelope or cast
     * whatever the converter produced.
     */
    @POST("mall/xhr/invite/launch")
    Observable<Response<BaseResult<Object>>> startInvitation(@Body StartInviteDto startInviteDto);
    /**
     * Returns the same CustomizePackageBean type as getProductDetail below, but from the customize
     * sub-path. Here productId is an int, while the order and collection endpoints send productId
     * as a String.
     */
    @GET("mall/xhr/invite/customize/product/detail")
    Observable<Response<BaseResult<CustomizePackageBean>>> getCustomizePackageDetail(@Query("productId") int productId);
    /**
     * Non-customized twin of the call above: same int productId and same response type, only the
     * path differs. A caller picks the method by the kind of product, not by the shape of the
     * result.
     */
    @GET("mall/xhr/invite/product/detail")
    Observable<Response<BaseResult<CustomizePackageBean>>> getProductDetail(@Query("productId") int productId);
    /**
     * The data type is the raw BaseResult, so the decoded payload is untyped and only the
     * envelope's own fields are useful to the caller.
     */
    @POST("mall/xhr/invite/refuse")
    Observable<Response<BaseResult>> rejectInvitation(@Body InvitationRejectDto invitationRejectDto);
    /**
     * Reuses StoreListDto and StoreListResultBean from searchStore but posts to the invite
     * namespace. Paging and filter fields are therefore built the same way for both searches, and
     * only the path differs.
     */
    @POST("mall/xhr/invite/store/search")
    Observable<Response<BaseResult<StoreListResultBean>>> searchInviteStore(@Body StoreListDto storeListDto);
    /**
     * A GET that takes the invitationNo also used by getInvitationDetail and returns an untyped
     * envelope. The outcome must be read from the BaseResult fields.
     */
    @GET("mall/xhr/invite/rollback")
    Observable<Response<BaseResult>> rollBackInvitation(@Query("invitationNo") String invitationNo);

    //商家--------------------------------------------------------------------------------------------------------------------------------------------------------------
    @GET("mall/xhr/store/detail")
    Observable<Response<BaseResult<StoreDetailBean>>> getStoreDetail(@Query("storeId") int storeId);
    /**
     * Store comments are paged and filtered through the posted StoreCommentDto, unlike
     * getStoreDetail and getStoreCommentTop, which take only the storeId query value.
     */
    @POST("mall/xhr/store/comment")
    Observable<Response<BaseResult<StoreCommentResultBean>>> getStoreComment(@Body StoreCommentDto storeCommentDto);
    /**
     * The data of the envelope is decoded into StoreCommentTopDto, a class from the request
     * package, so any change to its fields also changes how this response is parsed.
     */
    @GET("mall/xhr/store/evaluation")
    Observable<Response<BaseResult<StoreCommentTopDto>>> getStoreCommentTop(@Query("storeId") int storeId);
    /**
     * The int storeId replaces the {storeId} placeholder in the path; for example, storeId 42
     * requests mall/xhr/goods/selectByStoreId/42 relative to the base URL.
     */
    @GET("mall/xhr/goods/selectByStoreId/{storeId}")
    Observable<Response<BaseResult<StoreRecommendBean>>> getRecommendProduct(@Path("storeId") int storeId);
    /**
     * Returns the list of UserAuthBean entries with no parameters. The empty list and a null data
     * field are different outcomes that the caller has to tell apart.
     */
    @GET("mall/xhr/auth/findAuth")
    Observable<Response<BaseResult<List<UserAuthBean>>>> getUserAuth();

    /**
     * Store-level blacklist check under mall/xhr/store/store/isBlack. It decodes data as an
     * Integer, unlike the company check below, which returns a Boolean, so callers must read the
     * two results differently.
     */
    @GET("mall/xhr/store/store/isBlack")
    Observable<Response<BaseResult<Integer>>> checkStoreIsBlack(@Query("storeId") int storeId);

    /**
     * Company-level blacklist check. The path is one segment shorter than the store check above
     * and the answer is a Boolean keyed by companyId.
     */
    @GET("mall/xhr/store/isBlack")
    Observable<Response<BaseResult<Boolean>>> checkCompanyIsBlack(@Query("companyId") int companyId);

    // 定向转售----------------------------------------------------------------------------------------------------------------------------------------------------------
    @PUT("mall/xhr/order/change/reject")
    Observable<Response<BaseResult>> orderChangeReject(@HeaderMap Map<String, String> headerMap,@Query("sn") String sn);
    /**
     * Confirms a directed resale change. It mirrors orderChangeReject above exactly: a PUT with no
     * body, caller-supplied headers and the order sn as a query value.
     */
    @PUT("mall/xhr/order/change/confirm")
    Observable<Response<BaseResult>> confirmChangeOrder(@HeaderMap Map<String, String> headerMap,@Query("sn") String sn);

    /**
     * Decodes into ProtocolBean, the same type getOrderProtocol uses. One screen can therefore
     * render both the service protocol and the order transaction protocol.
     */
    @GET("mall/xhr/protocol/service/detail")
    Observable<Response<BaseResult<ProtocolBean>>> loginProtocol();

    /**
     * The LoginDto goes through the converter. Data is typed Object, so user details are not read
     * from here; loginUser below returns them as a LoginUserBean.
     */
    @POST("base/xhr/login")
    Observable<Response<BaseResult<Object>>> login(@Body LoginDto loginDto);

    /**
     * Takes no arguments and shares the base/xhr prefix with login and logout. It is the typed
     * source of LoginUserBean, whereas login itself returns untyped data.
     */
    @GET("base/xhr/login/user")
    Observable<Response<BaseResult<LoginUserBean>>> loginUser();

    /**
     * Requests a phone verification code. It uses the same LoginPhoneDto as getAccountPhone below,
     * but it decodes a PhoneVerifyCodeBean, while the other returns an untyped envelope.
     */
    @POST("base/xhr/getVC")
    Observable<Response<BaseResult<PhoneVerifyCodeBean>>> getPhoneVerifyCode(@Body LoginPhoneDto loginPhoneDto);


    /**
     * Posts the same LoginPhoneDto as getPhoneVerifyCode to base/xhr/getPhone. The raw BaseResult
     * gives callers no typed data, so they must read any value out of the envelope.
     */
    @POST("base/xhr/getPhone")
    Observable<Response<BaseResult>> getAccountPhone(@Body LoginPhoneDto loginPhoneDto);

    /**
     * Returns an Integer code, not a Boolean, so callers must compare it against the server's
     * numeric values rather than treat it as a flag.
     */
    @GET("mall/xhr/user/check")
    Observable<Response<BaseResult<Integer>>> checkLoginProtocol();
    /**
     * User-level blacklist lookup with no parameters. Like the store check, it decodes an Integer,
     * not the Boolean used by checkCompanyIsBlack.
     */
    @GET("mall/xhr/user/findBlack")
    Observable<Response<BaseResult<Integer>>> findBlack();

    //协议-----------------------------------------------------------------------------------------------------------------------------------------------------------------
    @GET("mall/xhr/order/confirm/protocol")
    Observable<Response<BaseResult<Object>>> confirmProtocol(@HeaderMap Map<String, String> headerMap, @Query("previewOrderSn") String previewOrderSn);
    /**
     * Sends the channel as an int query value and decodes UpdateBean from
     * mall/xhr/app/dictionary/detail, the same dictionary area that checkCanUsed queries.
     */
    @GET("mall/xhr/app/dictionary/detail")
    Observable<Response<BaseResult<UpdateBean>>> checkUpdate(@Query("channel") int channel);

    @HTTP(hasBody = true, method = "DELETE", path = "mall/xhr/shoppingCart/deleteItem")
    Observable<Response<BaseResult>> deleteCartItems(@Body CartItemDeleteDto cartItemDeleteDto);

    /**
     * Feedback text goes as a converter-serialized OpinionDto. Images go through the separate
     * multipart upload call below, so any image references the DTO carries must come from earlier
     * upload responses.
     */
    @POST("mall/xhr/feedback/insert")
    Observable<Response<BaseResult<Object>>> submitOpinion(@Body OpinionDto opinionDto);


    /**
     * 上传意见反馈图片 -- 单图上传
     */
    @Multipart
    @POST("base/xhr/image/feedback/upload/single")
    Observable<Response<BaseResult<UploadImageBean>>> uploadOpinionImage(@PartMap Map<String, RequestBody> feedbackFileLabel, @Part MultipartBody.Part file);
    @Multipart
    @POST("base/xhr/file/upload/single")
    Observable<Response<BaseResult<UploadImageBean>>> uploadSingleFile(@PartMap Map<String, RequestBody> feedbackFileLabel, @Part MultipartBody.Part file);

    /**
     * 下载文件
     */
    @GET("base/xhr/file/download/single")
    Observable<ResponseBody> download(@Query("key") String key);

    @POST("base/xhr/logout")
    Observable<Response<BaseResult>> logout();

    /**
     * 检测协议--- 本地check
     */
    @POST("mall/xhr/protocol/service/check")
    Observable<Response<BaseResult<Object>>> accessProtocol(@HeaderMap Map<String, String> token);


    /**
     * 查询所有结算单
     */
    @POST("mall/xhr/order/settlement/{type}/list")
    Observable<Response<BaseResult<SettlementListBean>>> getSettlementList(@Path("type") String type, @Body RequestBody requestBody);

    /**
     * Newer settlement listing under mall/xhr/settle/{type}. The type string fills the single path
     * segment, so for example "powergrid" posts to mall/xhr/settle/powergrid. It decodes
     * SettlementListNewBean, while getSettlementList above uses a different path and
     * SettlementListBean.
     */
    @POST("mall/xhr/settle/{type}")
    Observable<Response<BaseResult<SettlementListNewBean>>> getSettlementListNew(@Path("type") String type, @Body RequestBody requestBody);

    /**
     * 查询结算单详情
     */
    @GET("mall/xhr/order/settlement/powergrid/detail")
    Observable<Response<BaseResult<SettlementDetailBean>>> getSettlementDetail(@Query("sn") String sn);


    /**
     * 支付结算单
     */
    @POST("mall/xhr/order/settlement/{type}/pay")
    Observable<Response<BaseResult<SettlementPayBean>>> paySettlement(@Path("type") String type, @Query("sn") String sn);

    /**
     * 查询变更详情
     */
    @GET("mall/xhr/order/change/detail")
    Observable<Response<BaseResult<ChangeDetailBean>>> getChangeDetail(@Query("sn") String sn);


    /**
     * 查询退款详情
     */
    @GET("/mall/xhr/order/refund")
    Observable<Response<BaseResult<RefundBean>>> getRefundDetail(@Query("sn") String sn);



    // 校验手机验证码
    @POST("mall/xhr/order/validPhone")
    Observable<Response<BaseResult<VerifySmsBean>>> verifySms(@Body VerifySmsDto verifySmsDto);

    /**
     * Sends a verification SMS for an order action. The data of the envelope is a plain String,
     * not a bean, and verifySms above checks the entered code with its own DTO.
     */
    @POST("mall/xhr/order/verification/send")
    Observable<Response<BaseResult<String>>> sendSms(@Body SendSmsDto sendSmsDto);

    /**
     * Posts a PrecheckDto and decodes a PrecheckBean. Like the SMS and payment-confirm calls
     * around it, it uses a dedicated DTO serialized by the converter rather than a prebuilt
     * RequestBody.
     */
    @POST("mall/xhr/order/precheck")
    Observable<Response<BaseResult<PrecheckBean>>> doPrecheck(@Body PrecheckDto precheckDto);

    /**
     * Confirms payment with a ConfirmPayDto. The data comes back as a plain String, so any
     * identifier or status it carries has to be read as text, not from typed fields.
     */
    @POST("mall/xhr/order/pay/confirm")
    Observable<Response<BaseResult<String>>> doConfirmPay(@Body ConfirmPayDto confirmPayDto);

    /**
     * 撤回
     */
    @GET("mall/xhr/appeal/recall")
    Observable<Response<BaseResult>> revokeAppeal(@Query("id") int id);

    /**
     * 问题件原因
     */
    @GET("mall/xhr/appeal/problems")
    Observable<Response<BaseResult<List<AppealProblemBean>>>> getAppealProblem(@Query("code") String code);

    /**
     * 申诉列表
     */
    @POST("mall/xhr/appeal/list")
    Observable<Response<BaseResult<AppealListBean>>> getAppealList(@Body RequestBody requestBody);

    /**
     * 投诉详情
     */
    @GET("mall/xhr/appeal/detail")
    Observable<Response<BaseResult<AppealDetailBean>>> getAppealDetail(@Query("id") int id);

    /**
     * 投诉详情
     */

    @GET("mall/xhr/appeal/sn/detail")
    Observable<Response<BaseResult<AppealDetailBean>>> getAppealDetail(@Query("sn") String sn);


    /**
     * 提交申诉
     */
    @POST("mall/xhr/appeal/new")
    Observable<Response<BaseResult>> submitAppeal(@Body RequestBody requestBody);

    /******************************************************************************************************************************************************************
     ************************************************************************首页#用电数据*******************************************************************
     ****************************************************************************************************************************************************************/

    /**
     * 轮播图
     */
    @GET("mall/xhr/slideshow/APPList")
    Observable<Response<BaseResult<List<BannerListBean>>>> getBannerList();

    /**
     * 市场基础数据--日数据
     */
    @GET("mall/xhr/data/analysis/daily")
    Observable<Response<BaseResult<DailyPriceBean>>> getDailyData();

    /**
     * 套餐规则--每日价格趋势说明
     */
    @GET("mall/xhr/goods/config")
    Observable<Response<BaseResult<WebBean>>> getWebContent(@Query("productConfigEnum") int productConfigEnum);

    /**
     * 市场基础数据--月数据
     */
    @GET("mall/xhr/data/analysis/monthly")
    Observable<Response<BaseResult<List<MonthlyChartBean>>>> getMonthlyChart();

    /**
     * 市场基础数据--年数据
     */
    @GET("mall/xhr/data/analysis/annual")
    Observable<Response<BaseResult<LinkedHashMap<String, Object>>>> getYearChart();

}
