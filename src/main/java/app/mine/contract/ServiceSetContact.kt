package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean

/**
 * Links the service list view to its presenter.
 */
interface ServiceSetContact {
    interface View : MvpContract.View2 {
        fun showServiceList(list: List<ServiceInfoBean>)
    }

    abstract class Presenter : BasePresenter<View>() {
        /**
         * Add and update report back through a callback; delete takes none.
         */
        abstract fun addService(serviceName:String,callback: Callback2<String>)
        abstract fun updateService(serviceId:Int,serviceName:String,callback: Callback2<String>)
        abstract fun deleteService(serviceId:Int)
    }
}
