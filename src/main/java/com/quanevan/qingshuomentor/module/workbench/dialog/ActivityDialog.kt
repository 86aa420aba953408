/*
 * Shows an activity plan's period and range in a dialog that can't be cancelled. It hands the
 * plan's detail URL, with the device token appended, to a listener. The host registers the
 * listener after construction, and the text is filled in once the content view is set. The two
 * ButterKnife-bound clicks either close the dialog or forward the link.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.workbench.bean.ActivityPlanBean
import app.util.TimeUtils
import app.util.SpanTextBuilder
import com.quanevan.qingshuomentor.view.PFMTextView

class ActivityDialog(context: Context, val bean: ActivityPlanBean) : BaseDialog(context) {

    override fun layoutId(): Int {
        return R.layout.dialog_activity
    }

    private var activityClickListener: ActivityClickListener? = null

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    fun setActivityClickListener(onClick: ActivityClickListener) {
        if (activityClickListener == null) {
            activityClickListener = onClick
        }
    }

    override fun onContentViewSet() {
        window!!.setBackgroundDrawable(null)
        // Back presses and outside taps cannot close it, so the close image and a forwarded detail
        // click are the only ways out.
        setCancelable(false)

        findViewById<PFMTextView>(R.id.tv1).apply{
            text = SpanTextBuilder.from("活动时间：")
                .append(TimeUtils.formatDatePeriod(bean.activityStartTime, bean.activityEndTime))
                .setFontSize(18, true)
                .build()
        }

        findViewById<PFMTextView>(R.id.tv2).apply {
            // A missing range shows as "1".
            text = SpanTextBuilder.from("活动范围：")
                .append(bean.activityRange?: "1")
                .setFontSize(18, true)
                .build()
        }
    }

    @OnClick(R.id.img_dismiss, R.id.img_detail)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_dismiss -> {
                dismiss()
            }
            R.id.img_detail -> {
                // With no listener set, the click does nothing and the dialog stays open.
                activityClickListener?.apply {
                    onDetailClick(bean.activityDetailUrl + "?token=" + App.deviceTokenJson)
                    dismiss()
                }

            }
        }
    }

    interface ActivityClickListener {
        fun onDetailClick(detailUrl: String)
    }
}
