/*
 * Pairs an empty view with a presenter whose only request, endPour, takes an anchor id.
 */
package h.q.a.m.f.contact

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface PourEndContact {
    interface View2 : MvpContract.View2 {
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun endPour(anchorId:Long);
    }
}
