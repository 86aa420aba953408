/*
 * Shows a full-width bottom dialog with no background and no dimming, which closes itself 1.5
 * seconds after its content view is set, using a one-shot Timer.
 */
package app.chat.dialog

import android.content.Context
import android.view.Gravity
import app.core.callback.BaseDialog
import app.util.ScreenUtils
import com.quanevan.qingshuomentor.R
import java.util.Timer
import java.util.TimerTask

/**底部弹窗，显示1.5秒后自动关闭*/
class CommonBottomPopDialog(context : Context, type : Int) : BaseDialog(context) {

    override fun layoutId(): Int = R.layout.dialog_common_bottom_pop

    override fun onContentViewSet() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.decorView.setBackground(null)
        window!!.setDimAmount(0f)        // 不允许移除该代码，导致弹窗显示时背景变暗！

        // The task runs on this Timer's own thread, and cancel ends that thread after the single
        // run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                dismiss()
                timer.cancel()
            }
        }, 1500)
    }

}
