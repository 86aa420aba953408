/*
 * Declares the Retrofit endpoints for course browsing, balance recharge, study progress and study
 * notes, each returning an Observable of ResponseCompat around the parsed bean. Paths carry no
 * version prefix and resolve against the base URL of the Retrofit instance that creates this
 * interface. GET endpoints turn their map into query parameters through @QueryMap, while the
 * @FormUrlEncoded POST endpoints send the map as a form body through @FieldMap. Most calls pass
 * the credential in an Authorization header. The two index endpoints take token and headToken
 * headers instead, so a caller must supply whichever headers the chosen method declares.
 */
package com.quanevan.qingshuomentor.http;

import com.quanevan.qingshuomentor.module.bean.RechargeBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.course.bean.CourseBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean;
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean;
import com.quanevan.qingshuomentor.module.course.bean.MineCourseBean;
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeBean;
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteBean;
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface APICourse {

    /**
     * 课程首页 - 推荐
     */
    @GET("recommend")
    Observable<ResponseCompat<List<CourseBean>>> getCourseInfo(@QueryMap Map<String , Object> map , @Header("Authorization") String Authorization);

    /**
     * 课程首页 - 新课发布
     */
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> getCourseList(@QueryMap Map<String , Object> map , @Header("Authorization") String Authorization);


    /**
     * 课程详情
     */
    @FormUrlEncoded
    @POST("subject/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getCourseDetails(@FieldMap Map<String , Object> map , @Header("Authorization") String authorization);


    /**
     * 大课程详情
     */
    @GET("package/detail")
    Observable<ResponseCompat<CourseDetailsBean>> getPackageDetails(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 包含的课程信息
     */
    @GET("package-subject/list")
    Observable<ResponseCompat<List<CourseInfoBean>>> getPackageCourseList(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);


    /**
     * 首页头部
     */
    @GET("index/banner")
    Observable<ResponseCompat<CourseIndexBean>> getCourseIndexBanner(@QueryMap Map<String , Object> map , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * 首页数据
     */
    @GET("index")
    Observable<ResponseCompat<CourseIndexBean>> getCourseIndex(@QueryMap Map<String , Object> map , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * 课程分类列表
     */
    @GET("subject-category/package-list")
    Observable<ResponseCompat<List<CourseBean>>> getClassifyList(@QueryMap Map<String , Object> map , @Header("Authorization") String Authorization);

    /**
     * 一级分类列表
     */
    @GET("subject-category/list")
    Observable<ResponseCompat<List<MineCourseTypeBean>>> classifyList(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 余额充值
     */
    @FormUrlEncoded
    @POST("recharge/recharge")
    Observable<ResponseCompat<RechargeBean>> rechargeBalance(@FieldMap Map<String , Object> map , @Header("Authorization") String authorization);


    /**
     * 课程学习 我的学习
     */
    @GET("order/subjects")
    Observable<ResponseCompat<MineCourseBean>> mineCourse(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 课程播放次数
     */
    @GET("subject/update-play-count")
    Observable<ResponseCompat<Object>> updatePlayCount(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 未学 / 学完
     */
    @GET("subject/update-subject-status")
    Observable<ResponseCompat<Object>> updatePlayStatus(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);


    /**
     * 添加课程笔记
     */
    @FormUrlEncoded
    @POST("note/add-note")
    Observable<ResponseCompat<Object>> editStudyRecord(@FieldMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 学习记录列表
     */

    @GET("note/note-list")
    Observable<ResponseCompat<StudyNoteBean>> getStudyRecordList(@QueryMap Map<String , Object> map , @Header("Authorization") String authorization);

    /**
     * 点赞笔记
     */
    @FormUrlEncoded
    @POST("note/admire-note")
    Observable<ResponseCompat<StudyNoteItem>> admireNote(@FieldMap Map<String , Object> map , @Header("Authorization") String authorization);


}
