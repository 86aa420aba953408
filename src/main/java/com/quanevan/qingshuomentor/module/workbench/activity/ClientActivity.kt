/*
 * Shows a client list that can be searched by nickname and filtered by a day range, with
 * pull-to-refresh, leaving all loading to ClientPresenter. Typing in the search field and picking
 * a range both send the trimmed nickname and defaultDay to presenter.queryClients, then call
 * refreshData. The presenter answers through showData, showRefreshData and showClients, or through
 * the error callbacks, and these fill the adapters and end the swipe layout's refresh or load-more
 * state. ClientStrategy draws the rows and reports chat taps back to onChatClick.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import app.workbench.adapter.ClientStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.ClientBean
import app.workbench.contract2.ClientContract
import com.quanevan.qingshuomentor.module.workbench.dialog.TimeSelectDialog
import app.workbench.presenter2.ClientPresenter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.PFMTextView
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_mine_client.*

class ClientActivity : MVPActivity<ClientPresenter>(),
    ClientContract.ClientView,
    OnRefreshLoadMoreListener,
    ClientStrategy.ChatOnClickListener{

    private lateinit var strategy: ClientStrategy
    private lateinit var adapter: FasterAdapter<ClientBean>
    private lateinit var adapterHeader: FasterAdapter<ClientBean>
    // -1 is the "全部" (all) range. The value is kept between calls, so a later search reuses
    // whatever range was last picked.
    private var defaultDay: Int = -1
    private lateinit var headerView: View
    private lateinit var pfMTextView: PFMTextView
    private lateinit var tvPrevious: PFMTextView

    override fun layoutId(): Int {
        return R.layout.activity_mine_client
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        et_content.hint = "搜索客户"
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        recycler_content.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ClientActivity)
            addItemDecoration(DividerBuilder().build())
        }

        strategy = ClientStrategy()
        strategy.setChatOnClickListener(this)

        // Passing the parent with attach set to false gives the header layout params from the list
        // without adding it to the list; the list's adapter shows it as its header row.
        headerView = layoutInflater.inflate(R.layout.view_client_header, recycler_content, false)
        pfMTextView = headerView.findViewById(R.id.pf_text)
        tvPrevious = headerView.findViewById(R.id.tv_previous)

        val headerRecycleView: RecyclerView = headerView.findViewById<DisableRecyclerView>(R.id.header_recycle)
        headerRecycleView.setHasFixedSize(true)
        headerRecycleView.layoutManager = LinearLayoutManager(this)

        // The main adapter shows headerView as its first row. Its own listener goes through
        // onLoadMore to presenter.loadData, so paging can start from the adapter even while the
        // swipe layout's load-more is switched off.
        adapter = FasterAdapter.Builder<ClientBean>().addHeaderView(headerView).setListener { onLoadMore(swipe_layout) }.build()
        // adapterHeader feeds the nested list inside the header row, and showClients is the only
        // place that fills it.
        adapterHeader = FasterAdapter.Builder<ClientBean>().build()

        headerRecycleView.adapter = adapterHeader

        recycler_content.adapter = adapter

        // The first load runs before the text watcher is attached, so it does not go through
        // queryClients.
        presenter.refreshData()

        // 禁用上拉加载，开启下拉刷新
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)


        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // This runs on every keystroke and sends one query plus one refresh each time. The
                // text is read from the field rather than from charSequence, and trimmed, so "  Li
                // " is sent as "Li".
                val nickname = et_content.text.toString().trim()
                presenter.queryClients(nickname,defaultDay)
                presenter.refreshData()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    override fun startRefresh() {

    }

    override fun showData(data: MutableList<ClientBean>?) {
        swipe_layout.finishRefresh()
        // replaceData swaps the whole list and never appends.
        RecyclerUtils.replaceData(data, strategy, adapter)
        // An empty result hides the tv_previous label in the header.
        if (data!!.isEmpty()) {
            tvPrevious.visibility = View.GONE
        }
    }

    override fun showRefreshData(data: MutableList<ClientBean>?) {
        RecyclerUtils.setData(data, strategy, adapter)
        // A page with fewer than 10 rows is treated as the last one. For example, 7 rows marks the
        // end, while exactly 10 leaves load-more open.
        if (data.isNullOrEmpty() || data.size < 10) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    override fun showClients(headerList: List<ClientBean>) {
        val notEmpty = headerList.isNotEmpty()
        if (notEmpty) {
            RecyclerUtils.replaceData(headerList, strategy, adapterHeader)
            // The header rows sit inside a list that lives in the main adapter's header view, so
            // the outer adapter is notified as well to redraw that row.
            adapter.notifyDataSetChanged()
        } else {
            // When there are no header clients, only the pf_text label is hidden, and
            // adapterHeader keeps whatever rows it held before.
            pfMTextView.visibility = View.GONE
        }
    }

    override fun showError(throwable: Throwable?) {
        // A failed page load marks the adapter's load-more as failed and ends the swipe load-more
        // without success.
        adapter.loadMoreFailed()
        swipe_layout.finishLoadMore(false)
    }

    override fun showRefreshError(throwable: Throwable?) {
        swipe_layout.finishRefresh(false)
        // A failed refresh ends the pull animation and turns on the adapter's error state.
        adapter.setErrorEnabled(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onChatClick(data: ClientBean) {
        // userId is converted to Long before it is passed to the chat screen together with the IM
        // account and nickname.
        FaceUserChatActivity.start(this,data.userId.toLong(), data.imAccount, data.nickname)
    }

    @OnClick(R.id.iv_back)
    fun onViewClicked() {
        finish()
    }

    @OnClick(R.id.cl_day_filter)
    fun onClick() {
        val timeSelectDialog = TimeSelectDialog(this)
        timeSelectDialog.setTimeSelectClickListener(object : TimeSelectDialog.TimeSelectClickListener {
            override fun onTimeSelected(selectedDay: Int) {
                // The chosen range is stored first, so the query below and any later typing both
                // use it.
                defaultDay = selectedDay
                val nickname = et_content.text.toString().trim()
                presenter.queryClients(nickname,defaultDay)
                presenter.refreshData()
                // 根据 selectedDay 更新时间筛选条件
                val text = when (selectedDay) {
                    -1 -> "全部"
                    // Only -1, 7 and 30 have their own labels. Any other value, such as 90, is
                    // shown as "近三个月".
                    7 -> "近7天"
                    30 -> "近一个月"
                    else -> "近三个月"
                }
                tv_day.text = text
            }
        })
        timeSelectDialog.show()
    }
}
