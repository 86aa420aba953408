/*
 * Declares the pour view and presenter. The pour result arrives through a Callback2 of Boolean,
 * while showPourInfo takes a nullable HeartPourInfo that the view must handle.
 */
package h.q.a.m.f.contact

import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo
import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract

interface PourContact {
    interface View2 : MvpContract.View2 {
        fun showPourInfo(pourInfo:HeartPourInfo?)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun pour(price: Int, number:Int, callback: Callback2<Boolean>);
        abstract fun cancelPour();
    }
}
