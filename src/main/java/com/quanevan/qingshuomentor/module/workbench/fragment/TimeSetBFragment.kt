/*
 * Lets the user pick a start date, an optional end date and which of 24 hourly slots to toggle,
 * then sends the result to the presenter. onViewCreated builds a four-column grid backed by
 * hourAdapter and fills it with one row per hour. Tapping a row flips it and marks it modified. A
 * date tap opens a picker; its result passes a past-date check, then setTime enforces the two-week
 * window and start/end order before writing the text views. Saving reads those views back, so they
 * hold the fragment's date state, and turns each modified row into a timestamp offset from the
 * start date.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.gson.Gson
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.mine.adapter.TimeSetDayStrategy
import app.mine.adapter.TimeSetHourStrategy
import app.mine.contract.TimeSetAContact
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean
import com.quanevan.qingshuomentor.module.mine.order.dialog.LocalDatePickerDialog
import app.mine.presenter.TimeSetAPresenter
import app.util.LogUtils
import app.util.TimeUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder

/**
 * 选择日期和时间
 */
class TimeSetBFragment : MVPFragment<TimeSetAPresenter>(), TimeSetAContact.View2, FasterAdapter.OnItemClickListener {
    private lateinit var dayStrategy: TimeSetDayStrategy
    private lateinit var hourStrategy: TimeSetHourStrategy
    /**
     * Holds the hour rows in order, so a row's list index is also its hour offset from the start
     * date when saving.
     */
    private lateinit var hourAdapter: FasterAdapter<TimeSelectBean>

    override fun layoutId(): Int {
        return R.layout.fragment_time_set_b
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.recycler_content).layoutManager = GridLayoutManager(context, 4)
        view.findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(DividerBuilder().build())

        dayStrategy = TimeSetDayStrategy()

        hourStrategy = TimeSetHourStrategy()
        hourAdapter = FasterAdapter.Builder<TimeSelectBean>().setOnItemClickListener(this).build()
        view.findViewById<RecyclerView>(R.id.recycler_content).adapter = hourAdapter

        // The start date is seeded with today, so save and the start picker always have a date to
        // parse; the end view keeps its placeholder text until a date is chosen.
        view.findViewById<TextView>(R.id.tv_start_time).text = TimeUtils.todayDateString()

