/*
 * Holds string keys for course events: note added, video info filled or not filled, audio data and
 * changes, play state, playback finished, and earnest-money success. Senders and receivers share
 * these identifiers.
 */
package app.constants

class CourseEventConstants {
    companion object {
        // 添加笔记成功后消息
        const val ADD_NOTE_SUCCESS = "add_note_success"

        // 填写视频信息
        const val COURSE_VIDEO_FILL = "course_video_fill"

        const val COURSE_VIDEO_UN_FILL = "course_video_un_fill"

        const val COURSE_RADIO_DATA = "course_radio_data"

        const val COURSE_RADIO_CHANGE = "course_radio_change"

        // 播放状态改变
        const val COURSE_PLAY_STATUS = "course_play_status"

        // 通知音频播放完成
        const val COURSE_NOTIFY_PLAY_FINISH = "course_notify_play_finish"

        /**
         * Matching uses the string value exactly as written here.
         */
        const val EARNEST_MONEY_SUCCESS = "earnerst_money_success"

    }
}
