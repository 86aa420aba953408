/*
 * Loads another user's profile and follows or unfollows that user. Both requests send a map with
 * App.deviceTokenJson and App.headToken and go through SchedulerTransformer and bindLifecycle. A
 * failure shows the server message as a toast, and onFinish hides the loading dialog.
 */
package app.mine.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import app.core.callback.Callback2
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.UserDetailInfoContact

class UserDetailInfoPresenter : UserDetailInfoContact.Presenter() {
    /**
     * The returned UserInfoBean goes straight to view.showUserInfo.
     */
    override fun loadUserInfo(userId: String) {
        val map = HashMap<String, Any>()
        map["userId"] = userId
        // The request carries both the viewed userId and App.currentUser.userId under "mentorUserId".
        map["mentorUserId"] = App.currentUser.userId
        RetrofitClient.getApiCompat().getUserInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserInfoBean>() {
                override fun onSuccess(data: UserInfoBean, msg: String) {
                    view.showUserInfo(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * status 0 calls followMentor and reports true; any other status calls unFollowMentor and
     * reports false. For example, status 1 shows "已取消关注" and calls call(false). The id is sent
     * under "qingshuoNos".
     */
    override fun followUser(userId: String, status: Int, call: Callback2<Boolean>) {
        val map = HashMap<String, Any?>()
        map["qingshuoNos"] = userId
        (if (status == 0) RetrofitClient.getApiCompat()
            .followMentor(map, App.deviceTokenJson, App.headToken)
        else RetrofitClient.getApiCompat()
            .unFollowMentor(map, App.deviceTokenJson, App.headToken))
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    view.showToast(if (status == 0) "关注成功" else "已取消关注")
                    call.call((status == 0))
                }

                // The callback is not called on failure, so the caller's follow state is left
                // unchanged.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
