/*
 * Drives a course audio screen: it binds to TPLayerService, loads a record's detail and its
 * sibling list through a per-media-type strategy, and hands that list to the remote TPlayer for
 * playback. prepare starts the flow. It either binds the service, whose connection callback
 * registers playListener and then calls loadRecordList, or reloads directly when a player is
 * already held. loadRecordList and switchRecord both end in prepareOverToPlay. These entry points
 * write the shared fields mCurrentRecordId, mCurrentMediaType, mPosition and mSingleParent, and
 * the async callbacks read them. initMediaPlayStrategyMap must run before any load, because
 * strategy lookup asserts that the media type is registered.
 */
package app.course.presenter

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import androidx.collection.SparseArrayCompat
import app.course.contract.CourseRadioContact
import app.course.contract.IMediaPlayStrategy
import app.download.manager.DownloadManagerHolder
import app.rx.SchedulerTransformer
import app.util.AppContext
import app.util.EmptyUtils
import com.google.gson.Gson
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.aidl.IPlayListener
import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus
import com.quanevan.qingshuomentor.module.course.aidl.TPlayer
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry
import com.quanevan.qingshuomentor.module.course.play.TPLayerService
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadEvent
import zlc.season.rxdownload2.entity.DownloadFlag

class CourseRadioPresenter : CourseRadioContact.Presenter() {
    private var mCurrentRecordId: Long = 0
    private var mCurrentMediaType: Int = 0

    /***进入播放页面时的播放的记录id 位置、是否打开单任务*/
    private var mPosition: Int = 0
    private var mSingleParent: Boolean = false
    /**
     * True while a record load or switch is in flight; PlayStatusListener reads it so player
     * callbacks do not overwrite mCurrentRecordId during the change, and every completion or error
     * path resets it.
     */
    private var mCurrentRecordChanging: Boolean = false

    private var rxDownload: RxDownload? = null
    /***下载监听*/
    private var downloadStatusDisposable: Disposable? = null
    /**
     * Latest event from subscribeDownloadStatus, overwritten on each sampled emission.
     */
    private var mDownloadEvent: DownloadEvent? = null

    private var tPlayer: TPlayer? = null
    /**
     * Holds bindService's result so unbindService2 calls unbindService only when a binding was
     * made; it is cleared before unbinding so a repeated detach skips the call.
     */
    private var mBound: Boolean = false
    private var mDetailEntry: MediaPlayRecordDetailEntry? = null
    private var mRecordList: List<MediaExtraJsonBean>? = null

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by media type; initMediaPlayStrategyMap registers only key 2, so any other type fails
     * the !! in getMediaPlayStrategy.
     */
    private val mediaPlayStrategyMap = SparseArrayCompat<IMediaPlayStrategy>(2)

