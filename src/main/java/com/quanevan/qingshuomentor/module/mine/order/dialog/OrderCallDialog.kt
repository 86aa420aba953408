/*
 * Shows a call-choice dialog with a head image, a phone option, a radio option and a close button.
 * The image source is given to the constructor and loaded into the header view in
 * onContentViewSet. Each call option notifies the listener's matching method and then dismisses
 * the dialog. Close only dismisses it.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog

import android.content.Context
import android.view.View
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.utils.RoundedImageView

class OrderCallDialog : BaseDialog {
    private var orderCallClickListener: OrderCallClickListener? = null
    /**
     * Image source passed to ImageLoader2 once the content view is set.
     */
    private var headImage: String

    constructor(context: Context, headImage: String) : super(context) {
        this.headImage = headImage
    }

    override fun layoutId(): Int {
        return R.layout.dialog_order_call
    }

    override fun onContentViewSet() {
        // The cast needs img_header to be a RoundedImageView in dialog_order_call. If it is
        // another type, or the view is missing, the cast throws.
        ImageLoader2.load(
            context, findViewById<View>(R.id.img_header) as RoundedImageView,
            headImage
        )
    }

    @OnClick(R.id.tv_call_phone, R.id.tv_call_radio, R.id.img_close)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_close -> dismiss()
            // With no listener set, tapping either call option does nothing and the dialog stays
            // open.
            R.id.tv_call_radio -> if (orderCallClickListener != null) {
                orderCallClickListener!!.onCallRadio()
                dismiss()
            }
            R.id.tv_call_phone -> if (orderCallClickListener != null) {
                orderCallClickListener!!.onCallPhone()
                dismiss()
            }
            else -> {
            }
        }
    }

    // Only the first listener set is kept
    fun setOrderCallClickListener(onClick: OrderCallClickListener) {
        // The parameter is non-null, so after one listener is set this method cannot clear or
        // replace it.
        if (this.orderCallClickListener == null) {
            this.orderCallClickListener = onClick
        }
    }

    interface OrderCallClickListener {
        fun onCallPhone()
        fun onCallRadio()
    }
}
