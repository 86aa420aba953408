/*
 * Plays one course from a course package, with a pager holding a video page and a radio page above
 * an HTML article for the current course. onContentViewSet reads the intent extras, then the
 * presenter fetches the course list and course details. The showCourseList and showCourseInfo
 * callbacks fill both fragments and the article through loadPageData. courseId, currentCourse,
 * courseList and playStatus are shared by those callbacks, the click handler and the event-bus
 * handler. Bus tags update the play status, mark a course as read, or close the screen.
 */
package com.quanevan.qingshuomentor.module.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.core.callback.TitledFragmentPagerAdapter
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.CoursePlayStatus
import app.course.contract.CoursePlayContact
import com.quanevan.qingshuomentor.module.course.dialog.CourseListDialog
import com.quanevan.qingshuomentor.module.course.fragment.CourseRadioFragment
import com.quanevan.qingshuomentor.module.course.fragment.CourseVideoFragment
import app.course.presenter.CoursePlayPresenter
import app.util.StatusBarUtils
import app.util.TimeUtils
import app.util.UrlUtils
import com.quanevan.qingshuomentor.view.FitItemViewPager
import com.quanevan.qingshuomentor.view.PFMTextView
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_course_play.*

@SuppressLint("NonConstantResourceId")
class CoursePlayActivity : MVPActivity<CoursePlayPresenter>(), CoursePlayContact.View {

    // Keys for the intent extras, which are read back in loadIntentData, onContentViewSet and the
    // course-list click.
    companion object {
        const val extraPackageId = "extra_package_id"
        const val extraCourseData = "extra_course_data"
        const val extraCurrentRadio = "extra_current_radio"
        const val extraDefaultPlay = "extra_default_play"

        @JvmStatic
        fun start(
            context: Activity,
            packageId: Long,
            courseData: CourseInfoBean?,
            currentRadio: Boolean,
            defaultPlay: Int
        ) {
            // An open CoursePlayActivity that receives this tag finishes itself in
            // onEventReceived, so an existing player screen closes before the new one opens.
            AppEventBus.postTag("close_media_play")
            CoursePlayActivity()
            val intent = Intent(context, CoursePlayActivity::class.java).apply {
                putExtra(extraPackageId, packageId)
                putExtra(extraCourseData, courseData)
                putExtra(extraCurrentRadio,currentRadio)
                putExtra(extraDefaultPlay, defaultPlay)
            }
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    @BindView(R.id.tv_article_course_title)
    lateinit var articleCourseTitle: TextView

    @BindView(R.id.tv_article_title)
    lateinit var tvArticleTitle: PFMTextView

    @BindView(R.id.tv_article_course_time)
    lateinit var articleCourseTime: TextView

    @BindView(R.id.web_article_view)
    lateinit var webArticleView: WebView

    @BindView(R.id.vp_show_container)
    lateinit var viewPlayContainer: FitItemViewPager

    // Each fragment is created once per activity; the pager and the direct calls below use these
    // same instances.
    private var radioFragment = CourseRadioFragment().getInstance()

    private var videoFragment = CourseVideoFragment().getInstance()

    // -1 marks an id that is not known yet; courseId stays -1 until the intent course or the first
    // list entry supplies one.
    private var packageId: Long = -1

    private var courseId: Long = -1

    // Stays null until showCourseList runs, and the course-list button does nothing before then.
    private var courseList: List<CourseInfoBean>? = null

    private var intentCourse: CourseInfoBean? = null

    private var currentCourse: CourseInfoBean? = null

    // Set by "course_play_status" events, or built on first use when the course list is opened.
    private var playStatus: CoursePlayStatus? = null

    override fun layoutId(): Int {
        return R.layout.activity_course_play
    }

    // A course in the intent is shown at once and gives courseId. The course list is requested in
    // every case. Details are fetched here only for a known id. For example, with no course in the
    // intent, courseId stays -1, and showCourseList later picks the first course and fetches its
    // details.
    private fun loadIntentData() {
        showLoadingDialog("")
        packageId = intent.getLongExtra(extraPackageId, -1)
        intentCourse = intent.getParcelableExtra(extraCourseData)

        intentCourse?.let {
            courseId = it.id
            loadPageData(it)
        }
        presenter.getCourseList(packageId)

        if (courseId != -1L) {
            presenter.getCourseInfo(courseId)
        }
    }

    // Page 0 is video and page 1 is radio; switchTab, finish and onClick all rely on this order.
    private fun initViewPager() {
        val titles = listOf("", "")
        val fragments = ArrayList<Fragment>()
        fragments.add(videoFragment)
        fragments.add(radioFragment)
        val adapter = TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments)

        viewPlayContainer.adapter = adapter
    }

    private fun initWeb() {
        webArticleView.webViewClient = ArticleWebViewClient()
    }

    // The pager and web client must exist before loadIntentData, because loadPageData may write
    // into the WebView straight away. The tab is then switched again to match the current-radio
    // extra.
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        switchTab(true)
        initViewPager()
        initWeb()

        loadIntentData()
        val isRadio = intent.getBooleanExtra(extraCurrentRadio,false)
        switchTab(!isRadio)
        viewPlayContainer.currentItem = if (isRadio) 1 else 0
    }

