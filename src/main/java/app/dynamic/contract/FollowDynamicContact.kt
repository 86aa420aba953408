package app.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface FollowDynamicContact {
    interface View2 : ListView<DynamicItemBean> {
        fun onUploadResult(imgPath: String, imgUrl: String)

        fun onUserSigLoaded(userSig: UserSigBean)

        /**
         * Recommended mentors are shown separately from the DynamicItemBean list.
         */
        fun showRecommendMentors(recommendMentors: List<RecommendMentorBean>)
    }

    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun updateLike(feedId: Int, isLike: Boolean)

        /**
         * The outcome goes to the callback rather than through View2.
         */
        abstract fun updateFollow(feedId: Long, deleted: Boolean, callback: Callback2<Boolean>)

        /**
         * Both uploads report their String result to the callback, not to View2.
         */
        abstract fun uploadImage(imgPath: String, callback: Callback2<String>)

        abstract fun updateTopic(feedId: String, followed: Boolean)

        abstract fun uploadVoice(voicePath: String, callback: Callback2<String>)

        abstract fun loadFirstPage()
    }

}
