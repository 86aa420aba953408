/*
 * Pairs a Presenter that saves a nickname for a Long user id with a View callback that takes no
 * arguments.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

/**
 * Description:设置昵称
 */
interface SetNickNameContact {
    
    interface View : MvpContract.View2 {
        fun showNickNameSaved()
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun saveNickName(nickName: String, userId: Long)
    }
}