    override fun finish() {
        // The isInitialized check keeps finish from reading an unbound property. Only the video
        // page is paused on close.
        if (::viewPlayContainer.isInitialized&&viewPlayContainer.currentItem==0){
            videoFragment.justPause()
        }
        super.finish()
        overridePendingTransition(R.anim.keep_activity, R.anim.out_to_bottom)
    }

    // Reports a play count on every call. A course passed in the intent is therefore counted once
    // here and again when showCourseInfo calls back.
    fun loadPageData(courseBean: CourseInfoBean) {
        presenter.updatePlayCount(courseBean.id.toString(), packageId.toString())

        currentCourse = courseBean

        tvArticleTitle.text = courseBean.title

        articleCourseTitle.text = courseBean.packageName
        articleCourseTime.text = TimeUtils.formatDurationChinese(courseBean.audioLength)

        // Wide viewport with overview mode scales the article to the screen width, and zoom stays
        // available.
        val wSettings = webArticleView.settings
        wSettings.useWideViewPort = true
        wSettings.loadWithOverviewMode = true
        wSettings.setSupportZoom(true)

        // With a null base URL, the HTML is loaded as plain data with no page origin.
        webArticleView.loadDataWithBaseURL(
            null, UrlUtils.fitImagesToWidth(courseBean.detail),
            "text/html", "utf-8", null
        )
    }

    override fun showCourseList(courseList: List<CourseInfoBean>) {
        this.courseList = courseList
        // Only when no course was known does this pick the first entry; an empty list would throw
        // here.
        if (courseId == -1L) {
            courseId = courseList[0].id
            presenter.getCourseInfo(courseId)
        }
    }

    private class ArticleWebViewClient : WebViewClient() {

