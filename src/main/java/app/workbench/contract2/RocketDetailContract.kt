/*
 * Declares a non-list MVP pair: a view that shows one RocketDetailBean, and a presenter bound to
 * it through BasePresenter with a single load call.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.RocketDetailBean
import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface RocketDetailContract {
    interface RocketDetailView : MvpContract.View2 {
        fun showRocketDetail(rocketDetailBean: RocketDetailBean)
    }

    abstract class RocketDetailPresenter : BasePresenter<RocketDetailView>() {
        open abstract fun loadRocketDetail()
    }
}
