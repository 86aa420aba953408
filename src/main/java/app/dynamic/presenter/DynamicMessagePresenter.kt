/*
 * Asks the server whether the current user is forbidden and hands the isForbid flag to a
 * caller-supplied Callback, through the ForbidCallback observer, which is bound to the presenter's
 * lifecycle.
 */
package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean
import app.dynamic.contract.DynamicMessageContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class DynamicMessagePresenter :
    DynamicMessageContact.Presenter() {
    override fun userForbid(callBack: Callback<Boolean>) {
        val view = view
        RetrofitClient.apiCompat.dynamicForbid(HashMap(), App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(ForbidCallback(callBack, this, view))
    }

    /**
     * The callback is not called on errors, which only show a toast through presenter.view;
     * onFinish is empty, so no loading dialog is hidden here.
     */
    class ForbidCallback(
        private val callBack: Callback<Boolean>,
        private val presenter: DynamicMessagePresenter,
        view: DynamicMessageContact.View2
    ) : CompatResponseObserver<ForbidBean>(view) {
        override fun onSuccess(data: ForbidBean, message: String) {
            callBack.call(data.isForbid)
        }

        override fun onError(e: Throwable) {
            presenter.view.showErrorToast(e.message)
        }

        override fun onFinish() {}
    }
}
