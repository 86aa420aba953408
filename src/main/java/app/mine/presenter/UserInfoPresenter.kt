/*
 * Fetches the user's profile through getUserInfo with SchedulerTransformer and bindLifecycle. On
 * success the UserInfoBean goes to view.showUserInfo, and on failure the message goes to
 * view.showErrorToast. The loading dialog is hidden in onFinish.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.UserInfoContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class UserInfoPresenter : UserInfoContact.Presenter() {
    override fun getUserInfo() {
        var map = HashMap<String, Any>()
        // The map is sent empty; App.deviceTokenJson and App.headToken are the only values supplied with
        // this request.
        RetrofitClient.getApiCompat().getUserInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserInfoBean>() {

                override fun onSuccess(data: UserInfoBean, msg: String) {

                    // The whole bean is handed to the view unchanged; no fields are read here.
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
}
