package app.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface DynamicContact {
    interface View2 : ListView<DynamicItemBean> {
        fun intentChatPage(userSig: UserSigBean)

        /**
         * The server asks to confirm spending points (code 80003) before contacting userId.
         */
        fun showConfirmDialog(msg: String, userId: String)
    }

    abstract class Presenter : BaseListPresenter<View2>() {
        /** Sets the label (the feed tab) that the list requests send. */
        abstract fun setLabel(label: Int, isMentor: Boolean)

        /**
         * warm is the current state; the callback gets the new one.
         */
        abstract fun switchWarm(feedId: Long, warm: Boolean, callback: Callback2<Boolean>)

        /** Asks to contact userId (a private chat costs points); confirm after the prompt. */
        abstract fun deductionIntegral(userId: String, confirm: Boolean)
    }
}
