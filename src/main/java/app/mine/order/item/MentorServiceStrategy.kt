/*
 * Binds one mentor-side service order into a list row. It fills the activity badge, tip, avatar,
 * title, price, content line and remark from an OrderInfo. It then maps the order status to a
 * status label and sets up the three function buttons. Only the first button ever carries an
 * action; the second and third are set to the invalid style in every status branch. Taps go
 * through a MentorOrderActionListener that setListener registers, and each callback receives the
 * order id, or the consultation record id when a record is submitted.
 */
package app.mine.order.item

import android.view.View
import app.constants.ConsultTypes
import app.constants.ConsultTypes.ConsultType
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.SingleClickListener
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo
import com.quanevan.qingshuomentor.module.mine.order.view.OrderFunctionButton

/**
 * 服务订单
 */
class MentorServiceStrategy : ItemBinder<OrderInfo>() {

    /**
     * Callbacks for the row's action buttons; each one is invoked from a SingleClickListener with
     * ids read from the OrderInfo bound to that row when the click handler was created.
     */
    interface MentorOrderActionListener {
        fun confirmOrder(orderId: Long, isSubmitSchedule: Int)
        fun viewSchedule(orderId: Long)
        fun modifyPrice(orderId: Long)
        fun requestFeedback(orderId: Long)
        fun handleRefund(orderId: Long)
        fun submitConsultRecord(orderId: Long)
    }

    /**
     * Stays null until setListener is called; every click handler uses a safe call, so taps made
     * before registration do nothing.
     */
    private var listener: MentorOrderActionListener? = null

