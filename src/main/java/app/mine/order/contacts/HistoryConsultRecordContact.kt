/*
 * An empty contract: the View adds nothing to MvpContract.View2 and the Presenter declares no
 * methods.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

/**
 * Description:历史问诊记录
 */
interface HistoryConsultRecordContact {
    
    interface View : MvpContract.View2 {
    }
    
    abstract class Presenter : BasePresenter<View>() {
    
    }
}
