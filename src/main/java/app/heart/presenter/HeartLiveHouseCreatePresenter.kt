/*
 * Backs the screen that creates or edits a live room. fetchPrice loads a price for display, and
 * createLiveHouse submits the room's theme, topic, tag and cover. Both requests use
 * SchedulerTransformer and bindLifecycle and report to the view, hiding the loading dialog when
 * they finish.
 */
package app.heart.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import h.q.a.m.f.contact.LiveHouseCreateContact
import java.util.HashMap

class HeartLiveHouseCreatePresenter :LiveHouseCreateContact.Presenter() {

    override fun fetchPrice() {
        val param = HashMap<String, Any>()
        RetrofitClient.getApiCompat().getHeartPrice(param,App.deviceTokenJson,App.headToken).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :CompatResponseObserver<Any>(view){
            override fun onSuccess(data: Any, msg: String) {
                // The body is read as text and parsed, so 9.9 shows as 9.9, while a non-numeric
                // body throws NumberFormatException.
                view.showPrice(data.toString().toDouble())
            }

            override fun onError(e: Throwable) {
                view.showErrorToast(e.message)
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }

        })
    }


    override fun createLiveHouse(
        title: String,
        desc: String,
        themeId: String,
        bgUrl: String,
        roomId:Int
    ) {
        val param = HashMap<String, Any>()
        param["theme"] = title
        param["topic"] = desc
        param["tag"] = themeId
        param["cover"] = bgUrl
        // With roomId 0 no id is sent; any other value is added as id to the same request.
        if(roomId!=0)
            param["id"] =roomId

        RetrofitClient.getApiCompat().createHeartPour(param,App.deviceTokenJson,App.headToken).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :CompatResponseObserver<HeartPourInfo>(view){
            override fun onSuccess(info: HeartPourInfo?, msg: String) {
                // Passes true when an id was sent and false for roomId 0.
                view.setLoading(roomId!=0)
            }

            override fun onError(e: Throwable) {
                view.showErrorToast(e.message)
                view.hideLoadingDialog()
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }
        })
    }

}
