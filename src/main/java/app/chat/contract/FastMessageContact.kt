/*
 * Contract for fast messages: the view receives a list to display, while the presenter loads, adds
 * and deletes them.
 */
package app.chat.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean

interface FastMessageContact {

    interface View : MvpContract.View2 {
        fun showFastMessages(messages : List<FastMessageBean>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadFastMessages()

        /**
         * Reports its Int result through the supplied callback instead of through the view.
         */
        abstract fun addFastMessage(title: String, content: String, callback: Callback2<Int>)

        abstract fun deleteFastMessage(messageId : String)
    }

}
