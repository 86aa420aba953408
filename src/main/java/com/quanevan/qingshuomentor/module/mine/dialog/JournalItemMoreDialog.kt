/*
 * Shows a full-width bottom sheet with submit, delete and cancel actions for a journal item. Once
 * the content view is set, the window is stretched to the screen width, anchored to the bottom and
 * given the bottom animation style. Submit and delete pass the codes 1 and 2 to the registered
 * callback, and cancel dismisses the dialog.
 */
package com.quanevan.qingshuomentor.module.mine.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import butterknife.OnClick

import com.quanevan.qingshuomentor.R

import app.core.callback.BaseDialog
import app.util.ScreenUtils

class JournalItemMoreDialog(context: Context) : BaseDialog(context) {

    private var mentorDetailOnClick: MineJournalMoreOnCLick? = null

    /**
     * Only the first callback is kept, and any later call is ignored.
     */
    fun setMineJournalMoreOnCLick(callback: MineJournalMoreOnCLick) {
        if (mentorDetailOnClick == null) {
            this.mentorDetailOnClick = callback
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_mine_journal_more
    }

    override fun onContentViewSet() {
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
    }

    @OnClick(R.id.tv_submit, R.id.tv_cancel, R.id.tv_del)
    fun onClick(view: View) {
        when (view.id) {
            // If no callback was set, submit and delete do nothing, and the dialog stays open
            // either way.
            R.id.tv_submit -> mentorDetailOnClick?.onOptionSelected(1)
            R.id.tv_del -> mentorDetailOnClick?.onOptionSelected(2)
            R.id.tv_cancel -> dismiss()
        }
    }

    interface MineJournalMoreOnCLick {
        fun onOptionSelected(optionSelectType: Int)
    }
}
