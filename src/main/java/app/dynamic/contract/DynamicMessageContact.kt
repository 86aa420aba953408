package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract

interface DynamicMessageContact {
    interface View2 : MvpContract.View2

    abstract class Presenter : BasePresenter<View2>() {
        /**
         * The status goes only to the callback. View2 declares no method for it.
         */
        abstract fun loadMessageStatus(callback: Callback2<Boolean>)
    }
}
