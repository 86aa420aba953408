package app.workbench.dialog

import android.content.Context
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

class CallConflictDialog(context: Context) : BaseDialog(context) {


    /**
     * Layout resource for this dialog, supplied to BaseDialog through getLayoutId.
     */
    override fun getLayoutId(): Int = R.layout.dialog_call_conflict

    override fun initViews() {
        TODO("Not yet implemented")
    }

}
