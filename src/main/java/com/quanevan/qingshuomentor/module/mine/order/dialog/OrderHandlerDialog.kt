/*
 * Shows a dialog whose image and button text depend on the two integers given to the constructor,
 * and passes a tap on its button to a listener. The content is chosen once, in onContentViewSet,
 * from the stored status and submit flag. onClick repeats the status test to pick which listener
 * callback runs. The close icon only dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.tui.TUITextView

class OrderHandlerDialog constructor(context: Context, extraIsSubmitOrder:Int, extraStatus:Int) : BaseDialog(context) {

    @BindView(R.id.img_close)
    lateinit var imgClose:ImageView
    @BindView(R.id.img_show)
    lateinit var imgShow:ImageView
    @BindView(R.id.tv_btn)
    lateinit var tvBtn: TUITextView

    private var orderHandlerDialog:OrderHandlerClickListener? = null
    private val isSubmitOrder = extraIsSubmitOrder
    private val status = extraStatus
    override fun layoutId(): Int = R.layout.dialog_order_handle

    override fun onContentViewSet() {

        // Only a status of exactly 1 gives the confirm layout; any other value, such as 0 or 2,
        // falls through to the feedback image and label.
        if(status == 1){
            // Within the confirm layout, a flag of 1 picks the new-user image and any other value
            // picks the old-user one.
            if(isSubmitOrder == 1){
                ImageLoader.with(context).load(R.drawable.icon_confirm_order_new_user).into(imgShow)
            }else{
                ImageLoader.with(context).load(R.drawable.icon_confirm_order_old_user).into(imgShow)
            }
            tvBtn.text = "我已准备好，确认订单"

        }else{
            ImageLoader.with(context).load(R.drawable.icon_feedback_order).into(imgShow)
            tvBtn.text = "确定"
        }
    }

    @OnClick(R.id.img_close, R.id.tv_btn)
    fun onClick(view: View){
        when(view.id){
            R.id.img_close -> dismiss()
            // If no listener was set, tapping the button does nothing and the dialog stays open.
            // Otherwise the callback follows the same status rule as the content, then the dialog
            // closes.
            R.id.tv_btn -> orderHandlerDialog?.let {
                if(status == 1){
                    it.onConfirm()
                }else{
                    it.onFeedback()
                }
                dismiss()
            }
        }
    }

    // Only the first listener set is kept.
    fun setOrderHandlerClickListener(onClick:OrderHandlerClickListener){
        if(orderHandlerDialog==null){
            orderHandlerDialog = onClick
        }
    }
    interface OrderHandlerClickListener{
        fun onFeedback()
        fun onConfirm()
    }
}
