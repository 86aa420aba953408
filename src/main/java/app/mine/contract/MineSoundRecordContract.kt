/*
 * Voice recording contract: the presenter loads a QCloud credential for the view and uploads a
 * recording given its file path and a Long duration.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

interface MineSoundRecordContract {
    interface View2 : MvpContract.View2 {
        fun showCredential(credential: QCloudCredentialBean)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun loadCredential()
        abstract fun uploadRecord(path: String, duration: Long)
    }
}
