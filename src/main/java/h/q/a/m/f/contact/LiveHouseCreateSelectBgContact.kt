/*
 * Links the background picker view and presenter. showBackgrounds hands the view the whole list at
 * once, and loadBackgrounds takes no arguments.
 */
package h.q.a.m.f.contact

import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBean
import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface LiveHouseCreateSelectBgContact {
    interface View2 : MvpContract.View2 {
        fun showBackgrounds(dataList: List<HeartLiveBgBean>);
    }
    abstract class Presenter : BasePresenter<View2>() {
        abstract fun loadBackgrounds();
    }
}
