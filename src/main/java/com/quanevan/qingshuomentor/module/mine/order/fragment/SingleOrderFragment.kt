/*
 * Shows one user's service orders in a pull-to-refresh list and sends each order action to another
 * screen or dialog. onViewCreated sets up the refresh layout, the adapter and a
 * MentorServiceStrategy, hands the user id to the presenter, then starts an automatic refresh. The
 * presenter answers through showData and showRefreshError for refreshes, and through
 * showRefreshData and showError for load-more pages. Refresh gestures, load-more requests and the
 * "order_content_change" event all call back into the presenter. Item taps and strategy callbacks
 * open other activities, and order confirmation goes through OrderHandlerDialog before
 * presenter.confirmOrder.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.mine.order.activity.HandleRefundActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.LookAgendaActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.ModifyPriceActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.SubmitConsultRecordActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo
import app.mine.order.contacts.OrderPagerContacts
import com.quanevan.qingshuomentor.module.mine.order.dialog.OrderHandlerDialog
import com.quanevan.qingshuomentor.module.mine.order.presenter.SingleOrderPresenterImpl
import app.mine.order.item.MentorServiceStrategy
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.util.Objects

@SuppressLint("NonConstantResourceId")
class SingleOrderFragment : MVPFragment<SingleOrderPresenterImpl>(), OrderPagerContacts.View2,
    OnRefreshListener,
    OnLoadMoreListener,
    FasterAdapter.OnItemClickListener,
    MentorServiceStrategy.MentorOrderActionListener {

    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.swipe_layout)
    lateinit var swipeLayout: SmartRefreshLayout

    /**
     * Stays null until onViewCreated, and the view callbacks use it with !!, so none of them may
     * run before the view exists.
     */
    private var adapter: FasterAdapter<OrderInfo>? = null
    private var mentorServiceStrategy: MentorServiceStrategy? = null

    /**
     * Only the "order_content_change" tag reloads the list, and any other event is ignored.
     */
    override fun onEventReceived(event: Event<*>) {
        if (event.tag == "order_content_change") {
            presenter.refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeLayout.setBackgroundColor(resources.getColor(R.color.dark_f8f8f8))
        // This fragment is both listeners, so each registration names the one it means
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setOnLoadMoreListener(this)
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(context)
        // The strategy is passed to RecyclerUtils whenever rows are filled, and its action
        // callbacks come back to this fragment through the listener.
        mentorServiceStrategy = MentorServiceStrategy()
        mentorServiceStrategy!!.setListener(this)
        // The adapter's own load-more trigger forwards to onLoadMore. It starts disabled and is
        // enabled only once a refresh returns data or fails, so paging cannot run before the first
        // page.
        val builder = FasterAdapter.Builder<OrderInfo>()
            .setListener { onLoadMore(swipeLayout) }
            .setLoadMoreEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.mine_order_null)
                    .setImageRes(R.drawable.icon_follow_null)
            )
        adapter = builder
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recyclerContent.adapter = adapter
        // The user id is read from the arguments set by newInstance, and is -1 if the key is
        // absent. The !! throws if the fragment has no arguments at all.
        presenter.prepare(
            -999,
            arguments!!.getLong(ARG_USER_ID, -1)
        )
        // autoRefresh leads to onRefresh and so to presenter.refreshData. Load-more on the refresh
        // layout is then disabled, which leaves paging to the adapter.
        swipeLayout.autoRefresh()
        swipeLayout.setEnableLoadMore(false)
        swipeLayout.setEnableRefresh(true)
    }

    override fun layoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    /**
     * Result of a refresh: it ends the refresh animation and replaces every row with the new list.
     */
    override fun showData(data: List<OrderInfo>?) {
        adapter!!.setLoadMoreEnabled(true)
        swipeLayout.finishRefresh()
        RecyclerUtils.replaceData(data, mentorServiceStrategy, adapter!!)
    }

    override fun startRefresh() {}
    /**
     * Result of a load-more request: the rows are set through RecyclerUtils.setData. A null or
     * empty page marks the end of the data, so no further load-more is offered.
     */
    override fun showRefreshData(data: List<OrderInfo>?) {
        RecyclerUtils.setData(data, mentorServiceStrategy, adapter!!)
        if (data != null && !data.isEmpty()) {
            swipeLayout.finishLoadMore()
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * A failed load-more ends the footer animation as unsuccessful and puts the adapter into its
     * load-more-failed state.
     */
    override fun showError(throwable: Throwable?) {
        swipeLayout.finishLoadMore(false)
        adapter!!.loadMoreFailed()
    }

    /**
     * A failed refresh turns on the adapter's error view, which is the HTTP-failure layout built
     * in onViewCreated.
     */
    override fun showRefreshError(throwable: Throwable?) {
        adapter!!.setLoadMoreEnabled(true)
        swipeLayout.finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    /**
     * The row is looked up through this fragment's adapter, not the adapter parameter. The cast
     * throws if that item is not an OrderInfo.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        val orderInfo = this.adapter!!.getItem(listPosition) as OrderInfo
        ServiceOrderDetailsActivity.start(Objects.requireNonNull(activity!!), orderInfo.id)
    }

    override fun viewSchedule(orderId: Long) {
        LookAgendaActivity.start(Objects.requireNonNull(activity!!), orderId)
    }

    override fun modifyPrice(orderId: Long) {
        ModifyPriceActivity.start(Objects.requireNonNull(activity!!), orderId)
    }

    override fun requestFeedback(orderId: Long) {
        ServiceOrderDetailsActivity.start(activity!!, orderId)
    }

    override fun handleRefund(orderId: Long) {
        HandleRefundActivity.start(Objects.requireNonNull(activity!!), orderId)
    }

    /**
     * The dialog is built with mode 2. Only its feedback button does anything here, and it opens
     * the consult-record form for this record id.
     */
    override fun submitConsultRecord(consultationRecordId: Long) {
        val dialog = OrderHandlerDialog(activity!!, 0, 2)
        dialog.setOrderHandlerClickListener(object : OrderHandlerDialog.OrderHandlerClickListener {
            override fun onConfirm() {}
            override fun onFeedback() {
                SubmitConsultRecordActivity.start(activity!!, consultationRecordId)
            }
        })
        dialog.show()
    }

    /**
     * The dialog is built with mode 1 and the isSubmitOrder flag. Confirming shows a loading
     * dialog before asking the presenter to confirm the order.
     */
    override fun confirmOrder(orderId: Long, isSubmitOrder: Int) {
        val dialog = OrderHandlerDialog(
            activity!!, isSubmitOrder, 1
        )
        dialog.setOrderHandlerClickListener(object : OrderHandlerDialog.OrderHandlerClickListener {
            override fun onFeedback() {}
            override fun onConfirm() {
                showLoadingDialog("")
                presenter.confirmOrder(orderId)
            }
        })
        dialog.show()
    }

    companion object FACTORY {
        const val ARG_USER_ID: String = "user_id"

        /**
         * Stores the student id under ARG_USER_ID. onViewCreated reads it back and passes it to
         * presenter.prepare.
         */
        fun newInstance(studentId: Long): SingleOrderFragment {
            val args = Bundle()
            args.putLong(ARG_USER_ID, studentId)
            val fragment = SingleOrderFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
