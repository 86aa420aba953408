/*
 * Lets the user write a study note for a target whose type and id arrive as intent extras, with a
 * live character counter under the editor. On confirm, the trimmed text goes to the presenter's
 * editNote. The presenter then calls back onStudyRecordEdited, which shows a success toast,
 * broadcasts an event tag and closes the screen.
 */
package com.quanevan.qingshuomentor.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import app.analytics.AppEventBus
import app.course.contract.EditStudyRecordContact
import app.course.presenter.EditStudyRecordPresenter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import kotlinx.android.synthetic.main.activity_edit_syudy_record.*

@SuppressLint("SetTextI18n")
class EditStudyRecordActivity : MVPActivity<EditStudyRecordPresenter>(), EditStudyRecordContact.View {

    companion object {
        const val extraTargetType = "extra_target_type"
        const val extraTargetId = "extra_target_id"
        /**
         * Passes the target id and type as extras, which onContentViewSet and onClicked read back.
         */
        fun start(activity: Activity, targetType: Int, id: String) {
            activity.startActivity(
                Intent(
                    activity,
                    EditStudyRecordActivity()::class.java
                )
                    .putExtra(extraTargetId, id)
                    .putExtra(extraTargetType, targetType)
            )
            // Called right after startActivity so the slide-from-right animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

    // Set once in onContentViewSet and sent with every editNote request.
    private var targetType = 0

    override fun onStudyRecordEdited() {
        showToast("提交成功!")
        // Other screens subscribed to this tag can refresh their note lists.
        AppEventBus.postTag("add_note_success")
        finish()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)


        // Falls back to -1 when the caller supplied no type extra.
        targetType = intent.getIntExtra(extraTargetType, -1)
        et_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Rebuilds the counter from the editor's whole text on every change, so typing the
            // twelfth character shows "12/300".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_number.text = "${et_edit.getText().length}/300"

            }

        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit_syudy_record;
    }

    // Both the confirm button and the finish view are routed to this one handler.
    @OnClick(R.id.tv_confirm, R.id.finish)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.finish -> finish()
            R.id.tv_confirm -> {

                // Trimming makes whitespace-only input count as empty, so it triggers the prompt
                // instead of a request.
                val content = et_edit.text.toString().trim()
                if (content.isNullOrEmpty()) {
                    showToast("请输入笔记内容")
                    return
                }
                showLoadingDialog("")

                val targetId = intent.getStringExtra(extraTargetId)
                presenter.editNote(content, targetType, targetId!!)
            }
        }
    }
}
