/*
 * Lets the user report another user by picking one of five reasons and optionally typing text,
 * then passes the chosen reason, the text and the reported id to the presenter's report call. The
 * reason labels, their ring indicators and selectIndex stay in step. After the first ring is
 * highlighted on open, selectReason is where the highlight moves and the confirm button's selected
 * state is recomputed; the text watcher also recomputes that state as the text changes. Leaving by
 * back, or after a successful report, first calls TrtcCallManager.startCallActivity.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import butterknife.BindViews
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.heart.call.TrtcCallManager
import h.q.a.m.f.contact.ReportContact
import app.heart.dialog.CommonImageDialog
import app.heart.presenter.HeartReportPresenter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.FilterEditText
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class HeartReportActivity : MVPActivity<HeartReportPresenter>(), ReportContact.View2 {

    companion object {
        /**
         * Opens the report screen for userId with a slide-from-right transition; the id travels
         * under idExtraKey and must be present, since onContentViewSet reads it with a non-null
         * assertion.
         */
        fun start(activity: Activity, userId: String) {
            activity.startActivity(
                Intent(activity, HeartReportActivity::class.java)
                    .putExtra(idExtraKey, userId)
            )
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

        const val idExtraKey = "id"
    }

    private lateinit var reasonArray: Array<String>
    private var userId: String = ""
    /**
     * Index into reasonArray of the chosen reason, 0 to 4; it starts at 0 to match the ring
     * highlighted on open.
     */
    private var selectIndex = 0

    @BindViews(R.id.reason_1, R.id.reason_2, R.id.reason_3, R.id.reason_4, R.id.reason_5)
    lateinit var reasons: Array<PFMTextView>

    @BindViews(R.id.ring_1, R.id.ring_2, R.id.ring_3, R.id.ring_4, R.id.ring_5)
    lateinit var rings: Array<TUIImageView>

    override fun layoutId(): Int = R.layout.activity_heart_report

    /**
     * Calls TrtcCallManager.startCallActivity before the default back handling runs.
     */
    override fun onBackPressed() {
        TrtcCallManager.startCallActivity(this)
        super.onBackPressed()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        // Throws if the extra is missing, so the screen must be opened through start or with the
        // same key.
        userId = intent.getStringExtra(idExtraKey)!!
        reasonArray = resources.getStringArray(R.array.report_heart_reasons)
        // Fills the five labels by position, so the string array needs at least five entries or
        // this throws an index error.
        for (i in reasons.indices) {
            reasons[i].text = reasonArray[i]
        }
        findViewById<TitleToolBarWhite>(R.id.tv_title).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<FilterEditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rereads the field rather than using s. The confirm button is selected only while the
            // fifth reason is chosen and the text is empty; for example, typing one character
            // while selectIndex is 4 clears the selection.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = findViewById<FilterEditText>(R.id.et_content).text.toString()
                findViewById<TUITextView>(R.id.btn_confirm).isSelected = selectIndex == 4 && content == ""
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        rings[0].isSelected = true
    }

    @OnClick(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_confirm)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_confirm -> {
                val content = findViewById<FilterEditText>(R.id.et_content).text.toString()
                // The last reason needs a written description
                if (selectIndex == 4 && content == "") {
                    showToast("请填写举报理由~")
                    return
                }
                // The typed text is read again and sent for every reason, so for reasons 0 to 3 it
                // may be empty.
                presenter.report(
                    reasonArray[selectIndex],
                    findViewById<FilterEditText>(R.id.et_content).text.toString(), userId
                )
            }
            R.id.btn_1 -> {
                selectReason(0)
            }
            R.id.btn_2 -> {
                selectReason(1)
            }
            R.id.btn_3 -> {
                selectReason(2)
            }
            R.id.btn_4 -> {
                selectReason(3)
            }
            R.id.btn_5 -> {
                selectReason(4)
            }
        }
    }

    /**
     * Moves the ring highlight to index and recomputes the confirm button's selected state with
     * the same rule as the text watcher; any reason but the fifth clears it.
     */
    private fun selectReason(index: Int) {
        selectIndex = index
        for (i in rings.indices) {
            rings[i].isSelected = index == i
        }
        if (index == 4) {
            val content = findViewById<FilterEditText>(R.id.et_content).text.toString()
            findViewById<TUITextView>(R.id.btn_confirm).isSelected = content == ""
        } else {
            findViewById<TUITextView>(R.id.btn_confirm).isSelected = false
        }
    }

    /**
     * Shows an image dialog whose click dismisses it, starts the call screen and then finishes
     * this screen, in that order.
     */
    override fun showReportSuccess() {
        CommonImageDialog(context, 1).apply {
            setCommonImageOnClickListener(
                object : CommonImageDialog.CommonImageOnClickListener {
                    override fun onClick() {
                        dismiss()
                        TrtcCallManager.startCallActivity(this@HeartReportActivity)
                        finish()
                    }
                })
        }.show()
    }
}
