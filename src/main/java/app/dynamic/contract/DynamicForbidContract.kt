package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract

/**
 * Whether the user may post (not muted): the answer goes to the callback.
 */
interface DynamicForbidContract {
    interface View : MvpContract.View2

    abstract class Presenter : BasePresenter<View>() {
        abstract fun forbidDynamic(callback: Callback2<Boolean>)
    }
}
