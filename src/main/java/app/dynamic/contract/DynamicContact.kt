package app.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface DynamicContact {
    interface View2 : ListView<DynamicItemBean> {
        fun onUserSigLoaded(userSig: UserSigBean)

        /**
         * Hands back both the local path and the resulting URL of an uploaded image.
         */
        fun onUploadResult(imgPath: String, imgUrl: String)
    }

    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun updatePraise(feedId: Int, status: Boolean)

        /**
         * feedId is Long here but Int in updatePraise. The result goes to the callback, not the
         * view.
         */
        abstract fun updateState(feedId: Long, deleted: Boolean, callback: Callback2<Boolean>)

        abstract fun updateTopic(topicId: String, followed: Boolean)
    }
}
