/*
 * Lets the user pick one date or a date range on a calendar and returns the choice through the
 * app's event bus rather than an activity result. onContentViewSet puts the DayPickerView in range
 * mode, spanning from a fixed start year up to the current month, with today preselected. Every
 * selection change from the picker replaces selectedDates. On confirm, onClick formats the first
 * picked day, plus the last one when there are several, as zero-padded year-month-day text. It
 * posts that text under the tag "time_select_callback" and closes; if nothing is picked it shows a
 * toast and stays open.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.view.calendar.DayPickerView;

import app.analytics.AppEventBus;
import app.util.StatusBarUtils;
import app.util.LogUtils;
import app.common.lib.widget.calendar.CalendarModel;
import app.common.lib.widget.calendar.DayPickerCallback;

import java.util.Calendar;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class TimeSelectActivity extends MVPActivity {

    /**
     * Filled by the generated view binding before onContentViewSet uses it.
     */
    @BindView(R.id.daypickeview)
    public DayPickerView timePicker;

    /**
     * The last string posted on confirm. It stays empty until a confirm with at least one date.
     */
    public String result = "";
    /**
     * Null until the picker first reports a change. Confirm treats element 0 as the start and the
     * last element as the end.
     */
    public List<CalendarModel.CalendarDay> selectedDates;

    @Override
    public int layoutId() {
        return R.layout.activity_time_select;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        int yearStart = 2019;
        int monthStart = 1;


        // Both range ends start as today. Calendar.MONTH is zero-based, so January is stored as 0,
        // and the formatting in onClick adds 1.
        CalendarModel.CalendarDay start_day = new CalendarModel.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        CalendarModel.CalendarDay end_day = new CalendarModel.CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        DayPickerView.Parameter tbPickervParam = new DayPickerView.Parameter();
        tbPickervParam.selectedDays = new CalendarModel.SelectedDays<>(start_day, end_day);
        tbPickervParam.mTimeType = DayPickerView.Parameter.TimeType.TYPE_RANGE;

        // Worked example: in March of 2021, Calendar.MONTH is 2, so the month count is (2021 -
        // 2019) * 12 + 2 + 1 = 27.
        tbPickervParam.yearStart = yearStart;
        tbPickervParam.monthStart = monthStart;
        // months from the start year's first month up to and including the current month
        tbPickervParam.monthCount = (curYear - yearStart) * 12 + calendar.get(Calendar.MONTH) + 1;
        tbPickervParam.defTag = "\u68072";
        tbPickervParam.isToDayOperation = true;
        tbPickervParam.numberOfDays = 2;



        // Each change replaces selectedDates with the picker's list as given; nothing here sorts
        // or copies it.
        timePicker.setParameter(tbPickervParam, new DayPickerCallback() {
            @Override
            public void onOperationValueChange(List<CalendarModel.CalendarDay> list) {
                selectedDates = list;
                LogUtils.errorTag("TimeSelectActivity","111选择时间="+list);
            }

            @Override
            public void onErrorCode(int code) {
                Log.i("aaa", "错误代号=" + code);
            }
        });
    }

    /**
     * Only the back and confirm ids are bound; any other id falls through the switch with no
     * effect.
     */
    @OnClick({R.id.img_back,R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // A null or empty selection leaves result unchanged and keeps the activity open.
                if (selectedDates != null && !selectedDates.isEmpty()){
                    // A single day gives one date. For example, year 2021, month field 2, day 5
                    // gives "2021-03-05".
                    if (selectedDates.size() == 1){
                        result = formatDate(
                                selectedDates.get(0).year,
                                selectedDates.get(0).month + 1,
                                selectedDates.get(0).day);
                    }else {
                        // For two or more days, only the first and last entries are used, and the
                        // days in between are ignored.
                        int startYear = selectedDates.get(0).year;
                        int startMonth = selectedDates.get(0).month + 1;
                        int startDay = selectedDates.get(0).day;

                        int endYear = selectedDates.get(selectedDates.size() - 1).year;
                        int endMonth = selectedDates.get(selectedDates.size() - 1).month + 1;
                        int endDay = selectedDates.get(selectedDates.size() - 1).day;

                        result = formatDateRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
                    }

                    // Receivers subscribed to this tag get the string, which is the only way the
                    // choice leaves this screen.
                    AppEventBus.postTagWithBody("time_select_callback",result);
                    finish();
                }else {
                    showToast("请选择日期");
                }

                break;
        }
    }

    /**
     * Pads month and day to two digits and prints the year as it is. For example, (2021, 3, 5)
     * gives "2021-03-05", while a month of 12 stays "12".
     */
    private String formatDate(int year, int month, int day) {
        String monthStr = month < 10 ? ("0" + month) : String.valueOf(month);
        String dayStr = day < 10 ? ("0" + day) : String.valueOf(day);
        return year + "-" + monthStr + "-" + dayStr;
    }

    // start and end dates joined by '&'
    private String formatDateRange(int startYear, int startMonth, int startDay,
                                   int endYear, int endMonth, int endDay) {
        String startMonthStr = startMonth < 10 ? ("0" + startMonth) : String.valueOf(startMonth);
        String startDayStr = startDay < 10 ? ("0" + startDay) : String.valueOf(startDay);
        String endMonthStr = endMonth < 10 ? ("0" + endMonth) : String.valueOf(endMonth);
        String endDayStr = endDay < 10 ? ("0" + endDay) : String.valueOf(endDay);
        // For example, March 5 to March 12 of 2021 gives "2021-03-05&2021-03-12".
        return startYear + "-" + startMonthStr + "-" + startDayStr + "&" + endYear + "-" + endMonthStr + "-" + endDayStr;
    }

}
