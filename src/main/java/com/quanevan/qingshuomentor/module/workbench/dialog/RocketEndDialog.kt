/*
 * Shows the day's rocket count after a fixed label, and closes when its detail image is tapped.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.view.PFMTextView

@SuppressLint("SetTextI18n", "NonConstantResourceId")
class RocketEndDialog(context: Context, message: String) : BaseDialog(context) {

    /**
     * Kept as the caller's text, so no number formatting happens here and the value is shown
     * exactly as passed.
     */
    private var rocketCount: String

    init {
        rocketCount = message
    }

    override fun layoutId(): Int {
        return R.layout.dialog_rocket_end
    }

    override fun onContentViewSet() {
        val tvCount: PFMTextView = findViewById(R.id.tv1)
        tvCount.text="当日火箭数量：$rocketCount"
    }

    /**
     * Only the detail image is bound, so the when has a single branch and every bound tap closes
     * the dialog.
     */
    @OnClick(R.id.img_detail)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_detail -> {
                dismiss()
            }
        }
    }
}
