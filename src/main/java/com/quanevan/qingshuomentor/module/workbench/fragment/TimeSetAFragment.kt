/*
 * Lets the user pick open hours over eight days, using a four-column day grid and a four-column
 * hour grid filled from one flat list the presenter delivers. showTimeList stores that list,
 * treats each run of 24 beans as one day, builds a day entry per run and shows the first day's
 * hours. A day click swaps the hour grid to that day's run. Hour clicks change beans in that same
 * list, and the commit button sends only the changed ones.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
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
import app.mine.presenter.TimeSetAPresenter
import app.util.LogUtils
import app.util.TimeUtils
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder

@SuppressLint("NonConstantResourceId")
class TimeSetAFragment : MVPFragment<TimeSetAPresenter>(), TimeSetAContact.View2,
    FasterAdapter.OnItemClickListener {
    private lateinit var dayStrategy: TimeSetDayStrategy
    private lateinit var hourStrategy: TimeSetHourStrategy

    private lateinit var dayAdapter: FasterAdapter<TimeSelectBean>
    private lateinit var hourAdapter: FasterAdapter<TimeSelectBean>

    //当前数据的情况
    private var listData: List<TimeSelectBean>? = null

    //获取第page天的数据24小时
    private fun getPageList(page: Int): List<TimeSelectBean> {
        // Page k covers indices k*24 up to but not including (k+1)*24, so page 2 is beans 48..71.
        // subList is a view, so its elements are the same bean objects held in listData.
        return listData!!.subList(page * 24, (page + 1) * 24)
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Day clicks are told apart from hour clicks by which adapter raised the event, since this
        // fragment listens to both.
        if (adapter == dayAdapter) {//点击的是天
            //直接切换为item所在天的数据
            for (bean in dayAdapter.data) bean.isSelected = false
            try {
                dayAdapter.getItem(listPosition).isSelected = true
                dayAdapter.notifyDataSetChanged()
                // Day position matches page number, so the fourth day (position 3) shows beans
                // 72..95.
                val list = getPageList(listPosition)
                RecyclerUtils.replaceData(list, hourStrategy, hourAdapter)
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {//点击的是时
            try {
                //status为1时不可点击
                val bean = hourAdapter.getItem(listPosition)
                // Status 1 marks a slot that cannot be changed. Otherwise a click flips the slot
                // between status 2 (selected) and status 0.
                if (bean.status == 1) return
                if (bean.isSelected) {
                    bean.isSelected = false
                    bean.status = 0
                } else {
                    if (bean.status == 2) {//再次点击置为未选中
                        bean.isSelected = false
                        bean.status = 0
                    } else {
                        bean.isSelected = true
                        bean.status = 2
                    }
                }
                // The flag stays set even when a slot is toggled back, so that slot is still sent
                // on commit with type 1.
                bean.modifyFlag = 1
                hourAdapter.notifyItemChanged(listPosition)
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    @OnClick(R.id.bt_time_set_commit)
    fun onClick() {
        if (listData == null) return
        val map = HashMap<String, Any>()
        // The counter grows only for changed beans, so indexes have no gaps. If beans 5 and 30
        // changed with status 2 and 0, the keys are data[0].time/type=2 and data[1].time/type=1.
        var i = 0
        for (bean in listData!!) {
            if (bean.modifyFlag == 1) {
                map["data[" + i + "].time"] = bean.date
                if (bean.status == 2) {
                    //选中
                    map["data[" + i + "].type"] = 2
                } else {
                    map["data[" + i + "].type"] = 1
                }
                i++
            }
        }
        LogUtils.errorTag("查看传递参数哦~~~", Gson().toJson(map))
        // An empty map means no hour was touched since the list loaded.
        if (map.isEmpty()) {
            showToast("您还未修改时间设置")
        } else {
            showLoadingDialog("")
            presenter.submitTimeSet(map)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //widget
        requireView().findViewById<RecyclerView>(R.id.recycler_content)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_content)
            .setLayoutManager(GridLayoutManager(context, 4))
        requireView().findViewById<RecyclerView>(R.id.recycler_content)
            .addItemDecoration(DividerBuilder().build())

        requireView().findViewById<DisableRecyclerView>(R.id.recycler_content_day)
            .setHasFixedSize(true)
        requireView().findViewById<DisableRecyclerView>(R.id.recycler_content_day)
            .setLayoutManager(GridLayoutManager(context, 4))
        //adapter
        dayStrategy = TimeSetDayStrategy()
        hourStrategy = TimeSetHourStrategy()
        // Both adapters route clicks back to onItemClick, and they are attached before loading
        // starts.
        dayAdapter = FasterAdapter.Builder<TimeSelectBean>().setOnItemClickListener(this).build()
        hourAdapter = FasterAdapter.Builder<TimeSelectBean>().setOnItemClickListener(this).build()
        requireView().findViewById<DisableRecyclerView>(R.id.recycler_content_day)
            .adapter = dayAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_content).adapter = hourAdapter
        val startTime = TimeUtils.todayDateString()
        // The request spans today through the date eight days ahead. The day grid reads the first
        // eight 24-slot pages of the reply.
        val endTime = TimeUtils.formatDateFromToday(8)
        presenter.loadTimeList(startTime, endTime)
    }

    override fun showTimeList(listData: List<TimeSelectBean>) {
        this.listData = listData
        val list: MutableList<TimeSelectBean> = ArrayList()
        //每隔24小时取一天的状态
        var i = 0
        // i runs 1..8 and handles pages 0..7. The break comes after page 7 is added, giving eight
        // day entries, so the reply must hold at least 192 beans.
        while (true) {
            ++i
            val dayHours = getPageList(i - 1)
            //取当天第一个clickable为0的状态,没有则按不可点击处理
            var exist = false
            for (bean in dayHours) {
                // A day takes the date and mockTime of its first hour with clickable 0. If it has
                // none, it uses its first hour and is marked clickable 1.
                if (bean.clickable == 0) {
                    exist = true
                    list.add(TimeSelectBean(bean.date, bean.mockTime, bean.clickable, false))
                    break
                }
            }
            if (!exist) {
                list.add(TimeSelectBean(dayHours[0].date, dayHours[0].mockTime, 1, false))
            }
            if (i > 7) {
                // The first day starts selected to match the hour grid, which is loaded with page
                // 0 below.
                list[0].isSelected = true
                break
            }
        }
        RecyclerUtils.replaceData(list, dayStrategy, dayAdapter)
        val firstDayHours = getPageList(0)
        RecyclerUtils.replaceData(firstDayHours, hourStrategy, hourAdapter)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_time_set_a
    }
}
