/*
 * Declares the Retrofit endpoints for login and for the multi-step mentor registration. Each
 * credential section has a fetch call and an edit call: qualifications, work experience,
 * education, training, case backgrounds and publications. Every section except education also has
 * a delete call. All endpoints are form-encoded POSTs that return an Observable of ResponseCompat.
 * Login and verification-code calls send only a headToken header, and registration calls send both
 * token and headToken. getAreasOfExpertise and getTencentSign send no auth header at all.
 */
package com.quanevan.qingshuomentor.http;

import com.quanevan.qingshuomentor.module.bean.BaseUserBean;
import com.quanevan.qingshuomentor.module.bean.ResponseCompat;
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertise;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PracticalBackgroundBean;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;
import com.quanevan.qingshuomentor.module.regitser.bean.RegistOneBean;
import com.quanevan.qingshuomentor.module.regitser.bean.TeacherStatus;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APILogin {

    String EMPTY_PATH = "";

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/do-login")
    Observable<ResponseCompat<BaseUserBean>> login(@FieldMap Map<String , Object> map , @Header("headToken") String headToken);




    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("login/check-code-login")
    Observable<ResponseCompat<BaseUserBean>> codeLogin(@FieldMap Map<String , Object> map , @Header("headToken") String headToken);


    /**
     * 验证码注册
     */
    @FormUrlEncoded
    @POST("login/check-code-login-or-register")
    Observable<ResponseCompat<BaseUserBean>> register(@FieldMap Map<String , Object> map , @Header("headToken") String headToken);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("login/send-message-code")
    Observable<ResponseCompat<Object>> getMessageCode(@FieldMap Map<String , Object> map , @Header("headToken") String headToken);


    /**
     * 注册步骤一
     */
    @FormUrlEncoded
    @POST("mentor/reg/add")
    Observable<ResponseCompat<Object>> addTeacherStepOne(@FieldMap Map<String , Object> map , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * 导师注册状态
     */
    @FormUrlEncoded
    @POST("mentor/reg/status")
    Observable<ResponseCompat<TeacherStatus>> registerStatus(@FieldMap Map<String , Object> map , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * 导师信息注册
     */
    @FormUrlEncoded
    @POST("mentor/reg/edit")
    Observable<ResponseCompat<Object>> modifyTeacherStepOne(@FieldMap Map<String , Object> map , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * 获取第一步信息
     */
    @FormUrlEncoded
    @POST("mentor/reg/info")
    Observable<ResponseCompat<RegistOneBean>> getTeacherStepOne(@Field("userId") String userId , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * 注册第二步信息
     */
    @FormUrlEncoded
    @POST("mentor/reg/backgrounds-info-edit")
    Observable<ResponseCompat<Object>> editRegisterStepTwo(@Field("mentalCategorys") String methodIds , @Field("jobType") String jobType , @Field("jobTime") String jobTime , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * 获取从业背景
     */
    @FormUrlEncoded
    @POST("mentor/reg/backgrounds-info")
    Observable<ResponseCompat<PracticalBackgroundBean>> getPracticalBackground(@Field("userId") String userId , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * 获取擅长领域
     */
    @FormUrlEncoded
    @POST("methods-categorys")
    Observable<ResponseCompat<AreasExpertise>> getAreasOfExpertise(@Field("userId") String id);


    /**
     * 注册菜单点击通过注册
     */
    @FormUrlEncoded
    @POST("mentor/reg/add-first-trial")
    Observable<ResponseCompat<Object>> addFirstTrial(@Field("userId") Long userId , @Header("token") String token , @Header("headToken") String headToken);


    ///////////////////////////////////////// 资格证书-职业经历-经历培训-著作成果-累积案例-学历信息 ////////////////////////////////////////
    @FormUrlEncoded
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mentor/reg/qualifications")
    Observable<ResponseCompat<List<QualificationBean>>> getQualifications(@Field("userId") String id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Sends userId as a primitive long, so the field can never be omitted. It returns the list of
     * work-experience entries that editJob and deleteJob address by id.
     */
    @FormUrlEncoded
    @POST("mentor/reg/work-experience")
    Observable<ResponseCompat<List<JobBean>>> getJob(@Field("userId") long id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Returns a single EducationBean rather than a list. This matches editEducation, which carries
     * no id field and has no delete counterpart.
     */
    @FormUrlEncoded
    @POST("mentor/reg/education")
    Observable<ResponseCompat<EducationBean>> getEducation(@Field("userId") long id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Fetches the training entries, which editTraining and deleteTraining address one at a time
     * through their id field.
     */
    @FormUrlEncoded
    @POST("mentor/reg/trainings")
    Observable<ResponseCompat<List<TrainingBean>>> getTraining(@Field("userId") long id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Unlike the long-typed fetches, userId here is a String, as in getQualifications, so a null
     * value drops the field from the form.
     */
    @FormUrlEncoded
    @POST("mentor/reg/backgrounds")
    Observable<ResponseCompat<List<CumulativeCasesBean>>> getBgCase(@Field("userId") String id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Fetches the publication list that editPublication and deletePublication act on, again with a
     * primitive long userId.
     */
    @FormUrlEncoded
    @POST("mentor/reg/publications")
    Observable<ResponseCompat<List<PublishBean>>> getPublication(@Field("userId") long id , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * The server reads the form field names, not the Java parameter names.
     */
    @FormUrlEncoded
    @POST("mentor/reg/qualification-edit")
    Observable<ResponseCompat<Object>> editQualifications(@Field("id") String ID , @Field("name") String name , @Field("type") String type , @Field("number") String number , @Field("photo") String photo , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Fields are sent in order as id, startTime, endTime, position, industry and company. Since
     * all six are Strings, two arguments swapped at a call site still compile but store the wrong
     * values.
     */
    @FormUrlEncoded
    @POST("mentor/reg/work-experience-edit")
    Observable<ResponseCompat<Object>> editJob(@Field("id") String ID , @Field("startTime") String startTime , @Field("endTime") String endTime , @Field("position") String position , @Field("industry") String industry , @Field("company") String company , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * The Java names differ from the wire names: school is sent as graduateInstitutions and
     * schoolUrl as educationImg, so a server-side rename only touches the annotation strings.
     */
    @FormUrlEncoded
    @POST("mentor/reg/education-edit")
    Observable<ResponseCompat<Object>> editEducation(@Field("major") String major , @Field("education") String education , @Field("graduateInstitutions") String school , @Field("educationImg") String schoolUrl , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * The photo goes as a plain string field in the form, so this call uploads no file data
     * itself.
     */
    @FormUrlEncoded
    @POST("mentor/reg/training-edit")
    Observable<ResponseCompat<Object>> editTraining(@Field("id") String ID , @Field("startTime") String startTime , @Field("endTime") String endTime , @Field("content") String content , @Field("trainingPhoto") String trainingPhoto , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Arguments map to fields by position. If the order is changed, values land in the wrong
     * fields.
     */
    @FormUrlEncoded
    @POST("mentor/reg/background-edit")
    Observable<ResponseCompat<Object>> editBgCase(@Field("id") String ID , @Field("type") String type , @Field("name") String name , @Field("phone") String phone , @Field("hours") String hours , @Field("files") String files , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * name is sent as publicationName, and the other parameters keep their wire names.
     */
    @FormUrlEncoded
    @POST("mentor/reg/publication-edit")
    Observable<ResponseCompat<Object>> editPublication(@Field("id") String ID , @Field("type") String type , @Field("releaseTime") String releaseTime , @Field("publicationName") String name , @Field("publicationUrl") String publicationUrl , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Each delete call takes only the entry id plus the token pair. For example,
     * deleteQualifications("7", token, headToken) posts id=7 to mentor/reg/qualification-del.
     */
    @FormUrlEncoded
    @POST("mentor/reg/qualification-del")
    Observable<ResponseCompat<Object>> deleteQualifications(@Field("id") String ID , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * Same shape as the other deletes, sent to the work-experience-del path.
     */
    @FormUrlEncoded
    @POST("mentor/reg/work-experience-del")
    Observable<ResponseCompat<Object>> deleteJob(@Field("id") String ID , @Header("token") String token , @Header("headToken") String headToken);

    @FormUrlEncoded
    @POST("mentor/reg/training-del")
    Observable<ResponseCompat<Object>> deleteTraining(@Field("id") String ID , @Header("token") String token , @Header("headToken") String headToken);

    /**
     * The background section is called BgCase in Java, but its fetch, edit and delete all use the
     * background paths.
     */
    @FormUrlEncoded
    @POST("mentor/reg/background-del")
    Observable<ResponseCompat<Object>> deleteBgCase(@Field("id") String ID , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * Publications close the set of per-entry deletes, since education has none.
     */
    @FormUrlEncoded
    @POST("mentor/reg/publication-del")
    Observable<ResponseCompat<Object>> deletePublication(@Field("id") String ID , @Header("token") String token , @Header("headToken") String headToken);


    /**
     * Sends only the id field, with no token or headToken header, and returns a
     * QCloudCredentialBean from the tencent/get-sign path.
     */
    @FormUrlEncoded
    @POST("tencent/get-sign")
    Observable<ResponseCompat<QCloudCredentialBean>> getTencentSign(@Field("id") String ID);
}
