/*
 * Runs a listening-course screen that connects playback buttons, a seek bar and time labels to a
 * player held by the presenter. Control goes out through extraShowData, which stores the course,
 * shows its name and cover, and asks the presenter to prepare playback. The presenter then calls
 * showPlayRecord, showMediaList and showPlayStatus back to refresh the views. showPlayStatus keeps
 * the previous status so it can request record details only when the playing path changes. Player
 * calls may throw RemoteException, which the seek bar listener and click handlers catch and print.
 */
package com.quanevan.qingshuomentor.module.course.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.CoursePlayStatus
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry
import com.quanevan.qingshuomentor.module.course.view.IndicatorSeekBar
import com.quanevan.qingshuomentor.utils.RoundedImageView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView

import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.AppEventBus
import app.course.contract.CourseRadioContact
import app.course.presenter.CourseRadioPresenter
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.util.BitmapUtils
import app.util.DensityUtils
import app.util.TimeFormatter

/**
 * 类描述: 听力
 */
@SuppressLint("NonConstantResourceId")
class CourseRadioFragment : MVPFragment<CourseRadioPresenter>(),
    CourseRadioContact.View {
    @BindView(R.id.img_back)
    lateinit var imgBack: ImageView

    @BindView(R.id.img_play)
    lateinit var btnPlayFunction: TUIImageView

    @BindView(R.id.img_next)
    lateinit var imgNext: ImageView

    @BindView(R.id.img_course_bg)
    lateinit var imgCourseBg: RoundedImageView

    @BindView(R.id.tv_title)
    lateinit var tvTitle: PFMTextView

    @BindView(R.id.play_bar)
    lateinit var playBar: IndicatorSeekBar

    @BindView(R.id.play_progress_text)
    lateinit var playProgressText: AppCompatTextView

    @BindView(R.id.play_duration_text)
    lateinit var playDurationText: AppCompatTextView

    /**
     * Stays -1 until extraShowData sets it, and onServiceDisconnected resumes playback only when
     * it equals 1.
     */
    private var currentIndex = -1
    /**
     * Set by extraShowData, and pauseRadio reads its id with !! for the posted event, so
     * extraShowData must run before play or pause is used.
     */
    private var courseBean: CourseInfoBean? = null
    /**
     * Holds the status from the previous showPlayStatus call, used to notice when the current
     * record's path changes.
     */
    private var lastPlayStatus: PlayStatus? = null

    override fun layoutId(): Int {
        return R.layout.fragment_course_radio
    }


    /**
     * 初始化控制栏
     */
    private fun initPlaySeekBar() {
        // Builds the thumb from a resource bitmap sized 65 by 24 dp, converted to pixels so it
        // keeps its size across screen densities.
        playBar.thumb = BitmapUtils.toDrawable(
            BitmapUtils.createBitmapFromResource(
                R.drawable.icon_course_time_bg, DensityUtils.dpToPx(65f),
                DensityUtils.dpToPx(24f)
            )
        )
        // Seek bar progress is read as a percentage from 0 to 100, because both handlers multiply
        // by the duration and divide by 100.
        playBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                i: Int,
                b: Boolean
            ) {
                try {
                    // Only the elapsed label changes while dragging, and the fromUser flag is not
                    // checked, so updates made in code also reach this path, e.g. progress 30 on a
                    // 200000 ms record shows 60000 ms.
                    if (presenter.player != null && presenter.player!!.getPlayStatus() != null && presenter.player!!.getPlayStatus()
                            .getCurrentRecord() != null
                    ) {
                        playProgressText!!.text = TimeFormatter.formatPlaybackTime(
                            i * presenter.player!!.getPlayStatus()
                                .getCurrentRecord().getDuration() / 100L
                        )
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks only once the finger lifts, so dragging does not send a seek call at every
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                try {
                    if (presenter.player != null && presenter.player!!.getPlayStatus() != null && presenter.player!!.getPlayStatus()
                            .getCurrentRecord() != null
                    ) {
                        // Turns the percentage into a time position, e.g. progress 50 on a 180000
                        // ms record seeks to 90000.
                        presenter.player!!.seek(
                            seekBar.progress * presenter.player!!.getPlayStatus()
                                .getCurrentRecord().getDuration() / 100
                        )
                    }
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onPlayIdle() {}

    /**
     * Sets up the strategy map again before every prepare call.
     */
    fun prepareData(courseId: Long) {
        presenter.initMediaPlayStrategyMap()
        presenter.prepare(2, courseId, -1, true)
    }

    /**
     * Replaces the title and cover that extraShowData showed with those of the record detail, and
     * fills the total-duration label.
     */
    override fun showPlayRecord(detailEntry: MediaPlayRecordDetailEntry) {
        playDurationText!!.text = TimeFormatter.formatPlaybackTime(detailEntry.timeMilli)
        tvTitle!!.text = detailEntry.title
        ImageLoader2.load(context, imgCourseBg, detailEntry.imageUrl)
    }

    override fun showRecordMedia(
        detailEntry: MediaPlayRecordDetailEntry,
        data: List<MediaExtraJsonBean>
    ) {
        showMediaList(detailEntry, data)
    }

    /**
     * The media list is not shown, and only the record detail reaches the views.
     */
    override fun showMediaList(
        detailEntry: MediaPlayRecordDetailEntry,
        data: List<MediaExtraJsonBean>
    ) {
        showPlayRecord(detailEntry)
    }

    override fun showPlayStatus(
        extraBean: MediaExtraJsonBean,
        playStatus: PlayStatus
    ) {
        // The duration check skips progress display while a record's length is still zero. In that
        // case the bar and elapsed label reset, but the duration label keeps its last text.
        if (playStatus.currentRecord != null && playStatus.currentRecord.duration > 0) {
            playBar!!.progress = playStatus.currentRecord.progressPercent
            playBar!!.secondaryProgress = playStatus.currentRecord.bufferPercent
            playProgressText!!.text = TimeFormatter.formatPlaybackTime(playStatus.currentRecord.progress.toLong())
            playDurationText!!.text = TimeFormatter.formatPlaybackTime(playStatus.currentRecord.duration.toLong())
            // The thumb text reads as elapsed/total, built from the same formatter as the two
            // labels.
            playBar!!.setTime(
                TimeFormatter.formatPlaybackTime(playStatus.currentRecord.progress.toLong()).toString() + "/" + TimeFormatter.formatPlaybackTime(
                    playStatus.currentRecord.duration.toLong()
                )
            )
            playBar!!.invalidate()
        } else {
            playBar!!.progress = 0
            playBar!!.secondaryProgress = 0
            playProgressText!!.text = TimeFormatter.formatPlaybackTime(0L)
        }
        // Prepare and playing mark the play button selected, while pause and every other status
        // clear it.
        when (playStatus.status) {
            PlayStatus.STATUS_PREPARE -> btnPlayFunction!!.isSelected = true
            PlayStatus.STATUS_PLAYING -> btnPlayFunction!!.isSelected = true
            PlayStatus.STATUS_PAUSE -> btnPlayFunction!!.isSelected = false
            else -> btnPlayFunction!!.isSelected = false
        }
        // The first status is only stored, so no detail load happens on the first update.
        if (lastPlayStatus == null) {
            lastPlayStatus = playStatus
            return
        }
        // Safe calls make a change to or from a null record count as a path change too, which
        // loads the detail for the given extra bean.
        if (lastPlayStatus!!.currentRecord?.path != playStatus.currentRecord?.path) {
            presenter.loadRecordDetail(
                extraBean.mediaType,
                extraBean.id
            )
        }
        lastPlayStatus = playStatus
    }

    @Throws(RemoteException::class)
    override fun onServiceDisconnected() {
        // Declared to throw RemoteException, so resume failures reach the caller. Playback resumes
        // only when this fragment was given index 1.
        if (currentIndex == 1) {
            presenter.player!!.resume()
        }
    }

    /**
     * An instance method that builds a new fragment with an empty argument bundle, and it does not
     * touch the fragment it is called on.
     */
    fun getInstance(): CourseRadioFragment {
        val args = Bundle()
        val fragment = CourseRadioFragment()
        fragment.setArguments(args)
        return fragment
    }

    /**
     * Toggles playback. A playing player is paused and status 0 is posted. Otherwise it starts at
     * the stored record position while still preparing, or else resumes, and status 1 is posted,
     * both with the course id.
     */
    fun pauseRadio() {
        if (presenter != null && presenter.player != null) {
            val player = presenter.player!!
            try {
                if (player.isPlaying) {
                    player.pause()
                    AppEventBus.postTagWithBody(
                        "course_play_status",
                        CoursePlayStatus(1, 0, courseBean!!.id)
                    )
                } else {
                    if (player.getPlayStatus().getStatus() == PlayStatus.STATUS_PREPARE) {
                        player.play(player.getPlayStatus().getRecordPosition())
                    } else {
                        player.resume()
                    }
                    AppEventBus.postTagWithBody(
                        "course_play_status",
                        CoursePlayStatus(1, 1, courseBean!!.id)
                    )
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 切换新的播放记录
     */
    fun switchRecord(recordId: Long) {
        // This passes the same first argument, 2, that prepareData passes to prepare.
        presenter.switchRecord(2, recordId)
    }

    /**
     * The img_back view moves to the previous track rather than leaving the screen, and img_next
     * moves to the next one.
     */
    @OnClick(R.id.img_back, R.id.img_play, R.id.img_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_play -> pauseRadio()
            R.id.img_back -> try {
                presenter.player!!.playPrevious()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            R.id.img_next -> try {
                presenter.player!!.playNext()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            else -> {
            }
        }
    }

    override fun onPlayStarted() {}
    override fun onPlayCompleted() {}

    /**
     * The seek bar is set up here, after the bound views exist.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initPlaySeekBar()
    }

    /**
     * Stores the index and course before preparing, so pauseRadio and onServiceDisconnected see
     * them, and shows the course name and cover until a record detail replaces them.
     */
    fun extraShowData(
        data: CourseInfoBean,
        currentIndex: Int
    ) {
        this.currentIndex = currentIndex
        courseBean = data
        tvTitle.text = data.name
        ImageLoader2.load(context, imgCourseBg, data.cover)
        prepareData(courseBean!!.id)
    }
}
