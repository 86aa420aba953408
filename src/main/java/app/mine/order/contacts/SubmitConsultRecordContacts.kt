/*
 * Defines a consultation-record contract. The Presenter loads a record by id, requests a
 * QCloudCredentialBean and submits text with an image path, and each step has its own View
 * callback.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

/**
 * Description:提交问诊记录
 */
interface SubmitConsultRecordContacts {
    
    interface View : MvpContract.View2 {
        fun showConsultRecordDetail(time: OrderDetailsConsultRecordBean)
        /**
         * The parameter is nullable, so the View has to handle a missing credential.
         */
        fun showCloudCredential(response: QCloudCredentialBean?)
        fun showSubmitSuccess()
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadConsultRecord(recordId: Long)
        abstract fun requestCloudCredential()
        abstract fun submitConsultRecord(content: String, imgPath: String, recordId: Long)
    }
}
