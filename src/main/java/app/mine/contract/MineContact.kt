/*
 * Links the user's own page to its presenter. Asset and dynamic count each have a load method
 * paired with a show method on View2, and showServiceSetUp receives a ServiceSetUpBean.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean

interface MineContact {
    interface View2 : MvpContract.View2{
        fun showAsset(asset: MineAssetBean)
        fun showDynamicCount(count:Int)
        fun showServiceSetUp(bean: ServiceSetUpBean)
    }
    abstract class Presenter : BasePresenter<View2>(){
        abstract fun loadAsset()
        abstract fun loadDynamicCount()
        /**
         * The course token comes back through the callback as a String.
         */
        abstract fun loadCourseToken(callback: Callback2<String>)
    }
}
