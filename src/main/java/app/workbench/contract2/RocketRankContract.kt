/*
 * Declares the rocket ranking MVP pair. The view takes rocket info, a first page of ranks,
 * appended pages, and loading, empty and completion states. The presenter offers load, load-more
 * and refresh calls.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean
import com.quanevan.qingshuomentor.module.workbench.bean.RocketRankBean
import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract

interface RocketRankContract {
    interface RocketRankView : MvpContract.View2 {
        fun showRocketInfo(rocket: RocketBean)
        fun showRocketRank(list: List<RocketRankBean>)
        fun showRocketRankMore(list: List<RocketRankBean>)
        fun hideLoading()
        fun showEmpty()
        fun showComplete()
    }

    abstract class RocketRankPresenter : BasePresenter<RocketRankView>() {
        /**
         * releaseRocket reports its String result through a Callback2 rather than through the
         * view.
         */
        open abstract fun releaseRocket(callback: Callback2<String>)
        open abstract fun loadRocketRank()
        open abstract fun loadRocketRankMore()
        open abstract fun refreshRocketRank()
    }
}
