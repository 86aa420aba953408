/*
 * Declares Retrofit POST endpoints whose request body is converted from a String-to-Object map.
 * Each returns an Observable of Response wrapping the parsed bean, so no request is sent until
 * something subscribes.
 */
package com.quanevan.qingshuomentor.http;

import com.quanevan.qingshuomentor.module.bean.Response;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;
import com.quanevan.qingshuomentor.module.mine.bean.RewardedBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface API {
    /**
     * Joined at compile time into every path here, so "v1/" + "diamond/exchange" gives
     * "v1/diamond/exchange".
     */
    String VERSION_PREFIX = "v1/";

    @POST(VERSION_PREFIX + "reward/send-reward")
    Observable<Response<RewardListBean>> getRewardList(@Body Map<String , Object> params);

    @POST(VERSION_PREFIX + "reward/receive-reward")
    Observable<Response<RewardedBean>> getRewardedData(@Body Map<String , Object> params);



    @POST(VERSION_PREFIX + "diamond/exchange")
    Observable<Response<Object>> exchangeDiamond(@Body Map<String , Object> params);


    /**
     * 我的评论列表
     */
    @POST(VERSION_PREFIX + "dynamic/my-comment-list")
    Observable<Response<List<DynamicItemBean>>> getMyCommentList(@Body Map<String , Object> jsonObject);
}