        mockData()
    }

    private fun mockData() {
        val size = 24 //24个小时
        val listHour = ArrayList<TimeSelectBean>()
        for (i in 0 until size) {
            if (i < 10) {
                // Hours below ten are zero-padded, so i = 5 gives "05:00" while i = 13 gives
                // "13:00".
                listHour.add(TimeSelectBean(-1, "0$i:00", 1, false))
            } else {
                listHour.add(TimeSelectBean(-1, "$i:00", 1, false))
            }
        }
        RecyclerUtils.replaceData(listHour, hourStrategy, hourAdapter)
    }

    @OnClick(R.id.tv_start_time, R.id.tv_end_time, R.id.tv_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_start_time -> {
                selectTime(1)
            }
            R.id.tv_end_time -> {
                selectTime(2)
            }

            R.id.tv_save -> {
                val startTimeMillis = TimeUtils.parseDateMillis(requireView().findViewById<TextView>(R.id.tv_start_time).text.toString())
                val urlMaps = HashMap<String, Any>()
                val listHour = hourAdapter.data!!
                // j counts only modified rows, so the submitted indices stay contiguous: if rows 3
                // and 7 were tapped, data[0].time is start + 3 h and data[1].time is start + 7 h.
                var j = 0
                for ((i, item) in listHour.withIndex()) {
                    if (item.modifyFlag == 1) {
                        val time = startTimeMillis + i * 60 * 60 * 1000 //一个具体时间转换成时间戳
                        urlMaps["data[$j].time"] = time
                        // A selected row is sent as type 2, an unselected one as type 1. A row
                        // tapped twice still has modifyFlag 1, so it is submitted as type 1.
                        if (item.isSelected) {
                            urlMaps["data[$j].type"] = 2
                        } else {
                            urlMaps["data[$j].type"] = 1
                        }
                        j++
                    }
                }
                // The end date is sent only once the placeholder text has been replaced by a
                // picked date.
                if (requireView().findViewById<TextView>(R.id.tv_end_time).text.toString() != "结束时间") {
                    urlMaps["endTime"] = requireView().findViewById<TextView>(R.id.tv_end_time).text.toString()
                }
                LogUtils.errorTag("输出gson--->", Gson().toJson(urlMaps))
                showLoadingDialog("")
                presenter.submitTimeSet(urlMaps)
            }
        }
    }

    private fun selectTime(type: Int) {
        // The DatePickerDialog(Context) constructor exists only from API 24, so older devices use
        // LocalDatePickerDialog instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val datePickerDialog = DatePickerDialog(context!!)
            var year = -1
            var month = -1
            var day = -1
            if (type == 1) {
                val strStartTime = requireView().findViewById<TextView>(R.id.tv_start_time).text.toString()
                // Fixed offsets assume the yyyy-MM-dd text that setTime and the initial value
                // write: characters 0–3 are the year, 5–6 the month and 8–9 the day.
                year = strStartTime.substring(0, 4).toInt()
                month = strStartTime.substring(5, 7).toInt()
                day = strStartTime.substring(8, 10).toInt()
            } else {
                val strEndTime = requireView().findViewById<TextView>(R.id.tv_end_time).text.toString()
                if (strEndTime != "结束时间") {
                    year = strEndTime.substring(0, 4).toInt()
                    month = strEndTime.substring(5, 7).toInt()
                    day = strEndTime.substring(8, 10).toInt()
                }
            }
            if (year != -1 && month != -1 && day != -1) {
                // DatePicker months are zero-based, so the stored month 03 is passed as 2.
                datePickerDialog.updateDate(year, month - 1, day)
            }
            datePickerDialog.setOnDateSetListener { view, year, month, dayOfMonth ->
                if (TimeUtils.daysBetween(year, month + 1, dayOfMonth) == -1) {
                    showToast("被选择的时间不能小于当前时间")
                } else {
                    setTime(type, year, month, dayOfMonth)
                }
            }
            datePickerDialog.show()
        } else {
            val localDatePickerDialog = LocalDatePickerDialog(context!!, -1, -1, -1)
            // This path applies the same past-date check. setTime still applies the 14-day limit.
            localDatePickerDialog.setOnDateSetListener { year, month, dayOfMonth ->
                if (TimeUtils.daysBetween(year, month + 1, dayOfMonth) == -1) {
                    showToast("被选择的时间不能小于当前时间")
                } else {
                    setTime(type, year, month, dayOfMonth)
                }
            }
            localDatePickerDialog.show()
        }
    }

    private fun setTime(type: Int, year: Int, monthOfYear1: Int, dayOfMonth: Int) {
        // The picker month is zero-based; for example, month 2 becomes "03" and day 7 becomes
        // "07", giving the same yyyy-MM-dd form that selectTime parses.
        val monthValue = monthOfYear1 + 1
        val strMonth = if (monthValue < 10) {
            "0$monthValue"
        } else {
            monthValue.toString()
        }
        val strDay = if (dayOfMonth < 10) {
            "0$dayOfMonth"
        } else {
            dayOfMonth.toString()
        }
        val strDate = "$year-$strMonth-$strDay"
        val selectedDateMillis = TimeUtils.parseDateMillis(strDate)
        // Dates later than TimeUtils.millisAfterDays(14) are refused before either text view is
        // touched.
        if (selectedDateMillis > TimeUtils.millisAfterDays(14)) {
            showToast("批量设置仅能设置未来两周的休息时间哦~")
            return
        }

        val strStartTime = requireView().findViewById<TextView>(R.id.tv_start_time).text.toString()
        val strEndTime = requireView().findViewById<TextView>(R.id.tv_end_time).text.toString()
        if (type == 1) {
            // A new start date is checked against the end date only when one has been chosen.
            if (strEndTime != "结束时间" && selectedDateMillis > TimeUtils.parseDateMillis(strEndTime)) {
                showToast("开始时间不能小于结束时间")
                return
            }
        } else {
            // For an end date, both branches reject a pick that falls before the current start
            // date, whether or not an end date is already shown.
            if (strEndTime != "结束时间") {
                val startTimeMillis = TimeUtils.parseDateMillis(strStartTime)
                if (startTimeMillis > selectedDateMillis) {
                    showToast("结束时间不能小于开始时间")
                    return
                }
            } else {
                val startTimeMillis = TimeUtils.parseDateMillis(strStartTime)
                if (startTimeMillis > selectedDateMillis) {
                    showToast("结束时间不能小于开始时间")
                    return
                }
            }
        }
        // The text views are written only after every check passes, so an invalid pick leaves the
        // previous value in place.
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.tv_start_time).text = strDate
        } else {
            requireView().findViewById<TextView>(R.id.tv_end_time).text = strDate
        }
    }

    override fun showTimeList(listData: List<TimeSelectBean>) {
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val item = hourAdapter.getItem(listPosition) as TimeSelectBean
        item.isSelected = !item.isSelected
        // Status 2 flips to 0, and any other status becomes 2.
        item.status = if (item.status == 2) {
            0
        } else {
            2
        }
        // Marking the row lets the save handler include it.
        item.modifyFlag = 1
        // Only the tapped row is rebound, so the grid reflects the new state without reloading the
        // list.
        hourAdapter.notifyItemChanged(listPosition)
    }
}
