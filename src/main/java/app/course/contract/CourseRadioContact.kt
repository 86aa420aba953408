/*
 * Defines the contract between an audio playback screen and its presenter, which exposes a TPlayer
 * from the aidl package. The view receives play-state events (started, idle, completed, service
 * disconnected) and play records with their media lists. The presenter prepares playback, switches
 * records and sets the play mode.
 */
package app.course.contract

import android.os.RemoteException
import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus
import com.quanevan.qingshuomentor.module.course.aidl.TPlayer
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry

interface CourseRadioContact {
    interface View : MvpContract.View2 {
        fun onPlayStarted()

        fun showPlayStatus(data: MediaExtraJsonBean, play: PlayStatus)

        fun showPlayRecord(data: MediaPlayRecordDetailEntry)

        fun showRecordMedia(
            playRecord: MediaPlayRecordDetailEntry,
            mediaList: List<MediaExtraJsonBean>
        )

        fun showMediaList(
            playRecord: MediaPlayRecordDetailEntry,
            mediaList: List<MediaExtraJsonBean>
        )

        fun onPlayIdle()

        @Throws(RemoteException::class)
        fun onServiceDisconnected()

        fun onPlayCompleted()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun setPlayMode(playMode: Int)
        /**
         * position is an Int here but a Long in prepare.
         */
        abstract fun switchRecord(position: Int, time: Long)
        abstract fun prepare(id: Int, position: Long, status: Int, finished: Boolean)
        /**
         * Nullable, so callers must handle the case where no player is available.
         */
        abstract val player: TPlayer?
    }
}
