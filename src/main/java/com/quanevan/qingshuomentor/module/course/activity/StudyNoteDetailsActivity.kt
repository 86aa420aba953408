/*
 * Shows one study note, with the author's photo, nickname, note text and admire count, and lets
 * the user toggle an admire or open the author's profile. The companion start method puts the note
 * into the intent under extraNoteInfo, and onContentViewSet reads it back into bean, which both
 * click handlers then use. The admire click sends a request through the presenter, and its
 * callback flips bean.hasAdmire locally and redraws the count label.
 */
package com.quanevan.qingshuomentor.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import butterknife.OnClick
import app.course.contract.CoursePackageDetailsContact
import app.course.presenter.StudyNoteListPresenter
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.util.ProfileNavigator
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem
import com.quanevan.qingshuomentor.utils.RoundedImageView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

/**
 * 类描述：学习笔记详情
 */
@SuppressLint("NonConstantResourceId")
class StudyNoteDetailsActivity : MVPActivity<StudyNoteListPresenter>(),
    CoursePackageDetailsContact.View {


    /**
     * Assigned in onContentViewSet, so the click handlers rely on that having run first.
     */
    private lateinit var bean: StudyNoteItem

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        val intent = intent
        // The !! throws if the extra is absent, and the cast throws if it holds another Parcelable
        // type.
        bean = intent.getParcelableExtra<Parcelable>(extraNoteInfo)!! as StudyNoteItem
        val context = context
        ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.img_head), bean.userPhotoUrl)

        (findViewById<PFMTextView>(R.id.tv_name)).text = bean.userNickname
        (findViewById<TextView>(R.id.tv_record)).text = bean.note
        (findViewById<TUITextView>(R.id.tv_good)).text = bean.count.toString()
        // The label is selected exactly when hasAdmire is 0, the same rule updateAdmireState
        // reapplies.
        findViewById<TUITextView>(R.id.tv_good).isSelected = bean.hasAdmire == 0
    }

    override fun layoutId(): Int {
        return R.layout.activity_study_note_record
    }


    override fun showCourseDetails(courseDetails: CourseDetailsBean) {

    }

    override fun showStudyNotes(noteList: List<StudyNoteItem>, size: Int) {

    }

    override fun showCourseList(courseList: List<CourseInfoBean>) {

    }

    override fun showMessage(money: String) {

    }

    @OnClick(
        R.id.img_good
    )
    fun onClick() {
        val hasClick = bean.hasAdmire == 0 // 1=取消点赞 2=点赞
        // The code sent depends only on the local hasAdmire flag: 0 sends 2, and any other value
        // sends 1.
        presenter.admire(bean.id, if (hasClick) 2 else 1) {
            updateAdmireState(it)
        }
    }

    @OnClick(
        R.id.img_head
    )
    fun onClickHeader() {
        ProfileNavigator.openProfile(this, bean.userId.toString(), 1)
    }
    private fun updateAdmireState(it: StudyNoteItem) {
        // Toggles locally: 0 becomes 1, and any nonzero value becomes 0.
        bean.hasAdmire = if (bean.hasAdmire != 0) 0 else 1
        // The count comes from the item the presenter returned, not from bean.
        findViewById<TUITextView>(R.id.tv_good).text = it.count.toString()
        findViewById<TUITextView>(R.id.tv_good).isSelected = bean.hasAdmire == 0
    }

    companion object {
        const val extraNoteInfo = "extra_note_info"

        /**
         * A null activity makes this do nothing.
         */
        fun start(activity: Activity?, bean: StudyNoteItem) {
            activity?.apply {
                val intent = Intent(activity, StudyNoteDetailsActivity()::class.java)
                intent.putExtra(extraNoteInfo, bean)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }
    }
}
