/*
 * Ends a live room by sending action 2 and the given roomId to setLiveEnd, without reporting the
 * result to the view.
 */
package app.heart.presenter

import com.quanevan.qingshuomentor.App
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import h.q.a.m.f.contact.PourEndContact
import java.util.HashMap

class HeartLiveHouseEndPresenter : PourEndContact.Presenter() {

    /**
     * Takes roomId as a Long, while HeartLiveHouseAgoraPresenter sends an Int to the same
     * endpoint.
     */
    override fun endPour(roomId: Long) {
        val param= HashMap<String,Any>();
        param["action"]=2;
        param["roomId"]=roomId;
        RetrofitClient.getApiCompat().setLiveEnd(param,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(CompatResponseObserver.createVoid())
    }

}
