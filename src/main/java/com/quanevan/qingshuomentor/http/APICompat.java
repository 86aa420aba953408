/*
 * Declares the app's HTTP API as a Retrofit service interface, with one abstract method per server
 * endpoint for login, profile, orders, voice channels, articles, dynamics, rooms, wallet and
 * mentor settings. Retrofit builds the implementation and turns each method's annotations into a
 * request. GET methods put their map into the query string, form-encoded POST methods put their
 * map or fields into the body, and setPourInfo posts a JSON body. Nearly every result arrives as
 * an RxJava Observable of ResponseCompat wrapping the bean the converter fills. Most methods take
 * the session's token and headToken from the caller on each call and send them as request headers.
 */
package com.quanevan.qingshuomentor.http;

import com.quanevan.qingshuomentor.module.bean.CommonSetBean;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuomentor.module.bean.EvaluateLabelBean;
import com.quanevan.qingshuomentor.module.bean.GroupDataBean;
import com.quanevan.qingshuomentor.module.bean.GroupListBean;
import com.quanevan.qingshuomentor.module.bean.GroupMemberBean;
import com.quanevan.qingshuomentor.module.bean.MentorDetailBean;
import com.quanevan.qingshuomentor.module.bean.MineDataBean;
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean;
import com.quanevan.qingshuomentor.module.bean.RechargeBean;
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.bean.SplashBean;
import com.quanevan.qingshuomentor.module.bean.SystemVersionBean;
import com.quanevan.qingshuomentor.module.bean.UserDetailBean;
import com.quanevan.qingshuomentor.module.bean.UserSigBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean;
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBase;
import com.quanevan.qingshuomentor.module.chat.bean.GroupNoticeBean;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;
import com.quanevan.qingshuomentor.module.chat.bean.MessageUserBean;
import com.quanevan.qingshuomentor.module.chat.bean.NotifyInfoBean;
import com.quanevan.qingshuomentor.module.chat.bean.OperatorListBean;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuomentor.module.course.bean.CourseBean;
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase;
import com.quanevan.qingshuomentor.module.discover.bean.JournalBean;
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBase;
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentPackageBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBaseBean;
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBaseBean;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean;
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse;
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo;
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.EvaluateBean;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBean;
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsProgrammeV2Bean;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBaseBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuomentor.module.mine.bean.RecommendRecordBaseBean;
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean;
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean;
import com.quanevan.qingshuomentor.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.AgreementBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultRecordDetailsBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderListBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.PayForOrderBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecord;
import com.quanevan.qingshuomentor.module.mine.order.bean.QueryCallStatusBean;
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.NewCustomerBean;
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.AnnouncementBaseBean;
import com.quanevan.qingshuomentor.module.workbench.bean.ConsultData;
import com.quanevan.qingshuomentor.module.workbench.bean.EvaluatorBaseBean;
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderDetailsBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorOrderNumBean;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorServiceTime;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityBean;
import com.quanevan.qingshuomentor.module.workbench.bean.PourRewardBean;
import com.quanevan.qingshuomentor.module.workbench.bean.PreviousListBean;
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean;
import com.quanevan.qingshuomentor.module.workbench.bean.RockDetailChildBase;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;
import com.quanevan.qingshuomentor.module.workbench.bean.RocketDetailBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxBean;
import com.quanevan.qingshuomentor.module.workbench.bean.TreasureBoxMoneyBean;
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean;
import com.quanevan.qingshuomentor.module.workbench.bean.UserRecommendBean;
import com.quanevan.qingshuomentor.module.workbench.bean.VisitorBase;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchNoticeBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit needs an RxJava 2 call adapter for the Observable methods and a converter that can
 * build ResponseCompat and its beans. checkChannelExist is the one method that returns a plain
 * Call, which the caller runs with execute or enqueue. An Observable here is cold: no request is
 * sent until it is subscribed, and each subscription sends a fresh one. Retrofit omits a header
 * whose argument is null. Relative paths are appended to the base URL's path, while paths starting
 * with a slash resolve from the host root. Some paths appear twice with different result types,
 * such as group/info read as GroupDataBean or GroupNoticeBean.
 */
public interface APICompat {
    /**
     * Fields in an interface are implicitly public static final, so this is a compile-time
     * constant that other code can prepend to a relative path. For example, apiVersionPrefix +
     * "notice/list" gives "v2/notice/list". The trailing slash keeps the two parts apart, and
     * because there is no leading slash the joined path still resolves under the base URL's path.
     * The endpoints declared here that carry a version write it inline in their own path, as in
     * mentor/v2/my-client.
     */
    String apiVersionPrefix = "v2/";
    /** 获取启动图信息 */
    @GET("get-app-cover")
    Observable<ResponseCompat<SplashBean.CoverBean>> getSplash(@QueryMap Map<String, Object> allParams);

