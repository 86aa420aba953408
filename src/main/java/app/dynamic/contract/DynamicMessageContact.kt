package app.dynamic.contract

import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract

interface DynamicMessageContact {
    interface View2 : MvpContract.View2

    abstract class Presenter : BasePresenter<View2>() {
        /**
         * Whether the user may post (not muted) goes only to the callback. View2 declares no
         * method for it.
         */
        abstract fun userForbid(callBack: Callback<Boolean>)
    }
}
