/*
 * Declares the View2 and Presenter pair for the live room. The view receives room info and plain
 * text messages. The end summary, channel token and order cancellation results come back through
 * per-call callbacks rather than through the view.
 */
package h.q.a.m.f.contact

import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean
import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract

interface LiveHouseAgoraContact {
    interface View2 : MvpContract.View2 {
        fun showLiveHouseInfo(liveHouseInfo: LiveHouseInfoBean);
        fun showMessage(message: String);
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun getLiveHouseInfo();
        /**
         * The end summary comes back through the callback; null when the request failed.
         */
        abstract fun endHeartPourInfo(callback: Callback<HeartLiveEndBean?>);
        abstract fun updateLive();
        /**
         * The channel's token comes back through the callback, not through View2.showLiveHouseInfo.
         */
        abstract fun generateToken(channelName: String, callback: Callback<HeartLiveHouse>);
        abstract fun setRoomId(extraRoomId: Int, extraPourOutId: Long);
        /**
         * The timer calls share one Long value: startLiveRoomTimer takes a starting value,
         * getCurrentTime returns a Long, and disposeLiveTimer is the matching stop call.
         */
        abstract fun startLiveRoomTimer(current: Long);
        abstract fun disposeLiveTimer();
        abstract fun getCurrentTime(): Long;
        abstract fun cancelOrder(call: Callback<Boolean>);
        abstract fun refundPourService(status: Int);
    }
}
