/*
 * Shows a growth-plan progress dialog whose body text is built from a GrowUpPlanBean. The bean's
 * type picks one of four messages when the content view is set, with the reward count, the reward
 * money and in two cases the pending count shown larger and in red. One image closes the dialog,
 * and the other passes the bean's detail URL to a listener that the caller registers through the
 * setter.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.workbench.bean.GrowUpPlanBean
import app.util.SpanTextBuilder
import com.quanevan.qingshuomentor.view.PFMTextView

class GrowUpAdvanceDialog(context: Context, private val growUpBean: GrowUpPlanBean) :
    BaseDialog(context) {
    /**
     * lateinit, so reading it before view binding has run throws instead of returning null.
     */
    @BindView(R.id.tv_content)
    lateinit var tvContent: PFMTextView
    /**
     * Stays null until the setter is called, and a later call replaces the earlier listener.
     */
    private var onclickBox: GrowUpAdvanceOnClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun onContentViewSet() {
        // The branches vary on two points. B1 and B2 share one opening phrase, and B3 and the
        // fallback share another. B1 and B3 end with a fixed sentence, while B2 and the fallback
        // insert waitCompleteCount instead. Any other type, for example "B4", lands in the
        // fallback and shows the pending count.
        tvContent.text = when {
            growUpBean.type == "B1" -> {
                // Only the appended count and money segments are followed by the size and color
                // calls; the fixed text between them gets no styling.
                SpanTextBuilder.from("已有")
                    .append(growUpBean.rewordCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询奖励准备发出预计最高奖金可达")
                    .append(growUpBean.rewardMoney)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("元\n\n您目前还没有可领取奖励的咨询快去和新老客户联络一下吧~")
                    .build()
            }
            growUpBean.type == "B2" -> {
                SpanTextBuilder.from("已有")
                    .append(growUpBean.rewordCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询奖励准备发出预计最高奖金可达")
                    .append(growUpBean.rewardMoney)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("元\n\n您有")
                    .append(growUpBean.waitCompleteCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询待完成活动截止前完成即可领取奖励喔~")
                    .build()
            }
            growUpBean.type == "B3" -> {
                SpanTextBuilder.from("已发出")
                    .append(growUpBean.rewordCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询奖励最高奖金高达")
                    .append(growUpBean.rewardMoney)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("元\n\n您目前还没有可领取奖励的咨询快去和新老客户联络一下吧~")
                    .build()
            }
            else -> {
                SpanTextBuilder.from("已发出")
                    .append(growUpBean.rewordCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询奖励最高奖金高达")
                    .append(growUpBean.rewardMoney)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("元\n\n您有")
                    .append(growUpBean.waitCompleteCount)
                    .setFontSize(20, true)
                    .setForegroundColor(R.color.color_v2_ff5634)
                    .append("个成长咨询待完成活动截止前完成即可领取奖励喔~")
                    .build()
            }
        }
    }

    @OnClick(R.id.img_dismiss, R.id.img_detail)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_dismiss -> dismiss()
            // With no listener registered, a tap on the detail image does nothing and the dialog
            // stays open.
            R.id.img_detail -> onclickBox?.onDetailClick(growUpBean.activityDetailUrl)
        }
    }

    override fun layoutId(): Int = R.layout.dialog_grow_up_advance

    fun setGrowUpAdvanceOnClickListener(onClick: GrowUpAdvanceOnClickListener) {
        onclickBox = onClick
    }

    interface GrowUpAdvanceOnClickListener {
        fun onDetailClick(detailUrl: String)
    }
}
