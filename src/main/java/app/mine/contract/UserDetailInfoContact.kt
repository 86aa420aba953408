/*
 * User detail contract: the presenter loads a user by String id for showUserInfo, and followUser
 * takes an Int follow value and reports the outcome through a Boolean callback.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean

interface UserDetailInfoContact {
    interface View2 : MvpContract.View2 {
        fun showUserInfo(info: UserInfoBean)
        /**
         * The empty default body lets implementations leave this out.
         */
        fun onPostLoad() {}
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun loadUserInfo(userId:String)
        abstract fun followUser(userId:String,follow:Int,callback: Callback2<Boolean>)
    }
}
