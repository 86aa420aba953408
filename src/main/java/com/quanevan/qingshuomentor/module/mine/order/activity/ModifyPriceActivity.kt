/*
 * Lets the mentor change an order's price. It loads the order through the presenter and keeps its
 * actual price as formatted text. A click opens ModifyPriceDialog seeded with that price, and the
 * chosen price goes to modifyOrderPrice. Success arrives as showMessage, which posts the
 * order_content_change tag so other order screens reload, then closes this one.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.analytics.AppEventBus
import app.mine.order.contacts.CallRecordContact
import app.mine.order.presenter.CallRecordPresenterImpl
import app.util.StatusBarUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.dialog.ModifyPriceDialog
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import kotlinx.android.synthetic.main.activity_modify_price.*

/**
 * 修改价格: an unpaid order's price and its unit price; the submit button asks for the new price in
 * ModifyPriceDialog (its checks: not empty, not 0, not below half the current price).
 */
class ModifyPriceActivity : MVPActivity<CallRecordPresenterImpl>(), CallRecordContact.View {

    // -1 when the activity is started without the extra; that value still goes to the presenter.
    private var orderId: Long = -1
    // Empty until the order details arrive; onClick ignores taps until then, so the dialog never
    // opens without a price.
    private var price = ""

    override fun layoutId(): Int = R.layout.activity_modify_price

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1)
        showLoadingDialog("")
        presenter.loadOrderDetails(orderId)
    }

    fun onClick() {
        if (price == "") return
        // The same formatted price fills both price arguments of the dialog.
        val dialog = ModifyPriceDialog(this, price, price)
        dialog.setListener {
            showLoadingDialog("")
            presenter.modifyOrderPrice(orderId, it)
        }
        dialog.show()
    }

    override fun showOrderDetails(details: OrderDetailsBean) {
        // One formatted string feeds both the ¥ label and the dialog, so the two always show the
        // same value.
        price = TimeFormatter.formatTwoDecimalsDown(details.actualPrice)
        tv_order_price.text = "¥$price"
        tv_unit_price.text = details.unitPrice
    }

    /** The new price, saved. */
    override fun showMessage(message: String) {
        showToast("订单价格已改为¥$message")
        // ServiceOrderDetailsActivity listens for this tag and reloads the order, so its price is
        // current when this screen closes.
        AppEventBus.postTag("order_content_change")
        finish()
    }

    override fun showCallRecords(records: List<CallRecordBean>) {}

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"

        @JvmStatic
        fun start(activity: Activity, orderId: Long) {
            val intent = Intent(activity, ModifyPriceActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
