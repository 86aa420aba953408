/*
 * Shows a fixed dialog layout that has no setup step and no bound views. Its close icon and close
 * text are both bound to onClicked, and each of them simply dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.workbench

import android.content.Context
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuomentor.R

import app.core.callback.BaseDialog

class OpenRecommendFailDialog(context: Context): BaseDialog(context) {
    override fun layoutId(): Int {

        return R.layout.dialog_open_recommend_fail;
    }

    override fun onContentViewSet() {
    }

    @OnClick(R.id.img_close,R.id.tv_close)
    fun onClicked(view: View){
        when(view.id){
            R.id.tv_close ->{
                dismiss()
            }
            R.id.img_close ->{
                dismiss()
            }
        }
    }

}
