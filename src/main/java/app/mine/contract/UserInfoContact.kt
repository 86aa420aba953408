/*
 * User info contract: getUserInfo takes no arguments, and its result reaches the view through
 * showUserInfo.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean

interface UserInfoContact {
    interface View : MvpContract.View2 {
        fun showUserInfo(info: UserInfoBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getUserInfo()
    }
}
