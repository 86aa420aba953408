/*
 * Fetches the first page of customer users for a given status type through the compat API. On
 * success it passes the list, along with that same status, to the view. On failure it shows the
 * server message as a toast, and once the request finishes it hides the loading dialog.
 */
package app.chat.call

import app.chat.contract.CustomerUserContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean
import java.util.HashMap

class CustomerUserPresenter : CustomerUserContact.Presenter() {


    override fun loadCustomerUsers(status: Int) {
        val params = HashMap<String, Any>()
        params["type"] = status
        params["thisPage"] = 1
        // Status 1 or 2 asks for up to 100 records; any other status, e.g. 3, asks for 1000.
        params["limit"] = if (status == 1||status == 2) {
            100
        } else {
            1000
        }
        RetrofitClient.getApiCompat().getCustomerUser(
            params,
            App.deviceTokenJson,
            App.headToken
        ).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :
            CompatResponseObserver<List<CustomerUserBean>>() {
            override fun onSuccess(data: List<CustomerUserBean>, msg: String) {
                view.showCustomerUsers(data, status)
            }
            override fun onFailure(e: Throwable?, s: String?) {
                view.showToast(s)
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }
        })
    }

}
