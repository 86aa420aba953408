/*
 * A dialog whose layout is dialog_show_rank; it does no setup after its view is set, and onClick
 * only dismisses it.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

/**
 * 推荐榜名次说明：服务器要求弹出时显示一次，点关闭即消失。
 */
class ShowRankDialog(context: Context) : BaseDialog(context) {

    override fun layoutId(): Int {
        return R.layout.dialog_show_rank
    }

    override fun onContentViewSet() {
    }

    fun onClick() {
        dismiss()
    }
}
