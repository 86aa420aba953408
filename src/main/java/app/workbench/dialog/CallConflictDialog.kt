/*
 * Builds a dialog whose content comes from the dialog_call_conflict layout through BaseDialog's
 * layoutId hook.
 */
package app.workbench.dialog

import android.content.Context
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

class CallConflictDialog(context: Context) : BaseDialog(context) {


    override fun layoutId(): Int = R.layout.dialog_call_conflict

    override fun onContentViewSet() {
        TODO("Not yet implemented")
    }

}
