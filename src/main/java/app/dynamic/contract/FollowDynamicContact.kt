package app.dynamic.contract

import app.core.callback.BaseListPresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface FollowDynamicContact {
    interface View2 : ListView<DynamicItemBean> {
        fun intentChatPage(userSig: UserSigBean)

        /**
         * The server asks to confirm spending points (code 80003) before contacting userId.
         */
        fun showConfirmDialog(msg: String, userId: String)

        /**
         * Recommended mentors are shown separately from the DynamicItemBean list.
         */
        fun showRecommendMentors(recommendMentors: List<RecommendMentorBean>)
    }

    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun setLabel(label: Int, isMentor: Boolean)

        /**
         * The outcome (the new warm state) goes to the callback rather than through View2.
         */
        abstract fun switchWarm(id: Long, warm: Boolean, callBack: Callback<Boolean>)

        abstract fun recommendMentorList()

        /**
         * Both report the mentor's number back to the callback on success.
         */
        abstract fun followMentor(qingshuoNos: String, callback: Callback<String>)
        abstract fun unFollowMentor(qingshuoNos: String, callback: Callback<String>)
        abstract fun deductionIntegral(userId: String, confirm: Boolean)
    }
}
