/*
 * Shows a bottom sheet of time ranges and reports the chosen span in days to one listener, then
 * closes. Cancel closes without reporting anything.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import app.util.ScreenUtils

class TimeSelectDialog(context: Context) : BaseDialog(context) {

    interface TimeSelectClickListener {
        fun onTimeSelected(selectDay: Int)
    }

    private var timeSelectClickListener: TimeSelectClickListener? = null

    /**
     * Only the first registered listener is kept. Later calls are ignored.
     */
    fun setTimeSelectClickListener(onClicks: TimeSelectClickListener) {
        if (timeSelectClickListener == null) {
            timeSelectClickListener = onClicks
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_time_select
    }

    override fun onContentViewSet() {
        // Full screen width, bottom gravity and the BottomDialog window animation style place the
        // dialog along the bottom edge.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
    }

    @OnClick(R.id.tv_cancel, R.id.tv_one_week, R.id.tv_one_month, R.id.tv_three_month, R.id.tv_all)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            // Each range tap sends a fixed day count: 7 for one week, 30 for one month or 90 for
            // three months.
            R.id.tv_one_week -> {
                if (timeSelectClickListener != null) {
                    timeSelectClickListener!!.onTimeSelected(7)
                }
                // Dismiss runs whether or not a listener is set, so every option closes the sheet.
                dismiss()
            }
            R.id.tv_one_month -> {
                if (timeSelectClickListener != null) {
                    timeSelectClickListener!!.onTimeSelected(30)
                }
                dismiss()
            }
            R.id.tv_three_month -> {
                if (timeSelectClickListener != null) {
                    timeSelectClickListener!!.onTimeSelected(90)
                }
                dismiss()
            }
            R.id.tv_all -> {
                if (timeSelectClickListener != null) {
                    // -1 is sent for the all option instead of a day count. A listener must check
                    // for it before treating the value as days.
                    timeSelectClickListener!!.onTimeSelected(-1)
                }
                dismiss()
            }
        }
    }
}