    private val connection = object : ServiceConnection {
        // Unregisters the listener when the service goes away; a RemoteException is only printed.
        override fun onServiceDisconnected(name: ComponentName) {
            if (null != tPlayer) {
                try {
                    tPlayer!!.unregister(playListener)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }

            }
        }

        // Registering the listener before loadRecordList lets status changes caused by the
        // upcoming playList call reach this presenter.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            tPlayer = TPlayer.Stub.asInterface(service)
            try {
                tPlayer!!.register(playListener)
                loadRecordList()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unregisters the listener before unbinding so the service stops calling back into this
     * presenter.
     */
    private fun unbindService2() {
        if (null != tPlayer) {
            try {
                tPlayer!!.unregister(playListener)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        if (mBound) {
            mBound = false
            view.context.unbindService(connection)
        }
    }

    override fun detachView() {
        // Drops queued status posts first so no pending showPlayStatus runs after the view is
        // detached.
        mHandler.removeCallbacksAndMessages(null)
        unbindService2()
        super.detachView()
    }

    private fun bindService2() {
        val intent = Intent(view.context, TPLayerService::class.java)
        // Starting the service as well as binding keeps it running after unbind, so playback can
        // outlive this presenter.
        view.context.startService(intent)
        mBound = view.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    private fun loadRecordList() {
        // -1 marks nothing playing; it stays -1 when there is no current record or its extra fails
        // to parse, and the stop below is then skipped.
        var id: Long = -1
        var mediaType = 2
        try {
            val currentRecord = tPlayer!!.playStatus.currentRecord
            if (null != currentRecord) {
                val bean = gSon.fromJson(currentRecord.extra, MediaExtraJsonBean::class.java)
                id = bean.id
                mediaType = bean.mediaType
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Stops only when a different record is playing: playing id 7 of type 2 while opening id 9
        // of type 2 stops it, but reopening id 7 of type 2 keeps it running so prepareOverToPlay
        // can resume it.
        if (id != -1L && (id != mCurrentRecordId || mediaType != mCurrentMediaType)) {
            try {
                tPlayer!!.stop()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        //init
        mDetailEntry = null
        // Clearing both makes checkPrepareOver false, so player returns null and setPlayMode is
        // ignored until new data arrives.
        mRecordList = null

        getMediaPlayStrategy(mCurrentMediaType)
                .getRecordDetail(mCurrentRecordId)
                .flatMap {
                    mDetailEntry = it
                    val recordList = tPlayer!!.playStatus.recordList
                    // A single-parent request or an empty service playlist refetches the package's
                    // list from the strategy; otherwise the queue already in the service is reused
                    // by parsing each record's extra JSON, skipping blank or unparsable entries.
                    if (mSingleParent || EmptyUtils.isEmptyCollection(recordList)) {
                        getMediaPlayStrategy(mCurrentMediaType).getRecordList(it.packageId)
                    } else {
                        val list = mutableListOf<MediaExtraJsonBean>()
                        recordList.forEach { pRecord ->
                            if (!EmptyUtils.isEmptyCharSequence(pRecord.extra)) {
                                try {
                                    val temp = gSon.fromJson(pRecord.extra, MediaExtraJsonBean::class.java)
                                    list.add(temp)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        Observable.just(list)
                    }
                }
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : Observer<List<MediaExtraJsonBean>>{
                    override fun onComplete() {
                        mCurrentRecordChanging = false
                        view.hideLoadingDialog()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(list: List<MediaExtraJsonBean>) {
                        // mDetailEntry is non-null here because onNext only follows a successful
                        // getRecordDetail inside flatMap.
                        mRecordList = list
                        view.showMediaList(mDetailEntry!!, mRecordList!!)
                        prepareOverToPlay(mRecordList!!)
                    }

                    override fun onError(e: Throwable) {
                        // Resets both so checkPrepareOver stays false after a failed load.
                        mCurrentRecordChanging = false
                        mDetailEntry = null
                        mRecordList = null
                        view.hideLoadingDialog()
                        view.showErrorToast(AppContext.getApp().getString(R.string.http_failure))
                    }

                })
    }

    /**
     * 是否完成预处理【需要等待服务绑定、业务数据加载完成】
     */
    fun checkPrepareOver() = mDetailEntry != null && !EmptyUtils.isEmptyCollection(mRecordList)
            && tPlayer != null

    /**
     * Exposes the remote player only once the detail, a non-empty list and the binding are all
     * present; otherwise callers get null.
     */
    override val player get() = if (checkPrepareOver()) tPlayer else null

    /**
     * 获取媒体类型对应的播放策略
     */
    private fun getMediaPlayStrategy(mediaType: Int) = mediaPlayStrategyMap[mediaType]!!

    /**
     * Registers the strategy for media type 2, the only key mapped here; call this before prepare,
     * loadRecordDetail or switchRecord.
     */
    fun initMediaPlayStrategyMap() {
        mediaPlayStrategyMap.put(2, NullMediaPlayStrategy())
    }

    /**
     * 内容详情
     */
    fun loadRecordDetail(mediaType: Int, recordId: Long) {
        //init
        mDetailEntry = null

        //loading
        mCurrentRecordChanging = true
        //data
        mCurrentRecordId = recordId
        mCurrentMediaType = mediaType
        // Loads only the detail for display, without touching the player or the record list;
        // mCurrentRecordChanging stays true until the request completes or fails.
        getMediaPlayStrategy(mCurrentMediaType)
                .getRecordDetail(mCurrentRecordId)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : Observer<MediaPlayRecordDetailEntry> {
                    override fun onNext(it: MediaPlayRecordDetailEntry) {
                        mDetailEntry = it
                        view.showPlayRecord(it)
                    }

                    override fun onError(e: Throwable) {
                        //finish
                        mCurrentRecordChanging = false
                        view.showErrorToast(AppContext.getApp().getString(R.string.http_failure))
                    }

                    override fun onComplete() {
                        mCurrentRecordChanging = false
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
    }

    /**
     * @param position  >0 进度  -1 不继续播放
     * @param singleParent 是否是单任务播放 True是
     */
    override fun prepare(mediaType: Int, recordId: Long, position: Int, singleParent: Boolean) {
        mCurrentRecordChanging = true
        // subscribeDownloadStatus dereferences rxDownload with !!, so prepare must run before it.
        rxDownload = DownloadManagerHolder.getInstance()
        //data
        mCurrentMediaType = mediaType
        mCurrentRecordId = recordId
        mPosition = position
        mSingleParent = singleParent
        // On the binding path loadRecordList is deferred to onServiceConnected; with a player
        // already held the list reloads at once.
        if (tPlayer == null) {
            bindService2()
        } else {
            loadRecordList()
        }
    }

    /**
     * If the service is already playing the requested record, this only seeks and reports state
     * instead of replacing the playlist; otherwise it sends a new playlist built from list.
     */
    private fun prepareOverToPlay(list: List<MediaExtraJsonBean>) {
        try {
            //正在播放
            val currentRecord = tPlayer!!.playStatus.currentRecord
            if (null != currentRecord && !EmptyUtils.isEmptyCharSequence(currentRecord.extra)) {
                val bean = gSon.fromJson(currentRecord.extra, MediaExtraJsonBean::class.java)
                if (bean.getMediaType() == mCurrentMediaType && bean.id == mCurrentRecordId) {
                    // A position of 0 also seeks, to the start; only negative values skip the
                    // seek.
                    if (mPosition >= 0) {
                        tPlayer!!.seek(mPosition)
                    }

                    // 播放器状态码
                    if (tPlayer!!.playStatus.status == PlayStatus.STATUS_STOP
                            || tPlayer!!.playStatus.status == PlayStatus.STATUS_ERROR) {
                        // A stopped or errored player is reported through onServiceDisconnected, a
                        // paused one pushes its status to the view, and a playing one is left to
                        // listener callbacks.
                        view.onServiceDisconnected()
                    } else {
                        if (tPlayer!!.playStatus.status == PlayStatus.STATUS_PAUSE) {
                            view.showPlayStatus(bean, tPlayer!!.playStatus)
                        }
                    }
                    // Returning keeps the existing playlist and position untouched.
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while inspecting the current record aborts here, so no new playlist is
            // sent.
            return
        }

        //生成列表
        try {
            val playRecordList = ArrayList<PlayRecord>(list.size)
            // Defaults to 0, so if the current id is absent playback starts at the first entry;
            // with duplicate ids the last match wins.
            var index = 0
            list.forEachIndexed { i, entry ->
                val playRecord = PlayRecord.create(entry.mediaUrl, gSon.toJson(entry))
                if (entry.id == mCurrentRecordId) {
                    index = i
                    if (mPosition >= 0) {
                        playRecord.progress = mPosition
                    }
                }
                playRecordList.add(playRecord)
            }
            // The fourth argument is true for any nonzero mPosition, including -1: position 0
            // gives false, while 30 or -1 give true.
            tPlayer!!.playList(playRecordList, false, index, Math.abs(mPosition) > 0, false)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * 播放模式
     */
    override fun setPlayMode(playMode: Int) {
        // Ignored until preparation is over, so a mode chosen during loading is not sent.
        if (checkPrepareOver()) {
            try {
                tPlayer!!.setPlayMode(playMode)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    fun getCurrentMediaType() = mCurrentMediaType

    fun getCurrentRecordId() = mCurrentRecordId

    fun getDetailEntry() = mDetailEntry

    @SuppressLint("CheckResult")
    private fun subscribeDownloadStatus(url: String) {
        // Disposes the previous status stream so only one URL is observed at a time.
        if (downloadStatusDisposable != null && !downloadStatusDisposable!!.isDisposed) {
            downloadStatusDisposable!!.dispose()
        }
        // sample passes on at most the latest event per 100 ms window, limiting view updates
        // during rapid progress events.
        rxDownload!!.receiveDownloadStatus(url)
                .sample(100, TimeUnit.MILLISECONDS)
                .compose(bindLifecycle())
                .compose(SchedulerTransformer())
                .doOnSubscribe { disposable ->
                    downloadStatusDisposable = disposable
                }
                .subscribe { downloadEvent ->
                    mDownloadEvent = downloadEvent
                    // The view may be detached by the time a sampled event arrives.
                    if (null == view) return@subscribe
                    // 下载状态码
                    when (downloadEvent.flag) {
                        // Waiting, started and paused downloads all map to the started state;
                        // every flag other than these and completed shows idle.
                        DownloadFlag.WAITING, DownloadFlag.STARTED, DownloadFlag.PAUSED -> {
                            view.onPlayStarted()
                        }
                        DownloadFlag.COMPLETED -> {
                            view.onPlayCompleted()
                        }
                        else -> {
                            view.onPlayIdle()
                        }
                    }
                }
    }

    /**切换当前播放记录
     * @param mediaType 媒体类型
     * @param recordId  记录id
     */
    override fun switchRecord(mediaType: Int, recordId: Long) {
        //loading
        view.showLoadingDialog(null)
        // Unlike prepare, a switch always stops playback, resets mPosition to 0 and forces
        // single-parent mode, so the list always comes from the strategy rather than the service
        // queue.
        mCurrentRecordChanging = true
        //data
        try {
            // Requires a bound service; tPlayer is dereferenced with !!.
            tPlayer!!.stop()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        mCurrentMediaType = mediaType
        mCurrentRecordId = recordId
        mPosition = 0
        mSingleParent = true
        mDetailEntry = null
        mRecordList = null

        getMediaPlayStrategy(mCurrentMediaType)
                .getRecordDetail(mCurrentRecordId)
                .flatMap {
                    mDetailEntry = it
                    getMediaPlayStrategy(mCurrentMediaType).getRecordList(it.packageId)
                }
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : Observer<List<MediaExtraJsonBean>>{
                    override fun onComplete() {
                        mCurrentRecordChanging = false
                        view.hideLoadingDialog()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(list: List<MediaExtraJsonBean>) {
                        mRecordList = list
                        // Uses showRecordMedia rather than the showMediaList call of the initial
                        // load, then builds the playlist the same way.
                        view.showRecordMedia(mDetailEntry!!, list)
                        prepareOverToPlay(list)
                    }

                    override fun onError(e: Throwable) {
                        // Same reset as in loadRecordList, so a failed switch leaves the presenter
                        // unprepared.
                        mCurrentRecordChanging = false
                        mDetailEntry = null
                        mRecordList = null
                        view.hideLoadingDialog()
                        view.showErrorToast(AppContext.getApp().getString(R.string.http_failure))
                    }

                })
    }

    /**
     * Shared Gson used both to read MediaExtraJsonBean from a PlayRecord's extra and to write it
     * back when building playlists.
     */
    private val gSon = Gson()
    private val playListener = PlayStatusListener()
    /**
     * Binder callback from the remote player that can arrive off the main thread, so view updates
     * are posted to mHandler on the main looper.
     */
    inner class PlayStatusListener : IPlayListener.Stub() {
        private var currentBean : MediaExtraJsonBean? = null
        override fun onPlayFinish(status: Int, finished: Boolean) {

        }

        override fun onPlayStatusChange(playStatus: PlayStatus) {
            // Ignores status until preparation is over, so callbacks fired while a load is still
            // running are dropped.
            if (checkPrepareOver() && playStatus.currentRecord != null) {
                val bean = gSon.fromJson(playStatus.currentRecord.extra, MediaExtraJsonBean::class.java)
                currentBean = bean
                // Gson yields null for a null or empty extra, which ends handling here.
                if (null == bean) return
                //正在播放切歌
                if (!mCurrentRecordChanging) {
                    // Follows track changes made by the player only when no switch is in progress,
                    // so the status of the old record cannot overwrite a requested id.
                    mCurrentRecordId = bean.id
                }
                mHandler.post {
                    // The view may have detached between the callback and this post running.
                    if (null == view) return@post
                    view.showPlayStatus(bean, playStatus)
                }
            }
        }
    }
}
