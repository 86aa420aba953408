/*
 * Time setting contract: loadTimeList takes start and end times as Strings and passes the result
 * to showTimeList, while submitTimeSet takes a HashMap whose values are non-null.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

interface TimeSetAContact {
    interface View2 : MvpContract.View2 {
        fun showTimeList(list: List<TimeSelectBean>)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun submitTimeSet(params: HashMap<String, Any>)
        abstract fun loadTimeList(startTime: String, endTime: String)
    }
}