    /** 获取最新的版本 */
    @GET("get-latest-version")
    Observable<ResponseCompat<SystemVersionBean>> getSystemVersion(@QueryMap Map<String, Object> allParams);

    /** 重置登录密码 */
    @FormUrlEncoded
    @POST("login/rest-password")
    Observable<ResponseCompat<Object>> forgetLoginPsd(@FieldMap Map<String, Object> allParams);

    /** 获取验证码 */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> getMessageCode(@FieldMap Map<String, Object> allParams);

    /** 反馈 */
    @FormUrlEncoded
    @POST("feedback")
    Observable<ResponseCompat<Object>> feedback(@FieldMap Map<String, Object> allParams);

    /**
     * Posts the map as form fields to activity/know-help and, like feedback above, takes no token
     * or headToken header, so only what the map holds identifies the caller in this declaration.
     * Retrofit rejects a null map, a null key or a null value with an IllegalArgumentException
     * before sending. It turns each value into text through its string converter, so an Integer 3
     * goes out as the field value 3. The data part is typed as Object, so no specific bean is
     * parsed for it.
     */
    @FormUrlEncoded
    @POST("activity/know-help")
    Observable<ResponseCompat<Object>> knowHelp(@FieldMap Map<String, Object> allParams);

    /** 获取腾讯云签名 */
    @FormUrlEncoded
    @POST("tencent/get-sign")
    Observable<ResponseCompat<QCloudCredentialBean>> getTencentSign(@FieldMap Map<String, Object> allParams);

