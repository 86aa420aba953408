/*
 * Shows one journal: the intent brings either a parcelable JournalV2Bean or a bare id, and
 * onContentViewSet builds both lists before calling loadPageData, because the presenter's answers
 * land in showJournalDetail and showComments, which use those adapters. With a bean the title,
 * date and media header are filled at once; with only an id they wait for showJournalDetail. Audio
 * playback is shared state between musicPlayer, playStatus, the seek bar listener and mRunnable,
 * which reposts itself on handler until onDestroy removes it. Liking a comment and
 * clearCommentInput both re-request the detail behind a loading dialog, which the WebChromeClient
 * hides once the page reaches 100.
 */
package com.quanevan.qingshuomentor.module.discover.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.view.MyJzvdStd
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.discover.contract.JournalDetailContract
import com.quanevan.qingshuomentor.module.discover.dialog.JournalCommentInputDialog
import app.discover.presenter.JournalDetailPresenter
import app.discover.adapter.JournalCommentStrategy
import app.discover.adapter.JournalRecommendStrategy
import com.quanevan.qingshuomentor.ui.dialog.ShareDialog
import com.quanevan.qingshuomentor.utils.AudioPlayerUtil
import app.util.BitmapUtils
import app.util.DensityUtils
import app.util.ProfileNavigator
import app.util.ShareHelper
import app.util.StatusBarUtils
import app.util.TimeUtils
import app.util.UrlUtils
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout
import com.quanevan.qingshuomentor.view.tui.TUITextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder
import java.util.regex.Matcher
import java.util.regex.Pattern