        /**
         * Returning false lets the WebView open tapped links itself instead of passing them to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }
    }

    @OnClick(
        R.id.img_close, R.id.tv_radio, R.id.tv_video,
        R.id.tv_course_list,R.id.ll_note
    )
    fun onClick(view: View) {
        when(view.id){
            // Notes open only after a course id is known.
            R.id.ll_note -> if (courseId!=-1L){
                StudyNoteListActivity.start(this,courseId.toString(),1)
            }
            R.id.tv_radio -> switchTab(false)
            R.id.tv_video -> switchTab(true)
            R.id.tv_course_list -> {
                if (courseList != null) {
                    // The first time, the status is built with 1, the default-play extra and the
                    // current courseId; after that, the value from the last event or build is
                    // reused.
                    if (playStatus == null) {
                        playStatus = CoursePlayStatus(
                            1, intent.getIntExtra(extraDefaultPlay, 0), courseId
                        )
                    }
                    val courseListDialog = CourseListDialog(
                        this, courseList!!, playStatus!!,viewPlayContainer.currentItem
                    )
                    courseListDialog.setCourseListDialogOnClickListener(object : CourseListDialog.CourseListDialogOnClickListener {
                        override fun onCourseSelected(courseInfoBean: CourseInfoBean) {
                            // The check runs before currentCourse is overwritten. Picking the
                            // course already playing pauses the player on the visible page.
                            val sameCourse = currentCourse?.id == courseInfoBean.id
                            currentCourse = courseInfoBean
                            courseId = courseInfoBean.id

                            if (sameCourse) {
                                if (viewPlayContainer.currentItem == 0) {
                                    videoFragment.pauseVideo()
                                } else {
                                    radioFragment.pauseRadio()
                                }
                            } else {
                                // For a new course, the details are fetched so that showCourseInfo
                                // refreshes both fragments and the article. The posted status
                                // carries the current page index, 0 for video and 1 for radio. The
                                // radio page also gets prepareData with the new id.
                                if (viewPlayContainer.currentItem == 0) {
                                    presenter.getCourseInfo(courseInfoBean.id)
                                    AppEventBus.postTagWithBody(
                                        "course_play_status", CoursePlayStatus(
                                            0, 1, courseInfoBean.id
                                        )
                                    )
                                } else {
                                    presenter.getCourseInfo(courseInfoBean.id)
                                    radioFragment.prepareData(courseInfoBean.id)
                                    AppEventBus.postTagWithBody(
                                        "course_play_status", CoursePlayStatus(
                                            1, 1, courseInfoBean.id
                                        )
                                    )
                                }
                            }
                        }
                    })
                    courseListDialog.show()
                }
            }
            R.id.img_close -> finish()
        }
    }

    // The selected tab gets 20sp bold text and a visible indicator, and the other gets 16sp normal
    // text. The pager then moves to the matching page.
    private fun switchTab(selectVideo: Boolean) {
        if (selectVideo) {
            tv_radio.textSize = 16f
            tv_radio.typeface = Typeface.DEFAULT
            tv_video.textSize = 20f
            tv_video.typeface = Typeface.DEFAULT_BOLD
            view_radio.visibility = View.GONE
            view_video.visibility = View.VISIBLE
            viewPlayContainer.currentItem = 0
        } else {
            tv_radio.textSize = 20f
            tv_radio.typeface = Typeface.DEFAULT_BOLD
            tv_video.textSize = 16f
            tv_video.typeface = Typeface.DEFAULT
            view_radio.visibility = View.VISIBLE
            view_video.visibility = View.GONE
            viewPlayContainer.currentItem = 1
        }
    }

    override fun onEventReceived(event: Event<*>?) {
        // A null event throws here, and a body of the wrong type throws on the cast below.
        when (event!!.tag) {
            "course_play_status" -> {
                playStatus = event.body as CoursePlayStatus
            }
            "course_notify_play_finish" -> {
                // The event body is passed on as the id of the course to mark as read.
                presenter.updateCourseRead(event.body as String)
            }
            "close_media_play" -> {
                finish()
            }
        }
    }

    // Copies noteCount from the wrapper onto the course and shows it. Both fragments then receive
    // the course and the current page index, and loadPageData refreshes the article.
    override fun showCourseInfo(courseReadInfoBean: CourseDetailsBean) {
        currentCourse = courseReadInfoBean.data
        currentCourse!!.noteCount = courseReadInfoBean.noteCount

        findViewById<TextView>(R.id.tv_note_number).text = currentCourse!!.noteCount.toString()
        videoFragment.extraShowData(currentCourse!!,viewPlayContainer.currentItem)
        radioFragment.extraShowData(currentCourse!!,viewPlayContainer.currentItem)

        loadPageData(currentCourse!!)
    }
}
