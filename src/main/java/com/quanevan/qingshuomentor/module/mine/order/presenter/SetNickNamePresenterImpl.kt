/*
 * Saves a remark, used as a nickname, for a user through the compat API. The server's message
 * becomes an error toast on failure, and the loading dialog is hidden in onFinish.
 */
package com.quanevan.qingshuomentor.module.mine.order.presenter

import app.mine.order.contacts.SetNickNameContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import java.util.HashMap

class SetNickNamePresenterImpl:SetNickNameContact.Presenter() {
    /**
     * The request sends the user id and the new name under "remark"; the device token and head
     * token from App travel as separate arguments.
     */
    override fun saveNickName(name: String, userId: Long) {
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["remark"] = name

        RetrofitClient.getApiCompat().orderSetNickName(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer<Any>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(o: Any?, msg: String) {
                    // Only the view is told; no local state is changed here.
                    view.showNickNameSaved()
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
