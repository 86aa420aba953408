/*
 * Runs a bound service that puts a floating overlay view on screen through FloatingManager,
 * optionally with a live elapsed-time label. Tapping the overlay reopens one of two live-room
 * activities. onCreate inflates the view and wires its click. The binder's attachFloatView then
 * stores the target type and position, creates the manager, adds the view, and either starts the
 * timer or hides the label. The timer's Disposable lives in the companion object and is released
 * when the service is destroyed, which also happens after the manager reports it is empty.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.quanevan.qingshuomentor.R
import app.analytics.AppEventBus
import app.chat.floating.FloatingEmptyListener
import app.chat.floating.FloatingManager
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean
import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseAgoraActivity
import com.quanevan.qingshuomentor.module.heart.activity.HeartPourLiveHouseActivity
import app.rx.SchedulerTransformer
import app.util.TimeFormatter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 描述：浮窗界面
 */
@SuppressLint("CheckResult", "LongLogTag")
class HeartFloatingViewService : Service(), FloatingEmptyListener {

    private var floatView: View? = null
    private var tvTime: TextView? = null
    private var floatPosition: FloatViewPositionBean? = null
    private var floatingViewManager: FloatingManager? = null
    /**
     * backToActivity reads this value: 0 selects the Agora live house, and any other value selects
     * the pour live house.
     */
    private var type = 0   //0 返回HeartLiveHouseAgoraActivity/其他 返回HeartPourLiveHouseActivity

    companion object {
        private const val TAG = "HeartFloatingViewService"
        /**
         * Because this is held in the companion object, it is shared across service instances.
         * Disposing the previous timer before starting a new one keeps a single ticker running.
         */
        private var timerDisposable: Disposable? = null
    }

    override fun onBind(intent: Intent): IBinder {
        return MyBinder()
    }

    inner class MyBinder : Binder() {
        /**
         * 开启浮窗
         */
        fun attachFloatView(
            totalTime: Long,            //总计时 为-1时 不显示
            floatPosition: FloatViewPositionBean?,     //浮窗位置 null时使用默认位置
            type: Int,
        ) {
            this@HeartFloatingViewService.type = type
            this@HeartFloatingViewService.floatPosition = floatPosition
            if (this@HeartFloatingViewService.floatView == null) {
                Toast.makeText(applicationContext, "获取floatView失败", Toast.LENGTH_SHORT).show()
                return
            }
            this@HeartFloatingViewService.loadFloat()
            // -1 means no timer, so the label is hidden. Any other value is taken as the number of
            // seconds already elapsed, and counting continues from there.
            if (totalTime == -1L) {
                this@HeartFloatingViewService.tvTime!!.visibility = View.GONE
            } else {
                startFloatTimer(totalTime)
            }
        }

        /**
         * 开始计时 addLiveTime 已累计的时间
         */
        fun startFloatTimer(addLiveTime: Long) {
            this@HeartFloatingViewService.showTimer(addLiveTime)
        }

        /**
         * 获取service
         */
        fun getService(): HeartFloatingViewService {
            return this@HeartFloatingViewService
        }
    }

    override fun onCreate() {
        super.onCreate()
        init()
    }

    override fun onDestroy() {
        destroyFloatingView()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 初始化
     */
    private fun init() {
        // Skips inflation once a manager exists, so the view and its click listener are set up at
        // most once per manager.
        if (floatingViewManager != null) {
            return
        }
        val floatLayout = R.layout.view_heart_pop
        floatView = LayoutInflater.from(this).inflate(floatLayout, null, false)
        tvTime = floatView!!.findViewById<TextView>(R.id.tv_time)
        //设置浮窗点击事件
        floatView!!.setOnClickListener { backToActivity() }
    }

    /**
     * This service passed itself to FloatingManager as the listener. Stopping here leads to
     * onDestroy, which clears the manager and the timer.
     */
    override fun onEmpty() {
        stopSelf()
    }

    /**
     * 加载浮窗
     */
    private fun loadFloat() {
        // The display metrics are used only for the default X position. For example, a screen 1080
        // px wide places the view at x 540, with y fixed at 238.
        val metrics = DisplayMetrics()
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        floatingViewManager = FloatingManager(this, this)
        val floatingViewConfig = FloatingManager.FloatingConfig()
        if (this.floatPosition != null) {
            floatingViewConfig.positionX = this.floatPosition!!.getPositionX()
            floatingViewConfig.positionY = this.floatPosition!!.getPositionY()
        } else {
            floatingViewConfig.positionX = metrics.widthPixels / 2
            floatingViewConfig.positionY = 238
        }
        floatingViewConfig.animateInitialMove = false
        floatingViewManager!!.addFloatingView(floatView, floatingViewConfig)
    }

    /**
     * 销毁浮窗
     */
    private fun destroyFloatingView() {
        if (floatingViewManager != null) {
            floatingViewManager!!.clear()
            floatingViewManager = null
        }
        timerDisposable?.dispose()
        timerDisposable = null
        Log.d(TAG, "悬浮窗已销毁")
    }

    /**
     * 返回直播界面
     */
    private fun backToActivity() {
        // The close tag is posted before the activity is launched.
        AppEventBus.postTag("agora_close_float")
        val intent = if (type == 0) {
            Intent(this, HeartLiveHouseAgoraActivity::class.java)
        } else {
            Intent(this, HeartPourLiveHouseActivity::class.java)
        }
        // A Service is not an Activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 0)
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    private fun startLiveRoomTimer(timeAdd: Long) {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // interval emits 0, 1, 2 and so on, with the first value after one second. The label shows
        // timeAdd plus that tick in seconds, and the sum is converted to milliseconds for the
        // formatter. For example, timeAdd 120 shows 120 s at the first tick and 121 s one second
        // later. doOnSubscribe captures the Disposable so a later restart or onDestroy can stop
        // the ticker.
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(SchedulerTransformer())
            .doOnSubscribe { timerDisposable = it }
            .subscribe { time ->
                tvTime!!.text = getString(R.string.live_time, TimeFormatter.formatClockTime((timeAdd + time) * 1000))
            }
    }

    /**
     * 开始计时
     */
    private fun showTimer(addLiveTime: Long) {
        // The label is made visible again because an earlier call with -1 may have hidden it.
        tvTime!!.visibility = View.VISIBLE
        startLiveRoomTimer(addLiveTime)
    }

}
