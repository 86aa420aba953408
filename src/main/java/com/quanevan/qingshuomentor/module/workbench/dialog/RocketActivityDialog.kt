/*
 * Shows a rocket-activity prompt and passes a tap on its detail image or detail row to one
 * registered listener, then closes. The dismiss image only closes it.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

class RocketActivityDialog(context: Context) : BaseDialog(context) {

    private var activityClickListener: ActivityClickListener? = null


    interface ActivityClickListener {
        fun onActivityClick()
    }

    /**
     * Only the first listener is kept. Later calls are ignored while one is set.
     */
    fun setActivityClickListener(onClick: ActivityClickListener) {
        if (activityClickListener == null) {
            activityClickListener = onClick
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_rocket_activity
    }

    override fun onContentViewSet() {
        // Clearing the window background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawable(null)
    }

    @OnClick(R.id.img_dismiss, R.id.img_detail, R.id.ll_details)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_dismiss -> {
                dismiss()
            }
            R.id.img_detail,R.id.ll_details -> {
                // With no listener set, the detail taps do nothing and the dialog stays open.
                if (activityClickListener != null) {
                    activityClickListener!!.onActivityClick()
                    dismiss()
                }
            }
        }
    }
}
