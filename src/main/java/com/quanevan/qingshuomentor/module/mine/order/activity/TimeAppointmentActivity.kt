/*
 * Lets the user pick a bookable hour for an order, one day at a time, and submit it as the new
 * appointment time. Day navigation (previous/next buttons or a date picker) turns into a day
 * offset from today, and loadPageData asks the presenter for that day's slots. The presenter
 * returns them through showAppointInfo, which pads the list to a 24-slot grid. Taps in the grid
 * keep at most one slot selected in newTime, and the submit button sends it with recordId. The
 * title bar fades from transparent to white as the page scrolls.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean
import app.mine.order.contacts.TimeAppointmentContact
import com.quanevan.qingshuomentor.module.mine.order.dialog.LocalDatePickerDialog
import com.quanevan.qingshuomentor.module.mine.order.presenter.TimeAppointmentPresenterImpl
import app.mine.order.item.TimeSelectStrategy
import app.util.StatusBarUtils
import app.util.TimeUtils
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

@SuppressLint("NonConstantResourceId")
class TimeAppointmentActivity : MVPActivity<TimeAppointmentPresenterImpl>(), TimeAppointmentContact.View, FasterAdapter.OnItemClickListener {

    private var timeSelectStrategy: TimeSelectStrategy? = null
    private var adapter: FasterAdapter<TimeSelectBean>? = null
    private var listData: List<TimeSelectBean>? = null
    private var titleScrollViewHeight = 0
    /**
     * Offset in days from today of the day being shown. It starts at 0 and is kept from going
     * below 0.
     */
    private var addDate = 0
    private var orderId: Long = -1
    /**
     * Date value of the selected slot, or -1 when nothing is selected. It is kept across day
     * changes so the slot is re-marked if it shows up again.
     */
    private var newTime: Long = -1
    private var selectTime: Long = -1
    /**
     * Last date chosen in a picker, or -1 before any choice. It is used to open the picker on that
     * date next time.
     */
    private var selectYear = -1
    private var selectMonth = -1
    private var selectDay = -1
    private var recordId = -1
    @BindView(R.id.img_back)
    lateinit var imgBack: ImageView
    @BindView(R.id.img_back_red)
    lateinit var imgBackRed: ImageView
    @BindView(R.id.scroll_view)
    lateinit var scrollView: MonitorNestedScrollView
    @BindView(R.id.order_title)
    lateinit var titleInfo: PFMTextView
    @BindView(R.id.title_layout)
    lateinit var titleLayout: LinearLayout
    @BindView(R.id.tv_last_day)
    lateinit var tvLastDay: PFMTextView
    @BindView(R.id.tv_next_day)
    lateinit var tvNextDay: PFMTextView
    @BindView(R.id.tv_selected_day)
    lateinit var tvSelectedDay: PFMTextView
    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: DisableRecyclerView
    @BindView(R.id.tv_show_select_date)
    lateinit var tvShowSelectDate: PFMTextView
    @BindView(R.id.confirm_submit)
    lateinit var confirmSubmit: TUITextView

    // Fades the title bar in as the content scrolls
    private fun initStatusBar() {
        // Scroll distance in pixels over which the title bar goes from clear to opaque.
        titleScrollViewHeight = 150
        refreshByScroll(0f)
        scrollView.setOnScrollListener(object : MonitorNestedScrollView.ScrollStateListener {
            override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                refreshByScroll(y * 1f / titleScrollViewHeight)
            }

            override fun onScrollStateChanged(view: NestedScrollView?, scrollState: Int) {}
        })
    }

    @OnClick(R.id.img_back, R.id.img_back_red)
    fun onClick(v: View) {
        when (v.id) {
            R.id.img_back -> finish()
            R.id.img_back_red -> finish()
        }
    }


    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.confirm_submit, R.id.tv_selected_day, R.id.tv_next_day, R.id.tv_last_day)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.confirm_submit -> {
                // The label still holding the prompt text means no slot is selected, so nothing is
                // submitted.
                if (tvShowSelectDate.getText() == "请选择") {
                    showToast("请选择时间")
                    return
                }
                showLoadingDialog("")
                presenter.submitAppoint(recordId, newTime)
            }
            R.id.tv_last_day -> {
                // Going back from today gives -1, which is reset to 0 without a reload, so days
                // before today can't be shown.
                addDate--
                if (addDate >= 0) {
                    val dateMillis = TimeUtils.daysFromTodayMillis(addDate)
                    loadPageData(dateMillis, addDate)
                } else {
                    addDate = 0
                }
            }
            R.id.tv_next_day -> {
                addDate++
                val dateMillis = TimeUtils.daysFromTodayMillis(addDate)
                loadPageData(dateMillis, addDate)
            }
            R.id.tv_selected_day -> if (Build.VERSION.SDK_INT >= 24) {
                val datePickerDialog = DatePickerDialog(this)
                if (selectYear != -1 && selectMonth != -1 && selectDay != -1) {
                    datePickerDialog.updateDate(selectYear, selectMonth, selectDay)
                }
                // The picked date is stored before the past-date check, so a rejected date is
                // still what the picker opens on next time.
                datePickerDialog.setOnDateSetListener { view, year, month, dayOfMonth ->
                    selectYear = year
                    selectMonth = month
                    selectDay = dayOfMonth
                    // Android's picker gives zero-based months, so 1 is added. A result of -1 is
                    // treated as a day before today and ignored.
                    val betweenDays = TimeUtils.daysBetween(year, month + 1, dayOfMonth)
                    if (betweenDays == -1) {
                        showToast("被选择的时间不能小于当前时间")
                        return@setOnDateSetListener
                    }
                    addDate = betweenDays
                    val dateMillis = TimeUtils.daysFromTodayMillis(addDate)
                    loadPageData(dateMillis, addDate)
                }
                datePickerDialog.show()
            } else {
                // The picker branch above runs on API 24 and later. Older versions use this local
                // dialog with the same handling.
                val dialog = LocalDatePickerDialog(this, selectYear, selectMonth, selectDay)
                dialog.setOnDateSetListener(object : LocalDatePickerDialog.OnDateSetListener {
                    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
                        selectYear = year
                        selectMonth = month
                        selectDay = dayOfMonth
                        val betweenDays = TimeUtils.daysBetween(year, month + 1, dayOfMonth)
                        if (betweenDays == -1) {
                            showToast("被选择的时间不能小于当前时间")
                            return
                        }
                        addDate = betweenDays
                        val dateMillis = TimeUtils.daysFromTodayMillis(addDate)
                        loadPageData(dateMillis, addDate)
                    }
                })
                dialog.show()
            }
        }
    }

    override fun showAppointInfo(data: List<TimeSelectBean>) {
        listData = data
        tvShowSelectDate.setText("请选择")
        // Marks the remembered slot as selected if the new day's data holds it, and shows its time
        // in the label.
        if (newTime != -1L) {
            for (bean in data) {
                if (bean.date == newTime) {
                    bean.isSelected = true
                    tvShowSelectDate.setText("已选择" + TimeUtils.formatChineseMonthDayTime(newTime))
                    break
                }
            }
        }
        // 时间不足
        val topList = ArrayList<TimeSelectBean>()
        // Short days are padded at the front with disabled placeholders labelled from 00:00
        // upward. For example, 20 slots make i run 0..3, giving 00:00–03:00 and a full 24 with
        // clickable 0. With 24 or more slots, nothing is added.
        if (data.size != 24) {
            var i = 0
            while (i <= 23 - data.size) {
                if (i < 10) {
                    // The post-increment adds i to the label first, then moves the loop on.
                    topList.add(TimeSelectBean(-1L, "0" + i++ + ":00", 0, false))
                } else {
                    topList.add(TimeSelectBean(-1L, i++.toString() + ":00", 0, false))
                }
            }
        }
        val newList = ArrayList<TimeSelectBean>()
        newList.addAll(topList)
        newList.addAll(data)
        RecyclerUtils.replaceData(newList, timeSelectStrategy, adapter!!)
    }

    private fun refreshByScroll(scrollProgress: Float) {
        // Progress is clamped to 0..1 and becomes the background alpha. For example, y = 75 gives
        // 0.5, which gives alpha 127.
        val trueShowProgress = Math.max(Math.min(scrollProgress, 1f), 0f)
        val scrollCollor = Color.argb((255f * trueShowProgress).toInt(), 255, 255, 255)
        if (titleLayout.getBackground() != null && titleLayout.getBackground() is ColorDrawable) {
            // Skips the view updates when the background already has this colour, since the
            // listener fires on every scroll step.
            if ((titleLayout.getBackground() as ColorDrawable).getColor() == scrollCollor) { // 刷新过了。没有必要刷新下去
                return
            }
        }
        // The title and the red back icon show only at full opacity. The plain back icon shows at
        // all other times.
        titleInfo.setVisibility(if (trueShowProgress == 1f) View.VISIBLE else View.INVISIBLE) // 修改标题
        imgBackRed.setVisibility(if (trueShowProgress == 1f) View.VISIBLE else View.INVISIBLE)
        imgBack.setVisibility(if (trueShowProgress == 1f) View.INVISIBLE else View.VISIBLE)
        titleLayout.setBackgroundColor(scrollCollor) // 浮动顶部背景色
    }

    @SuppressLint("SetTextI18n")
    private fun loadPageData(date: Long, diffDays: Int) {
        showLoadingDialog("")
        // The day start is passed in milliseconds and divided by 1000, so the presenter gets
        // seconds.
        presenter.getAppointInfo(orderId, date / 1000)
        val dateDesc = TimeUtils.formatMonthDayFromToday(diffDays)
        // Offsets 0, 1 and 2 get a relative-day suffix. Other offsets show only the date text.
        when (diffDays) {
            0 -> tvSelectedDay.setText("$dateDesc 今天")
            1 -> tvSelectedDay.setText("$dateDesc 明天")
            2 -> tvSelectedDay.setText("$dateDesc 后天")
            else -> tvSelectedDay.setText(dateDesc)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_time_appointment
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this, true)
        timeSelectStrategy = TimeSelectStrategy()
        // Four columns, so a full 24-slot day fills six rows.
        recyclerContent.setLayoutManager(GridLayoutManager(context, 4))
        // The adapter must exist before the first load, because showAppointInfo dereferences it
        // with !!.
        adapter = FasterAdapter.Builder<TimeSelectBean>()
                .setOnItemClickListener(this)
                .build()
        recyclerContent.setAdapter(adapter)
        val intent = intent
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1)
        // recordId is read from the select-time extra and later sent with the submission.
        recordId = intent.getIntExtra(EXTRA_SELECT_TIME, -1)
        tvShowSelectDate.setText("请选择")
        // addDate is still 0 here, so the first load is today.
        loadPageData(TimeUtils.daysFromTodayMillis(addDate), addDate)
        initStatusBar()
    }

    override fun onItemClick(fasterAdapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val item = adapter!!.getItem(listPosition)
        // Placeholders and other slots whose clickable is not 1 ignore taps.
        if (item.clickable == 1) {
            // Keeps single selection: the tapped slot toggles and every other slot is cleared.
            // Deselecting resets newTime to -1 and the label to the prompt.
            for ((childIndex, child) in adapter!!.data.withIndex()) {
                if (listPosition == childIndex) {
                    child.isSelected = !child.isSelected
                    if (child.isSelected) {
                        tvShowSelectDate.setText("已选择" + TimeUtils.formatChineseMonthDayTime(child.date))
                        newTime = child.date
                    } else {
                        tvShowSelectDate.setText("请选择")
                        newTime = -1
                    }
                } else {
                    child.isSelected = false
                }
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_SELECT_TIME = "extra_select_time"

        /**
         * Opens the page with the order id and an int that is read back as recordId, using a
         * slide-in-from-right transition.
         */
        fun start(activity: Activity, orderId: Long, selectTime: Int) {
            val intent = Intent()
            TimeAppointmentActivity()
            intent.setClass(activity, TimeAppointmentActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_SELECT_TIME, selectTime)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
