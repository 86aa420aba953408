/*
 * Shows profile fields for the user id passed in the fragment arguments. onViewCreated reads the
 * id and asks the presenter to load the user, and the presenter answers by calling showUserInfo,
 * which fills the views.
 */
package mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.UserDetailInfoContact
import app.mine.presenter.UserDetailInfoPresenter
import kotlinx.android.synthetic.main.fragment_user_detail_info.*

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class UserDetailInfoFragment :
    MVPFragment<UserDetailInfoPresenter>(),
    UserDetailInfoContact.View2 {

    private var extraUserId: String = ""

    override fun layoutId(): Int {
        return R.layout.fragment_user_detail_info
    }

    override fun showUserInfo(userInfo: UserInfoBean) {
        tv_qs_number.text = userInfo.userId
        tv_height.text = userInfo.height + "CM"
        // Status codes 1 to 5 each map to a fixed label, and any other value, such as 0, falls to
        // the default label.
        tv_relationship.text = when (userInfo.relationshipStatus) {
            1 -> "单身"
            2 -> "热恋"
            3 -> "求交往"
            4 -> "离异"
            5 -> "已婚"
            else -> "保密"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Force-unwrapped, so creating the fragment without newInstance throws here before
        // anything is loaded.
        extraUserId = arguments!!.getString(EXTRA_USER_ID)!!
        presenter.loadUserInfo(extraUserId)
    }

    companion object {
        const val EXTRA_USER_ID = "extra_user_id"

        @JvmStatic
        fun newInstance(userId: String): UserDetailInfoFragment {
            val args = Bundle()
            args.putString(EXTRA_USER_ID, userId)
            val fragment = UserDetailInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
