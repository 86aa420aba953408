/*
 * Service settings contract: getServiceList takes an Int type and the list reaches the view
 * through showServiceList, while updateService and deleteService work on a Long id. Both take
 * Callback rather than the Callback2 used by the other contracts here.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean

interface ServiceSetContact {
    interface View : MvpContract.View2 {
        fun showServiceList(list: List<ServiceInfoBean>)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * Update and delete report back through a callback.
         */
        abstract fun getServiceList(type: Int)
        abstract fun updateService(type: Int, id: Long, call: Callback<Long>)
        abstract fun deleteService(id: Long, call: Callback<Long>)
    }
}
