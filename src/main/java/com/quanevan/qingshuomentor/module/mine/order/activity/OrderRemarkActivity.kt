/*
 * Lets the user edit the remark of one order and returns the saved text to the caller as an
 * activity result. start launches this screen for a result with request code 20000, passing the
 * order id and the current remark. onContentViewSet prefills the field and keeps a trimmed-length
 * counter up to date. Saving sends the trimmed text to the presenter. On success the presenter
 * calls showRemarkSaved, which returns the text with result code 20001 and closes the screen.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.mine.order.contacts.OrderRemarkContact
import app.mine.order.presenter.OrderRemarkPresenterImpl
import kotlinx.android.synthetic.main.activity_order_remark.*

class OrderRemarkActivity : MVPActivity<OrderRemarkPresenterImpl>(), OrderRemarkContact.View2 {

    private var orderRemake: String? = null
    private var orderId: Long = -1

    override fun layoutId(): Int = R.layout.activity_order_remark

    override fun showRemarkSaved() {
        showToast("备注提交成功!")
        // The remark is read from the field and trimmed again here. It is stored under the literal
        // key "EXTRA_ORDER_REMAKE", not under the value of the EXTRA_ORDER_REMAKE constant, so the
        // caller must read it with that literal.
        val remark = et_remark.text.toString().trim()
        val intent = Intent()
        intent.putExtra("EXTRA_ORDER_REMAKE", remark)
        setResult(20001, intent)
        finish()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        orderRemake = intent.getStringExtra(EXTRA_ORDER_REMAKE)
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1)
        et_remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var str = et_remark.text.toString()
                str = str.trim()
                // Counts the trimmed text, so "  ab " shows 2/50; the counter only displays the
                // length.
                tv_number.text = str.length.toString() + "/50"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Prefilling is skipped only when the remark is an empty string; after prefilling, the
        // cursor moves to the end of the text.
        if (orderRemake != "") {
            et_remark.setText(orderRemake)
            et_remark.setSelection(et_remark.text.length)
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_save)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.btn_save -> {
                var remark = et_remark.text.toString()
                remark = remark.trim()
                showLoadingDialog("")
                // The loading dialog is opened here, before the request is sent.
                presenter.saveOrderRemark(orderId, remark)
            }
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_ORDER_REMAKE = "extra_order_remake"

        fun start(activity: Activity, orderId: Long, remake: String) {
            val intent = Intent()
            intent.setClass(activity, OrderRemarkActivity()::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ORDER_REMAKE, remake)
            activity.startActivityForResult(intent, 20000)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