    /** 导师上传个人基础信息 */
    @FormUrlEncoded
    @POST("upload-basic-info")
    Observable<ResponseCompat<Object>> uploadBasicInfo(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 上传语音介绍 */
    @FormUrlEncoded
    @POST("mentor/upload-audio-intro")
    Observable<ResponseCompat<Object>> uploadSound(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 上传头像 */
    @FormUrlEncoded
    @POST("user/update-user-photo")
    Observable<ResponseCompat<Object>> updateUserPhoto(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 退出登录 */
    @FormUrlEncoded
    @POST("login/logout")
    Observable<ResponseCompat<Object>> loginOut(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 反馈举报接口 */
    @FormUrlEncoded
    @POST("report")
    Observable<ResponseCompat<Object>> doReport(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 分享回调 */
    @FormUrlEncoded
    @POST("report-share")
    Observable<ResponseCompat<Object>> shareCallBack(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 加入黑名单 */
    @FormUrlEncoded
    @POST("/blackList/addBlackList")
    Observable<ResponseCompat<Boolean>> addBlackList(@FieldMap Map<String, Object> allParams, @Header("token") String token);

    /** 移出黑名单 */
    @FormUrlEncoded
    @POST("/blackList/removeBlack")
    Observable<ResponseCompat<Boolean>> removeBlack(@FieldMap Map<String, Object> allParams, @Header("token") String token);

    /** 更新语音播放次数 */
    @GET("dynamic/comment/update-voice-count")
    Observable<ResponseCompat<Object>> updateVoiceCount(@QueryMap Map<String, Object> allParams);

    /** 关注*/
    @FormUrlEncoded
    @POST("follow/add")
    Observable<ResponseCompat<Object>> followMentor(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 取关*/
    @FormUrlEncoded
    @POST("follow/cancel")
    Observable<ResponseCompat<Object>> unFollowMentor(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 关注用户*/
    @FormUrlEncoded
    @POST("follow/add")
    Observable<ResponseCompat<Object>> followUser(@FieldMap Map<String, Object> allParams);
    /** 获取我的余额数据 */
    @GET("money/get-balance")
    Observable<ResponseCompat<MineAssetBean>> getMineAsset(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

     /** 获取我的基础数据 */
    @FormUrlEncoded
    @POST("user/get-base-info")
    Observable<ResponseCompat<MineDataBean>> getMineData(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取宝箱信息 */
    @GET("activity/mentor-menu-reward")
    Observable<ResponseCompat<TreasureBoxBean>> getTreasureBoxInfo(@QueryMap Map<String, Object> allParams);

    /** 领取宝箱奖励 */
    @FormUrlEncoded
    @POST("activity/receive-reward")
    Observable<ResponseCompat<TreasureBoxMoneyBean>> getTreasureReceiveReward(@FieldMap Map<String, Object> allParams);
    /** 获取用户推荐 */
    @GET("activity/v2/rocket-mentor-rank")
    Observable<ResponseCompat<UserRecommendBean>> getUserRecommend(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 发起火箭 */
    @FormUrlEncoded
    @POST("activity/launch-rocket")
    Observable<ResponseCompat<Object>> sendRocket(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 火箭排行 */
    @GET("activity/rocket-mentor-rank")
    Observable<ResponseCompat<RocketBean>> getRocketRankList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 火箭详情 */
    @GET("activity/rocket-detail")
    Observable<ResponseCompat<RocketBean>> getRocketInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 点赞评论 */
    @FormUrlEncoded
    @POST("dynamic/comment/like")
    Observable<ResponseCompat<Object>> lickCommend(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 取消点赞评论 */
    @FormUrlEncoded
    @POST("dynamic/comment/unlike")
    Observable<ResponseCompat<Object>> unLickCommend(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 回复评论 */
    @FormUrlEncoded
    @POST("dynamic/comment/add")
    Observable<ResponseCompat<Object>> addCommend(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 课洞点赞 */
    @FormUrlEncoded
    @POST("dynamic/like")
    Observable<ResponseCompat<Object>> warningDynamic(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 课洞取消点赞 */
    @FormUrlEncoded
    @POST("dynamic/unlike")
    Observable<ResponseCompat<Object>> unWarningDynamic(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 课洞禁言 */
    @GET("dynamic/user-forbid")
    Observable<ResponseCompat<ForbidBean>> dynamicForbid(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 课洞评论 */
    @GET("dynamic/comment/list")
    Observable<ResponseCompat<DynamicDetailCommentPackageBean>> dynamicComment(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 课洞信息 */
    @GET("dynamic/detail")
    Observable<ResponseCompat<DynamicDetailBean>> dynamicDetails(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 删除课洞 */
    @GET("dynamic/delete")
    Observable<ResponseCompat<Object>> dynamicDel(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 课洞数量 */
    @GET("dynamic/count")
    Observable<ResponseCompat<Object>> getDynamicInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 核销服务单 */
    @FormUrlEncoded
    @POST("consultation/confirm-order")
    Observable<ResponseCompat<Object>> confirmOrder(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 添加订单备注 */
    @FormUrlEncoded
    @POST("consultation/edit-order-remark")
    Observable<ResponseCompat<Object>> addOrderRemark(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 状态查询 */
    @FormUrlEncoded
    @POST("consultation/query-call-status")
    Observable<ResponseCompat<QueryCallStatusBean>> queryCallStatus(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 意向单报名 */

    @FormUrlEncoded
    @POST("intention/signUp")
    Observable<ResponseCompat<IntentionalOrderBean>> entered(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 删除成员 */
    @FormUrlEncoded
    @POST("im-group/user-del")
    Observable<ResponseCompat<Object>> delUser(@Field("userId") String userId, @Header("token") String token, @Header("headToken") String headToken);

    /** 设置成员分组 */
    @FormUrlEncoded
    @POST("im-group/user-edit")
    Observable<ResponseCompat<Object>> editUser(@Field("groupId") String groupId, @Field("userId") String userId, @Header("token") String token, @Header("headToken") String headToken);

    /** 群成员列表 */
    @GET("group/user-list")
    Observable<ResponseCompat<GroupMemberBean>> getGroupMemberList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 群数据 */
    @GET("group/info")
    Observable<ResponseCompat<GroupDataBean>> getGroupData(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 删除群 */
    @FormUrlEncoded
    @POST("im-group/del")
    Observable<ResponseCompat<Object>> delGroup(@Field("groupId") String roupId, @Header("token") String token, @Header("headToken") String headToken);

    /** 编辑群 */
    @FormUrlEncoded
    @POST("im-group/edit")
    Observable<ResponseCompat<Object>> editGroup(@Field("id") String id, @Field("groupName") String groupName, @Header("token") String token, @Header("headToken") String headToken);

    /** 群列表接口 */
    @FormUrlEncoded
    @POST("im-group/list")
    Observable<ResponseCompat<List<GroupListBean>>> listGroup(@Field("id") String id, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取课程token */
    @GET("user/subject-token")
    Observable<ResponseCompat<Object>> getCourseToken(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 我的课程 */
    @GET("order/subjects")
    Observable<ResponseCompat<List<CourseBean>>> mineCourse(@QueryMap Map<String, Object> allParams, @Header("Authorization") String Authorization);
    /** 获取默认客服 */
    @GET("operator/get-default-server")
    Observable<ResponseCompat<List<CustomerBean>>> getCustomService(@Header("token") String token, @Header("headToken") String headToken);
    /** 联系活跃用户 */
    @GET("user/contact-active-user")
    Observable<ResponseCompat<Object>> deductionIntegral(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 兑换金币 */
    @FormUrlEncoded
    @POST("gold/exchange")
    Observable<ResponseCompat<Object>> exchangeGold(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 联系活跃用户 */
    @GET("user/contact-active-user")
    Observable<ResponseCompat<UserSigBean>> deductionIntegralInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 创建订单 */
    @FormUrlEncoded
    @POST("consultation/create-order")
    Observable<ResponseCompat<TIMOrderComment>> mentorCreateOrder(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 上报导师倾诉状态 */
    @FormUrlEncoded
    @POST("pourout/report-mentor-status")
    Observable<ResponseCompat<Object>> refundPourService(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 取消倾诉订单 */
    @FormUrlEncoded
    @POST("pourout/cancel-pourout-order")
    Observable<ResponseCompat<Object>> cancelPour(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取用户信息 */
    @GET("user/user-info/v2")
    Observable<ResponseCompat<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取用户在线信息 */
    @GET("user/user-info")
    Observable<ResponseCompat<MentorDetailBean>> getUserOnLine(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 提交服务记录 */
    @FormUrlEncoded
    @POST("consultation/record/edit-feedback")
    Observable<ResponseCompat<Object>> submitConsultRecord(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 服务记录上课时间 */
    @GET("consultation/record/schedule-list")
    Observable<ResponseCompat<AgendaBean>> lookAgenda(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 服务记录上课时间修改 */
    @FormUrlEncoded
    @POST("consultation/record/update-appointment-time")
    Observable<ResponseCompat<Object>> submitAppointAppointTime(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 查看服务记录详情 */
    @GET("consultation/record/feedback-info")
    Observable<ResponseCompat<OrderDetailsConsultRecordBean>> getConsultRecordInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 查看服务记录列表 */
    @GET("consultation/record/order-feedback-list")
    Observable<ResponseCompat<ConsultRecordDetailsBean>> getConsultRecordList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 查看通话记录列表 */
    @GET("consultation/record/call-record-list")
    Observable<ResponseCompat<List<CallRecordBean>>> getCallRecord(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 查看通话记录 */
    @GET("consultation/record/v2/call-record-list")
    Observable<ResponseCompat<PhoneRecord>> getPhoneRecord(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取订单详情 */
    @GET("consultation/mentor-order-info")
    Observable<ResponseCompat<OrderDetailsBean>> getServiceOrderDetails(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 修改备注 */
    @FormUrlEncoded
    @POST("mentor/edit-user-remark")
    Observable<ResponseCompat<Object>> orderSetNickName(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取咨询协议 */
    @GET("consultation/consult-contract")
    Observable<ResponseCompat<AgreementBean>> getOrderAgreement(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取客服与财务列表 */
    @GET("operator/my-operator-list")
    Observable<ResponseCompat<CustomerAndFinanceBean>> getCustomerAndFinanceList(@QueryMap Map<String, Object> allParams );
    /** 获取客服列表 */
    @FormUrlEncoded
    @POST("operator/organization-info")
    Observable<ResponseCompat<OperatorListBean>> getCustomerList(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取通用设置 */
    @GET("public/logSwitch")
    Observable<ResponseCompat<CommonSetBean>> commonSet(@QueryMap Map<String, Object> allParams);
    /** 获取保证金 */
    @FormUrlEncoded
    @POST("deposit/getDeposit")
    Observable<ResponseCompat<MineAssetBean>> getDeposit(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 支付保证金 */
    @FormUrlEncoded
    @POST("deposit/pay-deposit")
    Observable<ResponseCompat<PayForOrderBean>> payDeposit(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 验证是否有会话 */
    @GET("consultation/get-user-chat-count")
    Observable<ResponseCompat<Integer>> getUserTalkCount(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 发起语音连麦申请 */
    @FormUrlEncoded
    @POST("get-voice-channel")
    Observable<ResponseCompat<AgoraBean>> getVoiceChannel(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 发起语音连麦申请 */
    @FormUrlEncoded
    @POST("service/get-voice-channel")
    Observable<ResponseCompat<AgoraBean>> getVoiceChannelCustomer(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 检查频道是否存在 */
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Call<ResponseCompat<AgoraBean>> checkChannelExist(@Field("channelName") String channelName, @Header("token") String token, @Header("headToken") String headToken);

    /** 加入频道 */
    @FormUrlEncoded
    @POST("agora/add-to-channel")
    Observable<ResponseCompat<Object>> addToChannel(@Field("channelName") String channelName, @Header("token") String token, @Header("headToken") String headToken);

    /** 邀请人取消语音连麦 */
    @FormUrlEncoded
    @POST("agora/leave-channel")
    Observable<ResponseCompat<Object>> leaveChannel(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 服务商邀请人取消语音连麦 */
    @FormUrlEncoded
    @POST("service/leave-channel")
    Observable<ResponseCompat<Object>> leaveChannelService(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取心跳 */
    @FormUrlEncoded
    @POST("roomservice/im/getHeartbeat")
    Observable<ResponseCompat<Integer>> getHeartbeat(@FieldMap Map<String, Object> allParams);

    /** 创建频道 */
    @FormUrlEncoded
    @POST("agora/create-channel")
    Observable<ResponseCompat<AgoraBean>> createChannel(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 创建心里发电机频道token */
    @FormUrlEncoded
    @POST("agora/create-heart-channel-token")
    Observable<ResponseCompat<HeartLiveHouse>> createHeartChannelToken(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取通知列表 */
    @GET("notice/list")
    Observable<ResponseCompat<List<PushCustomContentBean>>> notifyList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取未读数量列表 */
    @GET("notice/unread-numbers")
    Observable<ResponseCompat<NotifyInfoBean>> notifyInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取访客列表 */
    @GET("mentor/my-visitor")
    Observable<ResponseCompat<VisitorBase>> getVisitorList(@QueryMap Map<String, Object> allParams);
    /** 获取服务菜单列表 */
    @GET("mentor/mentor-menu-list")
    Observable<ResponseCompat<List<ServiceInfoBean>>>  getServiceSet(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取订单列表 */
    @GET("consultation/mentor-order-list")
    Observable<ResponseCompat<OrderListBean>> getServiceOrderList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 处理订单退款 */
    @FormUrlEncoded
    @POST("consultation/mentor-handle-refund")
    Observable<ResponseCompat<Object>> handleOrderRefund(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取退款信息 */
    @GET("consultation/mentor-refund-info")
    Observable<ResponseCompat<MentorRefundBean>> mentorRefundInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 退款协商历史 */
    @GET("consultation/refund-negotiation-history")
    Observable<ResponseCompat<ConsultativeHistoryBean>> ConsultativeHistory(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 发起通话 */
    @FormUrlEncoded
    @POST("consultation/make-call")
    Observable<ResponseCompat<Object>> callNowPhone(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 修改订单实际价格 */
    @FormUrlEncoded
    @POST("consultation/update-actualprice")
    Observable<ResponseCompat<Object>> modifyOrderPrice(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取群通知 */
    @GET("group/info")
    Observable<ResponseCompat<GroupNoticeBean>> getRroupNotice(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取咨询服务菜单 */
    @GET("mentor/consult-menu")
    Observable<ResponseCompat<MentorServiceBean>> getSelectServer(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取快捷回复 */
    @GET("mentor/fast-message-list")
    Observable<ResponseCompat<FastMessageBase>> getFastMessage(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取用户IM信息 */
    @GET("member/get-user-info")
    Observable<ResponseCompat<MessageUserBean>> getAllUserIMInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 删除快捷回复 */
    @FormUrlEncoded
    @POST("mentor/del-message")
    Observable<ResponseCompat<Object>> delFastMessage(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 编辑快捷回复 */
    @FormUrlEncoded
    @POST("mentor/edit-message")
    Observable<ResponseCompat<Object>> editFastMessage(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 回复用户评价 */
    @FormUrlEncoded
    @POST("consultation/reply-comment")
    Observable<ResponseCompat<Object>> evaluateReplyUser(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取导师公告 */
    @GET("mentor-notice")
    Observable<ResponseCompat<AnnouncementBaseBean>> getAnnouncement(@QueryMap Map<String, Object> allParams);
    /** 获取工作台通知 */
    @GET("index-notice")
    Observable<ResponseCompat<WorkbenchNoticeBean>> getWorkbenchNotice(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取用户备注信息 */
    @GET("mentor/get-user-remark")
    Observable<ResponseCompat<UserDetailBean>> getUserRemakeInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取客户评价 */
    @GET("mentor/evaluates")
    Observable<ResponseCompat<CustomerSayBase>> getCustomerSay(@QueryMap Map<String, Object> allParams);

    /**
     * 获取公告分类*/
    @GET("mentor-notice-category")
    Observable<ResponseCompat<List<String>>> getCategory(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken );
    /**
     * 获取文章评论列表*/
    @GET("mentor-article/comment-list")
    Observable<ResponseCompat<JournalCommentBase>> getJournalCommentList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 文章评论*/
    @FormUrlEncoded
    @POST("mentor-article/comment")
    Observable<ResponseCompat<Object>> addJournalCommend(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*
     * 评论点赞*/
    @FormUrlEncoded
    @POST("mentor-article/comment-like")
    Observable<ResponseCompat<Object>> likedJournalComment(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 取消评论点赞*/
    @FormUrlEncoded
    @POST("mentor-article/comment-unlike")
    Observable<ResponseCompat<Object>> unlikeJournalComment(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取文章分类*/
    @GET("article/allCategory")
    Observable<ResponseCompat<List<JournalLabelBean>>> getJournalLabel(@QueryMap Map<String, Object> allParams);

    /**
     * 发表文章*/
    @FormUrlEncoded
    @POST("article/edit-article")
    Observable<ResponseCompat<Object>> addJournal(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取列表*/
    @GET("article/list-by-mentor")
    Observable<ResponseCompat<JournalBean>> getMentorJournalList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取详情*/
    @GET("article/detailByMentor")
    Observable<ResponseCompat<JournalDetailsBean>> getJournalDetail(@QueryMap Map<String, Object> allParams);
    /**
     * 获取文章详情*/
    @FormUrlEncoded
    @POST("mentor-article/v2/detail")
    Observable<ResponseCompat<JournalDetailsBean>> getJournalDetail(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取列表*/
    @GET("mentor-article/list")
    Observable<ResponseCompat<JournalBean>> getJournalList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 删除文章*/
    @FormUrlEncoded
    @POST("article/del")
    Observable<ResponseCompat<Object>> delJournal(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取列表*/
    @GET("article/list-by-mentor")
    Observable<ResponseCompat<JournalBean>> getMineJournalList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /*领取优惠券*/
    @FormUrlEncoded
    @POST("coupon/receive-member-coupon")
    Observable<ResponseCompat<CouponBean>>  getCouponInfo(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*获取服务费设置*/
    @GET("mentor/price/detail")
    Observable<ResponseCompat<RechargeInfoBean>>  getRechargeSetting(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*设置服务费*/
    @FormUrlEncoded
    @POST("mentor/price/update")
    Observable<ResponseCompat<Object>> RechargeSetting(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*积分明细*/
    @FormUrlEncoded
    @POST("mentor/point/detail")
    Observable<ResponseCompat<IntegralBean>> getIntegralPageData(@Field("thisPage") int thisPage, @Field("limit") int limit, @Field("isDel") int isDel, @Field("day") int day, @Header("token") String token, @Header("headToken") String headToken);
    /*余额充值*/
    @FormUrlEncoded
    @POST("money/recharge")
    Observable<ResponseCompat<RechargeBean>>  rechargeBalance(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*金币充值*/
    @FormUrlEncoded
    @POST("gold/recharge")
    Observable<ResponseCompat<RechargeBean>>  rechargeGold(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*充值记录*/
    @GET("money/recharge-list")
    Observable<ResponseCompat<List<RechargeHistoryBean>>>  getRechargeHistory(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*银行卡绑定*/
    @FormUrlEncoded
    @POST("money/bind-bank-card")
    Observable<ResponseCompat<Object>>  bindBankcard(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*获取银行卡绑定*/
    @GET("money/my-bankcard")
    Observable<ResponseCompat<MineBankcardBean>>  getMineBankcardData(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*查询银行*/
    @GET("money/get-bank")
    Observable<ResponseCompat<MineBankcardBean>>  searchBankcard(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /*申请提现*/
    @FormUrlEncoded
    @POST("money/apply-withdraw")
    Observable<ResponseCompat<Object>>  requestWithdraw(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /*提现历史*/
    @GET("money/withdraw-list")
    Observable<ResponseCompat<WithdrawHistoryBean>> getWithdrawHistory(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取流水*/
    @GET("money/mentor-cash-list")
    Observable<ResponseCompat<MineAssetBaseBean>> getMineAssetHistory(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取关注列表*/
    @GET("follow/my-follow")
    Observable<ResponseCompat<MineFollowListBean>> getMineFollowList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取我的粉丝列表*/
    @GET("follow/my-fans")
    Observable<ResponseCompat<MineFansListBean>> getMineFansList(@QueryMap Map<String, Object> allParams);
 /**
     * 获取导师获得的评价*/
    @GET("mentor/my-evaluate")
    Observable<ResponseCompat<EvaluatorBaseBean>> getMineEvaluator(@QueryMap Map<String, Object> allParams);
    /** 获取评价标签 */
    @GET("comment/modal/list")
    Observable<ResponseCompat<List<EvaluateLabelBean>>> getEvaluateLabels(@QueryMap Map<String, Object> allParams);
    /** 获取导师评价列表 */
    @GET("mentor/evaluate")
    Observable<ResponseCompat<EvaluateBean>> getMentorCommentList(@QueryMap Map<String, Object> allParams);
    /** 获取导师详情 */
    @GET("mentor/detail")
    Observable<ResponseCompat<MentorDetailsInfoBean>> getMentorDetailsInfo(@QueryMap Map<String, Object> allParams);
    /** 获取导师服务菜单 */
    @GET("mentor/menu")
    Observable<ResponseCompat<List<MentorsProgrammeV2Bean>>> getMentorMenu(@QueryMap Map<String, Object> allParams);
    /** 获取导师订单数量 */
    @GET("consultation/order-count")
    Observable<ResponseCompat<MentorOrderNumBean>> getMentorOrderNum(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取导师服务时间*/
    @GET("mentor/mentor-service-time/v2")
    Observable<ResponseCompat<MentorServiceTime>> getMentorServiceTimeV2(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取导师人气排行*/
    @GET("mentor/ranking")
    Observable<ResponseCompat<PopularityBean>> getPopularityList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取导师订单*/
    @GET("consultation/mentor-order-list")
    Observable<ResponseCompat<OrderListBean>> getMentorToUserOrderList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取搜索单*/
    @GET("consultation/search-order-list")
    Observable<ResponseCompat<OrderListBean>> getSearchOrderList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取我的客户*/
    @GET("mentor/v2/my-client")
    Observable<ResponseCompat<PreviousListBean>> getClientList(@QueryMap Map<String, Object> allParams);
    /**
     * 获取我的客户用户*/
    @GET("mentor/v3/my-client")
    Observable<ResponseCompat<List<CustomerUserBean>>> getCustomerUser(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 编辑服务*/
    @FormUrlEncoded
    @POST("mentor/edit-menu")
    Observable<ResponseCompat<Object>> editServiceSet(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 删除服务*/
    @FormUrlEncoded
    @POST("mentor/delete-mentor-menu")
    Observable<ResponseCompat<Object>> delServiceSet(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 修改服务状态*/
    @FormUrlEncoded
    @POST("mentor/update-mentor-menu-status")
    Observable<ResponseCompat<Object>> updateServiceSet(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 上报通话 */
    @FormUrlEncoded
    @POST("pourout/report-call")
    Observable<ResponseCompat<Object>> updateTimeToSystem(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取冲刺活动详情*/
    @GET("rocketLog/message")
    Observable<ResponseCompat<RocketDetailBean>> getRocketDetailInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /** 获取冲刺活动详情 */
    @GET("rocketLog/message")
    Observable<ResponseCompat<RockDetailChildBase>> getRocketDetailChild(@QueryMap Map<String, Object> allParams);


    /**
     * 获取已报名意向单*/
    @FormUrlEncoded
    @POST("intention/sign-list")
    Observable<ResponseCompat<List<IntentionalOrderBean>>> getIntentionalOrderList(@FieldMap Map<String, Object> allParams , @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取意向单详情*/
    @FormUrlEncoded
    @POST("intention/makingSignUpPage")
    Observable<ResponseCompat<IntentionalOrderDetailsBean>> getIntentionalOrder(@Field("intentionId")String intentionId, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取调价天数*/
    @GET("mentor/updatePriceDays")
    Observable<ResponseCompat<UpdatePriceWithDayBean>> getupdatePriceDays(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 获取导师活动计划*/
    @GET("activity/menu-incentive-detail")
    Observable<ResponseCompat<GrowUpPlanBean>> getGrowUpPlan(@QueryMap Map<String, Object> allParams);
    /**
     * 获取活动计划*/
    @FormUrlEncoded
    @POST("activity/detail")
    Observable<ResponseCompat<ActivityPlanBean>> getActivityPlan(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 发布课洞*/
    @FormUrlEncoded
    @POST("dynamic/add")
    Observable<ResponseCompat<Object>> dynamicAdd(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /** 获取咨询数据 */
    @GET("mentor/consult-data")
    Observable<ResponseCompat<ConsultData>> getConsultData(@QueryMap Map<String, Object> map,@Header("token") String token,@Header("headToken") String headToken);

    /**
     * 获取推荐记录*/
    @GET("member/get-reward-list")
    Observable<ResponseCompat<RecommendRecordBaseBean>> getRecommendRecord(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);
    /*推荐明细获取VIP明细 */
    @GET("member/get-reward-detail")
    Observable<ResponseCompat<VIPRecommendRecordBean>> getRecommendVIP(@QueryMap Map<String, Object> map, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 问答列表*/
    @GET("/dynamic/v2/list")
    Observable<ResponseCompat<DynamicBaseBean>> dynamicQAList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 推荐导师列表*/
    @GET("/follow/recommend-mentor")
    Observable<ResponseCompat<List<RecommendMentorBean>>> dynamicFollowList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 课洞推荐话题列表*/
    @GET("dynamic/recommend-topic")
    Observable<ResponseCompat<List<TopicBean>>> recommendTopic(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 课洞话题*/
    @GET("dynamic/topic-list")
    Observable<ResponseCompat<TopicBaseBean>> topicList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 课洞话题内容*/
    @GET("dynamic/find-topic")
    Observable<ResponseCompat<TopicBaseBean>> findTopic(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 发电机相册*/
    @GET("heart/room-cover-list")
    Observable<ResponseCompat<HeartLiveBgBaseBean>> getHeartBgList(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    
    
    /**
     * 获取导师心理发电机信息*/
    @GET("heart/my-room")
    Observable<ResponseCompat<HeartPourInfo>> getHeartPourInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取房间倾诉信息*/
    @GET("heart/get-room-pourout")
    Observable<ResponseCompat<LiveHouseInfoBean>> getLiveHouseInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 生成心里发电机*/
    @FormUrlEncoded
    @POST("heart/create-room")
    Observable<ResponseCompat<HeartPourInfo>> createHeartPour(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 编辑发电机状态*/
    @FormUrlEncoded
    @POST("heart/edit-room-status")
    Observable<ResponseCompat<HeartLiveEndBean>> setLiveEnd(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 编辑发电机状态*/
    @FormUrlEncoded
    @POST("heart/edit-room-status")
    Observable<ResponseCompat<Object>> setSwitchHeart(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 举报*/
    @FormUrlEncoded
    @POST("heart/report-room-user")
    Observable<ResponseCompat<Object>> heartReport(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 上报房间状态*/
    @FormUrlEncoded
    @POST("heart/report-room-status")
    Observable<ResponseCompat<Object>> updateLive(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取心里发电价格*/
    @GET("heart/get-heart-pourout-price")
    Observable<ResponseCompat<Object>> getHeartPrice(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);


    /**
     * 获取倾诉价格*/
    @GET("pourout/get-pourout-price")
    Observable<ResponseCompat<Object>> getPourPrice(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取导师倾诉价格列表*/
    @GET("pourout/getMentorPourPrice")
    Observable<ResponseCompat<List<Integer>>> getNewPourPrice(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 修改倾诉价格*/
    @FormUrlEncoded
    @POST("pourout/edit-pourout-price")
    Observable<ResponseCompat<Object>> submitPourService(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取倾诉自动配置*/
    @GET("pourout/pourout-auto-config")
    Observable<ResponseCompat<PourInfoBean>> getPourInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 修改倾诉配置，以JSON提交*/
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pourout/edit-pourout-config")
    Observable<ResponseCompat<Object>> setPourInfo(@Body PourInfoBean pourInfo, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取倾诉奖励*/
    @GET("pourout/pourout-reward")
    Observable<ResponseCompat<PourRewardBean>> getPourOutAward(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 修改用户资料*/
    @FormUrlEncoded
    @POST("user/update-info")
    Observable<ResponseCompat<Object>> editUserData(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 新人扶持*/
    @GET("user/active-list")
    Observable<ResponseCompat<NewCustomerBean>> getNewCustomer(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取banner*/
    @GET("banner/list")
    Observable<ResponseCompat<List<WorkbenchBannerBean>>> getNewCustomerBanner(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);


    /**
     * 上报用户推送行为*/
    @FormUrlEncoded
    @POST("user/report-user-push")
    Observable<ResponseCompat<Object>> uploadPushAction(@FieldMap Map<String, Object> allParams, @Header("action") String action, @Header("headToken") String headToken);

    /**
     * 获取服务时间*/
    @GET("mentor/mentor-time")
    Observable<ResponseCompat<List<TimeSelectBean>>> getAppointTimeInfo(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);


    /**
     * 导师单日服务时间*/
    @GET("mentor/mentor-time-list")
    Observable<ResponseCompat<List<TimeSelectBean>>> singleDayServiceTime(@QueryMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);
    /**
     * 设置休息时间*/
    @FormUrlEncoded
    @POST("mentor/set-rest-time")
    Observable<ResponseCompat<Object>> serviceSetRestTime(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 获取设置开关*/
    @GET("mentor/service-set-up")
    Observable<ResponseCompat<ServiceSetUpBean>> serviceSetUp(@Header("token") String token, @Header("headToken") String headToken);

    /**
     * 更新开关*/
    @FormUrlEncoded
    @POST("mentor/update-service-set-up")
    Observable<ResponseCompat<Object>> setSwitchStatus(@FieldMap Map<String, Object> allParams, @Header("token") String token, @Header("headToken") String headToken);

    /**
     * 服务排序*/
    @FormUrlEncoded
    @POST("mentor/editMenuSort")
    Observable<ResponseCompat<Object>> editMenuSort(@FieldMap Map<String, Integer> allParams, @Header("token") String token, @Header("headToken") String headToken);
}
