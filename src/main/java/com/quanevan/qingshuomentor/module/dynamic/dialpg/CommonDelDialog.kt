/*
 * Shows a full-width dialog anchored to the bottom of the screen with a delete and a cancel
 * button. Delete forwards to the registered listener, and cancel dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg

import android.content.Context
import android.view.Gravity
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuomentor.R

import app.core.callback.BaseDialog
import app.util.ScreenUtils

/**
 * 动态删除对话框
 */
class CommonDelDialog(context: Context) : BaseDialog(context) {

    private var commonDelDialogOnClickListener: CommonDelDialogOnClickListener? = null //删除接口

    /**
     * Keeps only the first listener; later calls are ignored while one is already set.
     */
    fun setCommonDelDialogOnClickListener(onclick: CommonDelDialogOnClickListener) {
        if (commonDelDialogOnClickListener == null) {
            commonDelDialogOnClickListener = onclick
        }
    }

    override fun onContentViewSet() {
        // Setting the width to the screen width and the gravity to bottom makes the dialog sit as
        // a bottom sheet.
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_dynamic_del//动态删除对话框的布局
    }

    @OnClick(R.id.tv_del, R.id.tv_cancel)
    fun onClick(view: View) {
        when (view.id) {
            // Delete does not dismiss the dialog itself, and with no listener set the tap does
            // nothing.
            R.id.tv_del -> if (commonDelDialogOnClickListener != null) {
                commonDelDialogOnClickListener!!.onDelete()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    /*
    * 自定义删除接口
    * */
    interface CommonDelDialogOnClickListener {
        fun onDelete()
    }
}
