package h.q.a.m.f.contact

import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean
import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract

interface LiveHouseAgoraContact {
    interface View2 : MvpContract.View2 {
        fun showLiveHouseInfo(liveHouseInfo: LiveHouseInfoBean);
        fun showMessage(message: String);
    }

    abstract class Presenter : BasePresenter<View2>() {
        /**
         * The live house comes back through the callback, not through View2.showLiveHouseInfo.
         */
        abstract fun loadLiveHouse(liveId: String, callback: Callback2<HeartLiveHouse>);
        /**
         * Takes no live id and reports its result only through the callback.
         */
        abstract fun endLive(callback: Callback2<HeartLiveEndBean>);
        abstract fun stopLive();
        abstract fun startLive();
    }
}
