/*
 * Fetches the user's bankcard data once and hands it to the view, opening a loading dialog before
 * the request and closing it in onFinish.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean
import app.mine.contract.BankcardContract
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class MineBankcardPresenterImpl : BankcardContract.Presenter() {
    override fun loadBankcard() {
        // The dialog opened here is closed only in onFinish below, not in onSuccess or onFailure.
        view.showLoadingDialog(null)
        RetrofitClient.getApiCompat().getMineBankcardData(
            HashMap(),
            App.deviceTokenJson,
            App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineBankcardBean?>(view) {
                override fun onSuccess(mineBankcardBean: MineBankcardBean?, msg: String) {
                    view.showBankcard(mineBankcardBean)
                }

                override fun onFailure(e: Throwable, msg: String) {
                    super.onFailure(e, msg)
                    // After the base failure handling runs, the view still gets null, so it is
                    // told the load ended without data.
                    view.showBankcard(null)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
