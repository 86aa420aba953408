/*
 * Binds one refund-history entry: operator name, time, avatar, a status sentence chosen by the
 * operation string, the refund amount, and a reason with its title chosen by userType. The review
 * fields are set through setRefundInfo and read at bind time. They only change the status text of
 * an agree (同意) entry and the reason shown when a userType 1 entry agrees.
 */
package app.mine.order.item

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryRecordBean
import app.util.TimeFormatter
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class ConsultativeHistoryStrategy : ItemBinder<ConsultativeHistoryRecordBean>() {
    /**
     * Stays -1 until setRefundInfo is called; the value is shared by every row this binder binds.
     */
    var reviewType = -1
    var platformReviewType = -1
    var rejectReason = ""
    /**
     * Call this before the list is bound or refreshed, because onBindViewHolder reads these fields
     * only when a row binds.
     */
    fun setRefundInfo(reviewType: Int, platformReviewType: Int, reason: String) {
        this.reviewType = reviewType
        this.rejectReason = reason
        this.platformReviewType = platformReviewType
    }

    override fun onBindViewHolder(holder: ItemHolder, data: ConsultativeHistoryRecordBean) {
        holder.setText(R.id.title, data.operatorName)
        holder.setText(R.id.content, data.createdAt)
        holder.setImageUrl(R.id.mentor_avatar, data.photoUrl)
        val sb = StringBuilder()
        // An operation string not listed here leaves the status text empty.
        when (data.operation) {
            "申请" -> {
                sb.append("用户已申请退款")
            }
            "取消" -> {
                sb.append("用户已取消退款")
            }
            "拒绝" -> {
                sb.append("咨询师拒绝退款")
            }
            "同意" -> {
                // The default text says the system refunded automatically after the mentor timed
                // out. It is kept when reviewType is 1 or platformReviewType is 0. Otherwise, 1
                // gives mentor-agreed and any other value gives platform-approved; for example,
                // reviewType 2 with platformReviewType 3 gives the platform text.
                var txt = "咨询师超时未处理，系统自动退款"
                if (reviewType!=1){
                    txt = if (platformReviewType == 0){
                        txt
                    }else if (platformReviewType == 1){
                        "咨询师同意退款"
                    }else{
                        "平台审核同意退款"
                    }
                }
                sb.append(txt)

            }
            "关闭" -> {
                sb.append("平台审核关闭退款")
            }
            "修改" -> {
                sb.append("用户修改了退款申请")
            }
            "用户取消退款" -> {
                sb.append("用户取消了退款")
            }


        }
        holder.setText(R.id.reason, sb)
        holder.setText(R.id.ll_tv1,"退款金额")
        holder.setText(R.id.ll_tv2,"¥"+ TimeFormatter.formatTwoDecimalsDown(data.cash))
        // data.description is the default reason; the userType branch and the cancel check below
        // may overwrite it.
        holder.setText(R.id.order_refund_reason,data.description)
        holder.setViewVisibility(R.id.ll_two,View.VISIBLE)
        when (data.userType) {
            0 ->{
                holder.setText(R.id.order_refund_title,"退款原因")
            }
            // For userType 1, an agree entry shows rejectReason from setRefundInfo under the
            // refund-reason title. Any other operation keeps data.description under the
            // rejection-reason title.
            1 -> {
                if (data.operation == "同意") {
                    holder.setText(R.id.order_refund_title,"退款原因")
                    holder.setText(R.id.order_refund_reason,rejectReason)
                }else{
                    holder.setText(R.id.order_refund_title,"拒绝原因")
                    holder.setViewVisibility(R.id.ll_two,View.VISIBLE)
                }

            }
            2 -> {
                holder.setText(R.id.order_refund_title,"退款原因")

            }
        }
        // This runs after the userType branch, so for a cancel (取消) entry this text replaces
        // whichever reason was set above.
        if (data.operation == "取消"){
            holder.setText(R.id.order_refund_reason,"用户已取消退款")
        }

    }

    override fun layoutId(): Int {
        return R.layout.item_consultative_history
    }
}
