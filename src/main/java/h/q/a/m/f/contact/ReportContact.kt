/*
 * Pairs the report view with a presenter; report passes the target, type and content as strings,
 * and showReportSuccess carries no data.
 */
package h.q.a.m.f.contact

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface ReportContact {
    interface View2 : MvpContract.View2 {
        fun showReportSuccess()
    }
    abstract class Presenter : BasePresenter<View2>() {
        abstract fun report(targetId:String,reportType:String, content: String);
    }
}