    /**
     * Views that a branch below does not touch keep whatever they held before this bind: the
     * content text for types matching none of the checks, and the status text and buttons for
     * statuses outside 0 to 8.
     */
    override fun onBindViewHolder(holder: ItemHolder, data: OrderInfo) {
        holder.setViewVisibility(
            R.id.img_activity_order,
            if (data.isActivityOrder) View.VISIBLE else View.GONE
        )

        // Type 5 is compared as a literal here rather than through ConsultType; INVISIBLE keeps
        // the tip's space in the layout, unlike the GONE used for the activity badge.
        if (data.type == 5) {
            holder.setViewVisibility(R.id.order_tip, View.VISIBLE)
            holder.setText(R.id.order_tip, "即时倾诉")
        } else {
            holder.setViewVisibility(R.id.order_tip, View.INVISIBLE)
        }
        holder.setText(R.id.order_create_time, data.createdAt)

        holder.setImageUrlWithError(
            R.id.mentor_avatar,
            data.userPhotoUrl,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder
        )

        // With a remark the title shows both values, e.g. remark "A" and nickname "B" give "A(B)".
        if (data.userRemark == null) {
            holder.setText(R.id.title, data.userNickname)
        } else {
            holder.setText(R.id.title, data.userRemark + "(" + data.userNickname + ")")
        }

        holder.setText(R.id.order_price, TimeFormatter.formatTwoDecimalsDown(data.actualPrice))
        // Each consult type gets its own prefix, the method name from ConsultTypes.typeName and
        // the duration in minutes, so a time of 2700 shows as 45分钟; these are separate ifs, so a
        // type matching none of them leaves the content text unchanged.
        if (data.type == ConsultType.MENU.id) {
            holder.setText(
                R.id.content,
                "方案 (" + ConsultTypes.typeName(data.methodId) + ") 订单  时长${(data.time / 60)}分钟"
            )
        }
        if (data.type == ConsultType.TASTE.id) {
            holder.setText(
                R.id.content,
                "体验 (" + ConsultTypes.typeName(data.methodId) + ") 订单  时长${(data.time / 60)}分钟"
            )
        }
        if (data.type == ConsultType.APPOINT.id) {
            holder.setText(
                R.id.content,
                "预约 (" + ConsultTypes.typeName(data.methodId) + ") 订单  时长${(data.time / 60)}分钟"
            )
        }
        if (data.type == ConsultType.CONSULT.id) {
            holder.setText(
                R.id.content,
                "立即咨询 (" + ConsultTypes.typeName(data.methodId) + ") 订单  时长${(data.time / 60)}分钟"
            )
        }
        if (data.type == ConsultType.POUROUT.id) {
            holder.setText(
                R.id.content,
                "即时倾诉 (" + ConsultTypes.typeName(data.methodId) + ") 订单  时长${(data.time / 60)}分钟"
            )
        }
        // The HEART type leaves out the method name and shows only the duration.
        if (data.type == ConsultType.HEART.id) {
            holder.setText(R.id.content, "心窝倾诉订单 时长${(data.time / 60)}分钟")
        }

        // Only null hides the remark container; an empty string still shows it, with empty text.
        if (data.remark == null) {
            holder.setViewVisibility(R.id.ll_remark, View.GONE)
        } else {
            holder.setViewVisibility(R.id.ll_remark, View.VISIBLE)
            holder.setText(R.id.mentor_remark, data.remark)
        }

        // The status sets both the label and the buttons. Every branch from 0 to 8 resets the
        // second and third buttons, so their look does not depend on what the row showed before.
        when (data.status) {
            // Unpaid: the first button offers a price change through modifyPrice.
            0 -> {
                holder.setText(R.id.order_status, "待付款")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setDarkStrokeStyle("改价", object : SingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        listener?.modifyPrice(data.id)
                    }
                })
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // Awaiting confirmation: confirmOrder also receives isSubmitOrder, which is passed as
            // its isSubmitSchedule argument.
            1 -> {
                holder.setText(R.id.order_status, "待确认")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setOrangeSolidStyle("立即确认", object : SingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        listener?.confirmOrder(data.id, data.isSubmitOrder)
                    }
                })
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            2 -> {
                holder.setText(R.id.order_status, "待服务")
                // When consultCount is 1, the button submits a record instead of opening the
                // schedule. The tap is ignored if consultationRecordId is null.
                if (data.consultCount == 1) {
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setOrangeSolidStyle("提交咨询记录", object : SingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            data.consultationRecordId?.let { listener?.submitConsultRecord(it.toLong()) }
                        }
                    })
                } else {
                    // Any consultCount other than 1, including 0, opens the schedule through
                    // viewSchedule instead.
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setDarkStrokeStyle("查看日程", object : SingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            listener?.viewSchedule(data.id)
                        }
                    })
                }
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // During a consultation no action is offered, and all three buttons are invalid.
            3 -> {
                holder.setText(R.id.order_status, "咨询中")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setInvalidStyle()
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // Awaiting feedback follows status 2 for schedule viewing, but with consultCount 1 the
            // first button is invalid instead of offering record submission.
            4 -> {
                holder.setText(R.id.order_status, "待反馈")
                if (data.consultCount == 1) {
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setInvalidStyle()
                } else {
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setDarkStrokeStyle("查看日程", object : SingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            listener?.viewSchedule(data.id)
                        }
                    })
                }
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // Completed orders start with all buttons invalid; the first button is then restyled
            // from the refund and submission state.
            5 -> {
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setInvalidStyle()
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
                // A positive refundCount labels the order as refunded and offers refund details
                // through handleRefund, the same callback that statuses 7 and 8 use.
                val refund =data.refundCount>0
                if (refund) {
                    holder.setText(R.id.order_status, "已退款")
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setDarkStrokeStyle("退款详情", object : SingleClickListener() {
                        override fun onSingleClick(v: View?) {
                            listener?.handleRefund(data.id)
                        }
                    })
                } else {
                    holder.setText(R.id.order_status, "已完成")
                    val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                    function1.setInvalidStyle()

                    // Only isSubmitOrder equal to 1 adds the record-submission button; its handler
                    // checks both the listener and consultationRecordId, so a null id makes the
                    // tap do nothing.
                    if (data.isSubmitOrder == 1) {
                        val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                        function1.setOrangeSolidStyle("提交咨询记录", object : SingleClickListener() {
                            override fun onSingleClick(v: View?) {
                                if (null != listener && null != data.consultationRecordId) {
                                    listener?.submitConsultRecord(data.consultationRecordId!!.toLong())
                                }
                            }
                        })
                        // For type 6 the button just set up is reset to invalid, so completed
                        // orders of that type never show record submission here.
                        if (data.type==6){
                            val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                            function1.setInvalidStyle()
                        }
                    }

                }
            }
            // Closed orders offer no action, and all three buttons are invalid.
            6 -> {
                holder.setText(R.id.order_status, "已关闭")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setInvalidStyle()
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // Refund in progress: the first button lets the mentor act on the refund through
            // handleRefund.
            7 -> {
                holder.setText(R.id.order_status, "退款中")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setOrangeSolidStyle("处理退款", object : SingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        listener?.handleRefund(data.id)
                    }
                })
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
            // Refunded: same callback as status 5 with a positive refundCount, using the same dark
            // stroke style.
            8 -> {
                holder.setText(R.id.order_status, "已退款")
                val function1 = holder.findView<OrderFunctionButton>(R.id.btn_function_1)
                function1.setDarkStrokeStyle("退款详情", object : SingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        listener?.handleRefund(data.id)
                    }
                })
                val function2 = holder.findView<OrderFunctionButton>(R.id.btn_function_2)
                function2.setInvalidStyle()
                val function3 = holder.findView<OrderFunctionButton>(R.id.btn_function_3)
                function3.setInvalidStyle()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_mentor_service_order
    }

    /**
     * Keeps only the first listener registered; later calls are ignored, and the field has no
     * other setter, so a different listener needs a new strategy instance.
     */
    fun setListener(listener: MentorOrderActionListener) {
        if (this.listener == null) {
            this.listener = listener
        }
    }
}
