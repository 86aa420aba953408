/*
 * Handles editing the user's own profile: every method sends one request through
 * RetrofitClient.getApiCompat(), passes it through SchedulerTransformer and bindLifecycle, and
 * hands the result to the view inside a CompatResponseObserver. loadTencentSign passes a
 * QCloudCredentialBean to view.showCredential, and loadUserInfo gives the profile to
 * view.showUserInfo. saveUserInfo turns the form's labels into numeric codes before sending.
 * uploadAvatar sends a photo string. Both write methods post AppEventBus tags on success for any
 * subscriber.
 */
package app.mine.presenter

import app.analytics.AppEventBus
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.EditUserInfoContact
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

class EditUserInfoPresenter : EditUserInfoContact.Presenter() {

    /**
     * Sends an empty parameter map with no tokens; only success reaches the view, and onFailure
     * and onFinish do nothing.
     */
    fun loadTencentSign() {
        RetrofitClient.getApiCompat().getTencentSign(HashMap()).compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<QCloudCredentialBean>() {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.showCredential(data)
                }
                override fun onFailure(throwable: Throwable, msg: String) {
                }
                override fun onFinish() {
                }
            })
    }

    /**
     * Sends an empty map plus App.deviceTokenJson and App.headToken; a failure shows the server
     * message as an error toast, and onFinish hides the loading dialog.
     */
    fun loadUserInfo() {
        val map = HashMap<String, Any>()
        RetrofitClient.getApiCompat().getUserInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserInfoBean>() {
                override fun onSuccess(data: UserInfoBean, msg: String) {
                    view.showUserInfo(data)
                }
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }
                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun saveUserInfo(
        name: String,
        sex: String,
        height: String,
        location: String,
        emotion: String,
        head: String
    ) {
        val map = HashMap<String, Any>()
        map["photoUrl"] = head
        map["nickname"] = name
        // Only the exact label "男" sends 1; any other value sends 2.
        map["gender"] = if (sex == "男") 1 else 2
        map["height"] = height
        map["mobileRegion"] = location
        //1:单身	2:热恋	3:求交往	4:离异	5:已婚	others: 0
        val emotionCode = when (emotion) {
            "单身" -> 1
            "热恋" -> 2
            "求交往" -> 3
            "离异" -> 4
            "已婚" -> 5
            "保密" -> 0
            else -> 0
        }
        // "保密" and any label not listed both map to 0, so the server receives the same code for
        // them; for example "热恋" sends 2 and an unknown label sends 0.
        map["relationshipStatus"] = emotionCode
        RetrofitClient.getApiCompat().editUserData(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    // "request_user_data" is posted before the toast and "modify_data_success"
                    // after it, so subscribers receive the two tags in that order.
                    AppEventBus.postTag("request_user_data")
                    view.showToast("修改成功")
                    AppEventBus.postTag("modify_data_success")
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })
    }

    /**
     * The whole photoList string is sent under "photos"; success shows a toast and posts
     * "modify_data_success", while onFailure and onFinish are empty.
     */
    override fun uploadAvatar(photoList: String) {
        val map = HashMap<String, Any>()
        map["photos"] = photoList
        RetrofitClient.getApiCompat()
            .updateUserPhoto(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    view.showToast("照片操作成功!")
                    AppEventBus.postTag("modify_data_success")
                }
                override fun onFailure(throwable: Throwable, msg: String) {
                }
                override fun onFinish() {
                }
            })
    }

}
