/*
 * VIP recommend contract: the presenter loads the record with no arguments, and the view shows it
 * as a single VIPRecommendRecordBean.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean

interface VIPRecommendContact {
    interface View : MvpContract.View2 {
        fun showRecommendRecord(info: VIPRecommendRecordBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadRecommendRecord()
    }
}
