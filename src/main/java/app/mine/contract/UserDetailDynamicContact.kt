/*
 * List contract for a user's dynamics: loadDynamics fetches by a String user id, and likeDynamic
 * takes the wanted like state and reports the outcome through a Boolean callback.
 */
package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface UserDetailDynamicContact {
    interface View2 : ListView<DynamicItemBean>

    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun loadDynamics(userId:String)
        abstract fun likeDynamic(dynamicId:Long,like:Boolean,callback: Callback2<Boolean>)
    }
}
