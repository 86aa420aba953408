/*
 * Shows a confirmation dialog built from dialog_common_image. When constructed with type 1, it
 * loads a report icon with Glide and fills the title, body and button with report-success text;
 * for other types the layout's own content stays. The button always goes through onConfirmClicked,
 * which hands control to the registered listener or dismisses the dialog.
 */
package app.heart.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.tui.PFTUITextView
import com.quanevan.qingshuomentor.view.tui.TUITextView
import com.bumptech.glide.Glide

class CommonImageDialog(context: Context, extraType: Int) : BaseDialog(context) {

    private var commonImage: CommonImageOnClickListener? = null
    /**
     * Only the value 1 changes the content in onContentViewSet; any other value leaves the layout
     * as inflated.
     */
    private var type: Int = extraType


    override fun layoutId(): Int {
        return R.layout.dialog_common_image
    }

    // Falls back to closing the dialog when no listener was set
    private fun onConfirmClicked(v: View?) {
        // When a listener is set, the dialog is not dismissed here, so the listener has to close
        // it if needed.
        if (commonImage != null) {
            commonImage!!.onClick()
        } else {
            dismiss()
        }
    }


    override fun onContentViewSet() {
        if (type==1){
            Glide.with(context).load(R.drawable.icon_report).into(findViewById<ImageView>(R.id.img_icon))
            findViewById<PFTUITextView>(R.id.tv_title).text = "举报成功";
            findViewById<TextView>(R.id.tv_content).text = "提交举报后，我们会尽快处理";

            findViewById<TUITextView>(R.id.tv_btn).text = "确 定";
        }
        findViewById<TUITextView>(R.id.tv_btn).setOnClickListener {
            onConfirmClicked(it)
        }
    }


    // Only the first listener is kept
    fun setCommonImageOnClickListener(onClick: CommonImageOnClickListener) {
        if (this.commonImage == null) {
            this.commonImage = onClick
        }
    }

    interface CommonImageOnClickListener {
        fun onClick()
    }
}
