/*
 * Shows the growth plan's activity period and forwards taps on the detail image, with the bean's
 * detail URL, to an optional listener, while the close image dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean
import com.quanevan.qingshuomentor.view.PFMTextView

class GrowUpPlanDialog(context: Context, private val growUpBean: GrowUpPlanBean) :
    BaseDialog(context) {
    private var onclickBox: GrowUpPlanOnClickListener? = null
    fun setGrowUpPlanOnClickListener(onClick: GrowUpPlanOnClickListener) {
        onclickBox = onClick
    }

    @SuppressLint("SetTextI18n")
    override fun onContentViewSet() {
        // Looks up the text view by id instead of through a bound field. With start "A" and end
        // "B" the text reads "A-B", and both values are inserted unformatted.
        findViewById<PFMTextView>(R.id.tv1).text =
            "${growUpBean.activityStartTime}-${growUpBean.activityEndTime}"
    }

    @OnClick(R.id.img_dismiss, R.id.img_detail)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_dismiss -> dismiss()
            // If no listener was set, this tap is ignored.
            R.id.img_detail -> onclickBox?.onDetailClick(growUpBean.activityDetailUrl)
        }
    }

    override fun layoutId(): Int = R.layout.dialog_grow_up_plan

    interface GrowUpPlanOnClickListener {
        fun onDetailClick(detailUrl: String)
    }
}
