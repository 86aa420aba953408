/*
 * Loads one order's refund through the presenter and shows it. onContentViewSet asks for the
 * detail. showRefundDetail fills the views and starts the presenter's countdown.
 * showRefundCountDown updates the tip and reloads when time runs out. After the mentor answers,
 * showRefundSubmitted stops the countdown, drops the held refund and reloads. The held refund is
 * the shared state: while it is null, onClicked only records a history request and acts on nothing
 * else.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import app.mine.order.contacts.HandleRefundContacts
import app.mine.order.presenter.HandleRefundPresenterImpl
import app.util.StatusBarUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.activity.FaceCustomChatActivity
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean
import com.quanevan.qingshuomentor.module.mine.order.dialog.RefundReasonDialog
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailItemLayout4
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

/**
 * 处理退款: a client's refund request on an order (amounts, date, reason); while the mentor may
 * handle it, agree or refuse with a reason before the countdown ends; the negotiation history.
 */
@SuppressLint("NonConstantResourceId")
class HandleRefundActivity : MVPActivity<HandleRefundPresenterImpl>(), HandleRefundContacts.View {

    @BindView(R.id.title_layout)
    lateinit var titleLayout: LinearLayout
    @BindView(R.id.order_title)
    lateinit var titleInfo: PFMTextView
    @BindView(R.id.img_back_red)
    lateinit var imgBackRed: ImageView
    @BindView(R.id.img_back)
    lateinit var imgBack: ImageView
    @BindView(R.id.scroll_view)
    lateinit var scrollView: MonitorNestedScrollView
    @BindView(R.id.titleToolBar)
    lateinit var titleToolBar: PFMTextView
    @BindView(R.id.order_price)
    lateinit var orderPrice: OrderDetailItemLayout4
    @BindView(R.id.refund_price)
    lateinit var refundPrice: OrderDetailItemLayout4
    @BindView(R.id.refund_date)
    lateinit var refundDate: OrderDetailItemLayout4
    @BindView(R.id.refund_type)
    lateinit var refundType: OrderDetailItemLayout4
    @BindView(R.id.refund_reason)
    lateinit var refundReason: AppCompatTextView
    @BindView(R.id.tv_refund)
    lateinit var tvRefund: TUITextView
    @BindView(R.id.tv_agree)
    lateinit var tvAgree: TUITextView

    /**
     * -1 when the activity is started without the extra; that value is still passed to the
     * presenter as is.
     */
    private var orderId: Long = -1
    /**
     * Set by showRefundDetail and cleared by showRefundSubmitted; a null value makes every click
     * in onClicked a no-op apart from recording a history request.
     */
    private var refund: MentorRefundBean? = null
    /** 协商历史 tapped while the refund reloads after the mentor's answer: it opens once the reload lands. */
    private var historyAsked = false

    override fun layoutId(): Int = R.layout.activity_handle_refund

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1)
        showLoadingDialog("")
        presenter.loadRefundDetail(orderId)
    }

    override fun onDestroy() {
        // Stops the presenter's countdown before teardown, so no tick calls back into this
        // finished screen.
        presenter.cancelCountDown()
        super.onDestroy()
    }

    /**
     * Every view that is wired to onClick simply closes the screen.
     */
    fun onClick(view: View) = finish()

    fun onClicked(view: View) {
        // Reset on every click, so it is true only for a history tap made while no refund is held;
        // for example, a tap on agree clears an earlier pending history request.
        historyAsked = view.id == R.id.tv_history && refund == null
        val refund = refund ?: return
        when (view.id) {
            R.id.tv_agree -> {
                showLoadingDialog("")
                // Agreeing sends an empty reason; only refusal carries one.
                presenter.handleOrderRefund(refund.id, true, "")
            }
            // Refusing needs a reason: the request goes out only from onReasonConfirmed, so
            // closing the dialog any other way sends nothing.
            R.id.tv_refund -> RefundReasonDialog(this).apply {
                setRefundReasonOnClickListener(object : RefundReasonDialog.RefundReasonOnClickListener {
                    override fun onReasonConfirmed(reason: String) {
                        showLoadingDialog("")
                        presenter.handleOrderRefund(refund.id, false, reason)
                    }
                })
            }.show()
            R.id.tv_history -> ConsultativeHistoryActivity.start(this, refund)
            R.id.contact_user -> FaceUserChatActivity.start(this, refund.userId, refund.userImAccount, refund.userNickname)
            R.id.contact_customer -> FaceCustomChatActivity.startChat(this, "13000000000", "星语客服")
            // Toggles the reason text between two lines and unlimited lines; any current value
            // other than 2 switches it to 2.
            R.id.btn_open_reason -> refundReason.maxLines = if (refundReason.maxLines == 2) Int.MAX_VALUE else 2
        }
    }

    override fun showRefundDetail(refund: MentorRefundBean) {
        this.refund = refund
        orderPrice.setContentText("¥" + TimeFormatter.formatTwoDecimalsDown(refund.actualPrice))
        refundPrice.setContentText("¥" + TimeFormatter.formatTwoDecimalsDown(refund.refundCash))
        refundDate.setContentText(refund.createdAt)
        refundType.setContentText(refund.refundReason)
        refundReason.text = refund.refundExplain
        titleToolBar.text = refund.mentorHandleTip
        // A single visibility value drives both buttons, so they always show or hide together.
        val canHandle = if (refund.mentorCanHandle) View.VISIBLE else View.GONE
        tvRefund.visibility = canHandle
        tvAgree.visibility = canHandle
        // The countdown runs only while the mentor may still act and time is left; with
        // surplusSecond at 0, the mentorHandleTip text stays in place.
        if (refund.mentorCanHandle && refund.surplusSecond > 0) presenter.downTime(refund.surplusSecond)
        // Replays a history tap made before the refund arrived. The refund is set by now, so
        // onClicked resets historyAsked to false and the replay fires once.
        if (historyAsked) onClicked(findViewById(R.id.tv_history))
    }

    /** The time left before the refund is made automatically; at its end the request reloads. */
    override fun showRefundCountDown(message: String, finished: Boolean) {
        // The countdown text replaces mentorHandleTip in the same view.
        titleToolBar.text = message
        // When time runs out, the refund is fetched again, and showRefundDetail redraws the
        // buttons from the new mentorCanHandle.
        if (finished) presenter.loadRefundDetail(orderId)
    }

    override fun showRefundSubmitted() {
        // Stopped before the reload, so a finishing tick of the old countdown cannot start a
        // second reload.
        presenter.cancelCountDown()
        // the refund held is the one before the answer: none is handed on until the reload lands
        refund = null
        presenter.loadRefundDetail(orderId)
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"

        @JvmStatic
        fun start(activity: Activity, orderId: Long) {
            // Other code opens this screen here, with the order id under EXTRA_ORDER_ID; the slide
            // transition is applied right after startActivity.
            val intent = Intent(activity, HandleRefundActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