// 期刊详情
@SuppressLint("SetTextI18n")
class JournalDetailActivity : MVPActivity<JournalDetailPresenter>(),
    JournalDetailContract.View, JournalCommentStrategy.JournalCommentClickListener,
    JournalCommentInputDialog.OnCommentSendListener, FasterAdapter.OnItemClickListener {

    /**
     * Set only by showJournalDetail, so it stays null until the first detail response. The share
     * listener reads it with !!, so sharing needs that response to have arrived.
     */
    private var detailBean: JournalDetailsBean? = null

    /**
     * The four adapter and strategy fields are lateinit and are assigned in onContentViewSet
     * before any request is made.
     */
    private lateinit var adapter: FasterAdapter<JournalCommentBean>
    private lateinit var strategy: JournalCommentStrategy
    private lateinit var adapterRecommend: FasterAdapter<JournalV2Bean>
    private lateinit var strategyRecommend: JournalRecommendStrategy
    /**
     * Created on first use and then reused for both new comments and replies.
     */
    private var commentInputDialog: JournalCommentInputDialog? = null
    /**
     * Read from EXTRA_INFO. When it is non-null it is the source for the header and the video
     * URLs, and showJournalDetail does not overwrite the header.
     */
    private var extraDetail: JournalV2Bean? = null

    /**
     * Created only in the audio branch of loadBaseInfo, so it stays null for video or media-less
     * journals.
     */
    private var musicPlayer: AudioPlayerUtil? = null
    /**
     * -1 means never started or finished (onComplete resets it). pauseRadio treats both -1 and 0
     * as "start playing".
     */
    private var playStatus = -1 // 0-暂停 1-播放
    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity, so
     * mRunnable runs on that thread.
     */
    var handler: Handler = Handler()

    /**
     * Built on the first share click, with its listener attached only that once.
     */
    private var shardDialog: ShareDialog? = null
    /**
     * Stays -1 when neither extra is present, and that -1 is then passed to every presenter call.
     */
    private var journalId: Long = -1

    // 更新播放进度的任务
    private val mRunnable = object : Runnable {
        // Reposts itself every second even while paused, and only writes text while playing. The
        // pending posts are removed only in onDestroy. It needs musicPlayer to exist.
        override fun run() {
            // 更新显示的进度数字
            if (musicPlayer!!.isPlaying()) {
                // The position is divided by 1000 as an integer, so 75500 becomes 75 whole seconds
                // before formatting.
                val seconds = musicPlayer!!.currentPosition() / 1000
                findViewById<AppCompatTextView>(R.id.play_progress_text).text = TimeUtils.formatDurationShort(seconds)

            }

            // 1秒后再次执行自身
            handler.postDelayed(this, 1000)
        }
    }

    companion object {

        const val EXTRA_INFO = "extra_info"
        const val EXTRA_ID = "extra_id"

        @JvmStatic
        fun start(activity: Activity, bean: JournalV2Bean) {
            val intent = Intent(activity, JournalDetailActivity::class.java)
            intent.putExtra(EXTRA_INFO, bean)
            activity.startActivity(intent)
            // Called right after startActivity so the slide animation applies to this transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun start(activity: Activity, id: Long) {
            val intent = Intent(activity, JournalDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    /**
     * Prefers extraDetail over detailBean. Both callers reach here through loadBaseInfo:
     * onContentViewSet only when extraDetail is set, and showJournalDetail only after detailBean
     * has just been assigned. The detailBean !! therefore holds on both paths.
     */
    private fun loadVideoInfo() {
        val videoUrl: String?
        val coverUrl: String?
        if (extraDetail != null) {
            videoUrl = extraDetail!!.videoUrl
            coverUrl = extraDetail!!.coverUrl
        } else {
            videoUrl = detailBean!!.videoUrl
            coverUrl = detailBean!!.coverUrl
        }
        findViewById<MyJzvdStd>(R.id.jzVideo).setUp(videoUrl, "")
        ImageLoader.with(this)
            .load(coverUrl)
            .placeholder(R.drawable.icon_course_img_placeholder_banner)
            .error(R.drawable.icon_course_img_placeholder_banner)
            .into(findViewById<MyJzvdStd>(R.id.jzVideo).thumbImageView)
    }

    /**
     * Toggles playback. From -1 or 0 it plays and becomes 1 with the icon selected; from 1 it
     * pauses and becomes 0. Either way it then starts another progress tick.
     */
    private fun pauseRadio() {
        if (playStatus == -1 || playStatus == 0) {
            musicPlayer!!.play()
            playStatus = 1
            findViewById<TUIImageView>(R.id.img_play).setSelected(true)
        } else {
            musicPlayer!!.pause()
            playStatus = 0
            findViewById<TUIImageView>(R.id.img_play).setSelected(false)
        }

        mRunnable.run()
    }

    /**
     * Both requests use the same id. The dialog is hidden by the WebView's progress callback, not
     * here.
     */
    private fun loadPageData(id: Long) {
        showLoadingDialog("")
        presenter.loadComments(id)
        presenter.loadJournalDetail(id)
    }

    /**
     * Turns HTML into plain text for the share description. Line breaks must be converted before
     * tags are stripped, or the <br/> would vanish with no newline. For example, "Hi<BR/>there
     * <b>x</b>" becomes "Hi\nthere x". Only the exact "<br/>" form becomes a newline; other tags
     * are simply removed, and entities stay as they are.
     */
    private fun getHTMLStr(strtoBeSet: String): String {
        var content: String = strtoBeSet
        var p: Pattern
        var m: Matcher
        p = Pattern.compile("<br/>", Pattern.CASE_INSENSITIVE)
        m = p.matcher(content)
        content = m.replaceAll("\n")
        p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
        m = p.matcher(content)
        content = m.replaceAll("")
        return content
    }

    /**
     * Called on every detail reload. The header is refreshed only when the screen was opened by
     * id. The body is loaded with a null base URL after fitImagesToWidth.
     */
    override fun showJournalDetail(bean: JournalDetailsBean) {
        detailBean = bean
        if (extraDetail == null) {
            loadBaseInfo(
                bean!!.videoUrl, detailBean!!.audioUrl,
                detailBean!!.audioLength, detailBean!!.title,
                detailBean!!.author, detailBean!!.createTm
            )

        }
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
            null,
            UrlUtils.fitImagesToWidth(bean.content),
            "text/html",
            "utf-8",
            null
        )
        // Subjects come before articles. When both are empty the container is hidden and the
        // adapter keeps its old rows.
        val list: MutableList<JournalV2Bean?> = ArrayList<JournalV2Bean?>()
        if (bean.subjectList != null && !bean.subjectList!!.isEmpty()) {
            list.addAll(bean.subjectList!!)
        }
        if (bean.articleList != null && !bean.articleList!!.isEmpty()) {
            list.addAll(bean.articleList!!)
        }
        findViewById<LinearLayout>(R.id.ll_container_recommend).setVisibility(
            if (!list.isEmpty()) View.VISIBLE else View.GONE
        )
        if (!list.isEmpty()) {
            RecyclerUtils.replaceData(list, strategyRecommend, adapterRecommend)
        }
    }

    /**
     * Re-requests only the detail (not the comments), behind a loading dialog that the page-load
     * progress later hides.
     */
    override fun clearCommentInput() {
        showLoadingDialog("")
        presenter.loadJournalDetail(journalId)
    }

    /**
     * ButterKnife routes these five view ids here.
     */
    @OnClick(R.id.img_play, R.id.img_back, R.id.tv_search_all_comment, R.id.tv_comment, R.id.img_share)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.tv_comment -> showCommentInputDialog(null)
            R.id.img_play -> {
                // 点击播放
                pauseRadio()
            }
            // The listener reads detailBean each time a share happens, so it uses whatever detail
            // was loaded last.
            R.id.img_share -> {
                // 点击分享
                if (shardDialog == null) {
                    shardDialog = ShareDialog(this)
                    shardDialog!!.setOnShareListener { integer ->
                        var title = getString(R.string.share_journal_url)
                        title += "?id=" + detailBean!!.id
                        val name = detailBean!!.title
                        val desc: String?
                        val cover = detailBean!!.coverUrl
                        // When the dialog reports 3, the description is the title; for any other
                        // value, including null, it is the stripped HTML content.
                        if (integer != null && integer == 3) {
                            desc = detailBean!!.title
                        } else {
                            desc = getHTMLStr(detailBean!!.content)
                        }
                        ShareHelper.shareWebPage(
                            this,
                            title,
                            name,
                            cover,
                            desc,
                            integer,
                            ShareHelper.ShareSource.MAGAZINE,
                            null
                        )
                    }
                }
                shardDialog!!.show()
            }
            R.id.tv_search_all_comment -> {
                // 查看更多评论
                MoreCommentActivity.start(this, journalId)
            }
        }
    }

    /**
     * The "see all" link shows only when exactly three comments come back: 2 hides it, 3 shows it,
     * 5 hides it. An empty list shows the empty-state text instead.
     */
    override fun showComments(list: List<JournalCommentBean>) {
        findViewById<TextView>(R.id.tv_search_all_comment).setVisibility(if (!list.isEmpty() && list.size == 3) View.VISIBLE else View.GONE)
        findViewById<TextView>(R.id.tv_empty_comment).setVisibility(if (!list.isEmpty()) View.GONE else View.VISIBLE)
        RecyclerUtils.replaceData(list, strategy, adapter)
    }

    /**
     * The user id is passed as a string, with 1 as the third argument.
     */
    override fun onHeaderClick(data: JournalCommentBean) {
        // 查看用户信息

        ProfileNavigator.openProfile(this, "${data!!.userId}", 1)
    }

    override fun layoutId(): Int {
        return R.layout.activity_journal_detail
    }

    /**
     * The order matters: adapters and strategies must exist before loadPageData, because the
     * presenter callbacks write into them.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)

        findViewById<WebView>(R.id.webView).setBackgroundColor(Color.TRANSPARENT)
        showLoadingDialog("")
        // Scales the seek-bar thumb drawable to 20×20 dp.
        val thumb = BitmapUtils.toDrawable(
            BitmapUtils.createBitmapFromResource(
                R.drawable.icon_journal_seek,
                DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(20f)
            )
        )
        findViewById<AppCompatSeekBar>(R.id.play_bar).setThumb(thumb)

        findViewById<DisableRecyclerView>(R.id.recycle_recommend).setHasFixedSize(true)

        findViewById<DisableRecyclerView>(R.id.recycle_recommend).layoutManager =
            LinearLayoutManager(context!!)
        strategyRecommend = JournalRecommendStrategy()

        strategyRecommend.setHideTop(true)
        // Recommend rows report clicks to onItemClick. The comment adapter has no item listener;
        // its clicks come through the strategy's listener.
        adapterRecommend = FasterAdapter.Builder<JournalV2Bean>()
            .setOnItemClickListener(this)
            .build()

        findViewById<DisableRecyclerView>(R.id.recycle_recommend).setAdapter(
            adapterRecommend
        )
        findViewById<DisableRecyclerView>(R.id.recycle_comment).setHasFixedSize(true)
        findViewById<DisableRecyclerView>(R.id.recycle_comment).layoutManager =
            LinearLayoutManager(context!!)

        // Draws a 0.5 dp bottom line on a white background, inset 71 dp from the left.
        findViewById<DisableRecyclerView>(R.id.recycle_comment).addItemDecoration(
            DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(71f))
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build()
        )

        strategy = JournalCommentStrategy()
        strategy.setJournalCommentClickListener(this)
        adapter = FasterAdapter.Builder<JournalCommentBean>()
            .build()


        findViewById<DisableRecyclerView>(R.id.recycle_comment).setAdapter(adapter)
        // The bean extra wins when present: the id comes from it and the header is drawn at once.
        // Otherwise EXTRA_ID is read with a default of -1.
        extraDetail = this.getIntent().getParcelableExtra<JournalV2Bean>(EXTRA_INFO)
        if (extraDetail != null) {
            journalId = extraDetail!!.id
            loadBaseInfo(
                extraDetail!!.videoUrl, extraDetail!!.audioUrl,
                extraDetail!!.audioLength, extraDetail!!.title,
                extraDetail!!.author, extraDetail!!.createTm
            )
        } else {
            journalId = getIntent().getLongExtra(EXTRA_ID, -1)
        }
        loadPageData(journalId)

        findViewById<AppCompatSeekBar>(R.id.play_bar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Left empty; the progress text is driven by mRunnable instead.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            // Touching the bar always starts playback, even from a paused state, and adds another
            // progress tick.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // 开始触摸
                musicPlayer!!.play()
                playStatus = 1
                findViewById<TUIImageView>(R.id.img_play).setSelected(true)
                mRunnable.run()
            }

            // The bar's progress is handed to seekTo in the same scale that onProgress writes into
            // the bar.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 停止触摸，跳转
                seekBar?.let {
                    val progress = it.progress
                    musicPlayer!!.seekTo(progress)
                }


            }
        })

        // Every showLoadingDialog that precedes loadJournalDetail ends here: the detail reply
        // calls loadDataWithBaseURL, and the dialog is hidden when the page reaches 100.
        findViewById<WebView>(R.id.webView).setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    hideLoadingDialog()
                }
            }
        })
    }

    /**
     * The listener and quoted comment are reset on each show. bean is null for a new comment and
     * non-null when replying from onQuoteClick.
     */
    private fun showCommentInputDialog(bean: JournalCommentBean?) {
        if (commentInputDialog == null) {
            commentInputDialog = JournalCommentInputDialog(this)
        }
        commentInputDialog!!.setCommentSendListener(this)
        commentInputDialog!!.setCommentData(bean)
        commentInputDialog!!.show()
    }

    /**
     * Video takes priority: if both URLs are non-empty, only the video is set up. Each media
     * branch leaves the other view's visibility as it was; only the last branch hides both.
     */
    private fun loadBaseInfo(
        videoUrl: String?, audioUrl: String?,
        audioLength: Int, title: String, author: String, createTm: Long
    ) {
        if (videoUrl != null && videoUrl != "") {
            // loadVideoInfo reads the URLs again from extraDetail or detailBean rather than from
            // these parameters.
            loadVideoInfo()
            findViewById<MyJzvdStd>(R.id.jzVideo).setVisibility(View.VISIBLE)
        } else if (audioUrl != null && audioUrl != "") {
            findViewById<TUILinearLayout>(R.id.ll_radio_container).setVisibility(View.VISIBLE)

            findViewById<AppCompatTextView>(R.id.play_duration_text).setText(TimeUtils.formatDurationShort(audioLength))
            // The player is built once and keeps its first URL. Later calls, such as repeated
            // reloads opened by id, only replace the listener.
            if (musicPlayer == null) musicPlayer = AudioPlayerUtil(audioUrl)
            musicPlayer!!.setListener(object : AudioPlayerUtil.PlaybackListener {
                override fun onStart() {

                }

                override fun onProgress(progress: Int) {
                    findViewById<AppCompatSeekBar>(R.id.play_bar).setProgress(progress)

                }

                // Resetting to -1 makes the next play tap start playback again.
                override fun onComplete() {
                    findViewById<AppCompatSeekBar>(R.id.play_bar).setProgress(0)
                    playStatus = -1
                    findViewById<TUIImageView>(R.id.img_play).setSelected(false)
                    findViewById<AppCompatTextView>(R.id.play_progress_text).setText("00:00")
                }

            })
        } else {
            findViewById<MyJzvdStd>(R.id.jzVideo).setVisibility(View.GONE)
            findViewById<TUILinearLayout>(R.id.ll_radio_container).setVisibility(View.GONE)
        }

        findViewById<PFMTextView>(R.id.tv_title).setText(title)
        // Shows the author, two spaces, then the formatted date and time.
        findViewById<TUITextView>(R.id.tv_date).setText(author + "  " + TimeUtils.formatDateHourMinute(createTm))
    }


    /**
     * Passes the comment's current like state. On success only the detail is re-requested, behind
     * the loading dialog.
     */
    override fun onLikeClick(data: JournalCommentBean, position: Int) {
        presenter.likeComment(data!!.id, data.hasLike) {
            showLoadingDialog("")
            presenter.loadJournalDetail(journalId)
        }
    }

    /**
     * The comment is always posted against journalId, with quoteCommentId coming from the dialog.
     */
    override fun onCommentSend(comment: String, quoteCommentId: Long) {
        presenter.sendComment(comment, 0, quoteCommentId, journalId)
    }

    override fun onQuoteClick(data: JournalCommentBean) {
        showCommentInputDialog(data)
    }

    /**
     * Only recommend rows are handled. A style of -1 opens another journal screen on top of this
     * one; any other style is treated as a course.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (adapter == adapterRecommend) {
            val bean = adapter.getItem(listPosition) as JournalV2Bean
            if (bean.style != -1) {
                // 课程详情
                val course = CourseBean()
                // clickCount and subjectCount are turned into strings by concatenating them with
                // "".
                course.clickCount = "" + bean.clickCount
                course.discountPrice = bean.discountPrice
                course.audioLength = bean.audioLength
                course.cover = bean.cover
                course.des = bean.des
                course.price = bean.price
                course.packageName = bean.packageName
                course.id = bean.id
                course.operatorId = bean.operatorId
                course.tags = bean.tags
                course.playCount = bean.playCount
                course.style = bean.style
                course.detail = bean.detail
                course.categoryId = bean.categoryId
                course.subjectCount = "" + bean.subjectCount
                course.status = bean.status
                course.targetId = bean.targetId
                course.name = bean.name
                // The course screen opens only after the token arrives. The token is stored on the
                // current user with a "Bearer " prefix.
                showLoadingDialog("")
                presenter.fetchCourseToken { token ->
                    App.currentUser.courseToken = "Bearer " + token
                    CoursePackageDetailsActivity.start(this, course)
                }
            } else {
                // A new detail screen is started on top of this one.
                start(this, bean)
            }
        }
    }

    /**
     * The WebView cache is cleared and the view destroyed. The player is stopped only if playing
     * but always released, and the progress callbacks are removed before super.onDestroy.
     */
    override fun onDestroy() {
        findViewById<WebView>(R.id.webView)?.let {
            it.clearCache(true)
            findViewById<WebView>(R.id.webView).destroy()
        }
        musicPlayer?.let {
            // The player is stopped while it is playing, and always released.
            if (it!!.isPlaying()) {
                it.stop()
            }
            // 释放媒体播放器资源
            it.release()
        }
        // 停止进度刷新任务
        handler.removeCallbacks(mRunnable)
        super.onDestroy()
    }
}
