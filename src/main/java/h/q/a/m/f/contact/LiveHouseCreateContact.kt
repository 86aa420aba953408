/*
 * Pairs the create-live-room view with its presenter; showPrice and setLoading are the only view
 * calls, so a price and a loading state are all the presenter can report back.
 */
package h.q.a.m.f.contact

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface LiveHouseCreateContact {
    interface View2 : MvpContract.View2 {
        fun showPrice(price:Double)
        fun setLoading(visible: Boolean);
    }
    abstract class Presenter : BasePresenter<View2>() {
        abstract fun createLiveHouse(theme:String,bgCover:String,bgDesc:String, coverUrl:String,type:Int);
        abstract fun fetchPrice()
    }
}
