/*
 * Pairs the profile editing screen with its presenter: the presenter uploads an avatar from a path
 * and saves the profile fields, while the view receives the user info and a QCloud credential
 * bean.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

interface EditUserInfoContact {
    interface View2 : MvpContract.View2 {
        fun showUserInfo(info: UserInfoBean)
        fun showCredential(credential: QCloudCredentialBean)
    }

    abstract class Presenter : BasePresenter<View2>() {
        /**
         * Returns nothing, so any result reaches the screen only through the View2 callbacks.
         */
        abstract fun uploadAvatar(path: String)
        /**
         * Every field is a non-null String; the height is passed as text.
         */
        abstract fun saveUserInfo(
            name: String,
            sex: String,
            height: String,
            location: String,
            emotion: String,
            head: String
        )
    }
}
