/*
 * Hosts a MyJzvdStd player for one course item and reports its play state on the app event bus.
 * extraShowData must run first: it stores the CourseInfoBean, sets up the player with the video
 * file and title, loads the cover, registers this fragment as the player's callback, and
 * auto-starts at currentIndex 0. pauseVideo and justPause then act on the player's JZMediaSystem,
 * and the three callbacks post CoursePlayStatus events tagged "course_play_status" with the stored
 * course id.
 */
package com.quanevan.qingshuomentor.module.course.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import butterknife.BindView
import cn.jzvd.JZMediaSystem
import com.quanevan.qingshuomentor.R
import app.analytics.AppEventBus
import com.quanevan.qingshuomentor.base.MVPFragment
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.CoursePlayStatus
import app.course.presenter.StudyNoteListPresenter
import com.quanevan.qingshuomentor.module.course.view.MyJzvdStd
import com.quanevan.qingshuomentor.widget.image.ImageLoader

@SuppressLint("NonConstantResourceId")
class CourseVideoFragment : MVPFragment<StudyNoteListPresenter>(), MyJzvdStd.VideoCallBackOnClickListener {

    @BindView(R.id.JzVideo)
    lateinit var jZVideo: MyJzvdStd
    /**
     * Stays null until extraShowData runs; pauseVideo's start branch and the callbacks dereference
     * it with !!.
     */
    private var extraData: CourseInfoBean? = null

    override fun layoutId(): Int {
        return R.layout.fragment_course_video
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    //格式化时间
    private fun formatTurnSecond(time: String): Long {
        // Everything before the last colon is folded base 60 into minutes, e.g. "1:02:05" gives 62
        // minutes plus 5 seconds, so 3725.
        val index = time.lastIndexOf(":")
        val minute = time.substring(0, index).split(":").fold(0) { acc, part -> acc * 60 + part.toInt() }
        val second = time.substring(index + 1).toInt()
        return (minute * 60 + second).toLong()
    }

    //获取视频总时长
    fun getDuration(): Long {
        // Parses the player's on-screen duration text rather than querying the media player.
        return formatTurnSecond(jZVideo.durationView.text.toString())
    }

    /**
     * Builds a separate fragment with an empty argument Bundle; it does not return this instance.
     */
    fun getInstance(): CourseVideoFragment {
        val args = Bundle()
        val fragment = CourseVideoFragment()
        fragment.arguments = args
        return fragment
    }

    fun justPause() {
        // The cast assumes the player's media interface is a JZMediaSystem; acts only once its
        // MediaPlayer exists.
        if (jZVideo.mediaInterface != null && (jZVideo.mediaInterface as JZMediaSystem).mediaPlayer != null) {
            jZVideo.showPausedState()
            jZVideo.mediaInterface.pause()
        }
    }

    //播放或暂停视频
    fun pauseVideo() {
        // With a live MediaPlayer this toggles play and pause; otherwise it starts playback only
        // when a video file is set.
        if (jZVideo.mediaInterface != null && (jZVideo.mediaInterface as JZMediaSystem).mediaPlayer != null) {
            if (jZVideo.mediaInterface.isPlaying()) {
                jZVideo.showPausedState()
                jZVideo.mediaInterface.pause()
            } else {
                jZVideo.showPlayingState()
                jZVideo.mediaInterface.start()
            }
        } else {
            if (extraData!!.videoFile != null && extraData!!.videoFile != "") {
                jZVideo.setVideoCallBackOnClickListener(this)
                jZVideo.startVideo()
            } else {
                showToast("获取视频地址失败")
            }
        }
    }

    fun extraShowData(data: CourseInfoBean, currentIndex: Int) {
        extraData = data
        if (data.videoFile != null && data.videoFile != "") {
            jZVideo.setUp(data.videoFile, data.name)
        } else {
            showToast("获取视频地址失败")
        }
        ImageLoader.with(this)
            .load(data.cover)
            .placeholder(R.drawable.icon_course_img_placeholder_banner)
            .error(R.drawable.icon_course_img_placeholder_banner)
            .into(jZVideo.coverView)
        jZVideo.setVideoCallBackOnClickListener(this)
        // Only the item at index 0 auto-starts, and only with a non-empty video file.
        if (currentIndex == 0 && data.videoFile != null && data.videoFile != "") {
            jZVideo.startVideo()
        }
    }

    override fun videoPause() {
        // The second CoursePlayStatus value is 0 for pause and 1 for play or start.
        AppEventBus.postTagWithBody(
            "course_play_status",
            CoursePlayStatus(0, 0, extraData!!.id)
        )
    }

    override fun videoPlay() {
        AppEventBus.postTagWithBody(
            "course_play_status",
            CoursePlayStatus(0, 1, extraData!!.id)
        )
    }

    override fun videoStart() {
        AppEventBus.postTagWithBody(
            "course_play_status",
            CoursePlayStatus(0, 1, extraData!!.id)
        )
    }
}
