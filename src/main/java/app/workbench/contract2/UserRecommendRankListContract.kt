/*
 * Declares the user recommendation ranking MVP pair. Its view covers customer feedback, rocket
 * info, a text line, first and appended rank pages, the end of a refresh, empty and error states,
 * and sendRocket. The presenter has a request for each part, plus load-more and refresh.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean
import com.quanevan.qingshuomentor.module.workbench.bean.UserRecommendRankBean
import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract

interface UserRecommendRankListContract {
    interface UserRecommendRankListView : MvpContract.View2 {
        fun showCustomerSay(customerSayBase: CustomerSayBase)
        fun showRocketInfo(rocket: RocketBean)
        fun showUserRecommendText(text: String)
        fun showUserRecommendRank(list: List<UserRecommendRankBean>)
        fun showUserRecommendRankMore(list: List<UserRecommendRankBean>)
        fun onRefreshFinish()
        fun showEmpty()
        fun showError()
        fun sendRocket()
    }

    abstract class UserRecommendRankListPresenter : BasePresenter<UserRecommendRankListView>() {
        /**
         * This releaseRocket reports through the Callback type, whereas the one in
         * RocketRankContract takes a Callback2.
         */
        open abstract fun releaseRocket(callback: Callback<String>)
        open abstract fun requestCustomerSay()
        open abstract fun loadMoreRankList()
        open abstract fun refreshRankList()
        open abstract fun requestRocketInfo()
    }
}
