package app.mine.order.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.mine.order.activity.HandleRefundActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.LookAgendaActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.ModifyPriceActivity
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo
import app.mine.order.contacts.OrderPagerContacts
import com.quanevan.qingshuomentor.module.mine.order.dialog.OrderHandlerDialog
import app.mine.order.presenter.OrderPagerPresenterImpl
import app.mine.order.item.MentorServiceStrategy
import app.util.ShimmerUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

@SuppressLint("NonConstantResourceId")
class OrderPagerFragment : MVPFragment<OrderPagerPresenterImpl>(), OrderPagerContacts.View2,
    OnRefreshListener,
    OnLoadMoreListener, FasterAdapter.OnItemClickListener, MentorServiceStrategy.MentorOrderActionListener {

    private var status: Int = 0

    private var userId: Long = -1

    private lateinit var adapter: FasterAdapter<OrderInfo>

    private lateinit var mentorServiceStrategy: MentorServiceStrategy

    private lateinit var skeletonScreen: RecyclerViewSkeletonScreen

    override fun layoutId(): Int = R.layout.common_swipe_recyclerview

    override fun startRefresh() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was built without getInstance. A missing user id
        // yields 0 here, not -1.
        status = arguments!!.getInt(STATUS_KEY)
        userId = arguments!!.getLong(USER_ID_KEY)
        // The first load is requested before the list views are configured. Results arrive through
        // the presenter callbacks below.
        presenter.prepare(status, userId)

        swipe_layout.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context)

        mentorServiceStrategy = MentorServiceStrategy()
        mentorServiceStrategy.setListener(this)

        // The empty view stays disabled until the first refresh answers, so an empty list is not
        // shown as "no orders" while loading. onRefreshSuccess and onRefreshFailure turn it on.
        adapter = FasterAdapter.Builder<OrderInfo>()
                .emptyEnabled(false)
                .setEmptyLayout(
                    ImageTextLayout(context).setTextResource(R.string.mine_order_null)
                        .setImageRes(R.drawable.icon_follow_null)
                )
                .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
                .setOnItemClickListener(this)
                .setListener { onLoadMore(swipe_layout) }
                .build()
        recycler_content.adapter = adapter
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)

        // The skeleton is built from recycler_content and the adapter, so it must come after the
        // adapter is attached. skeletonScreen.hide() runs on both refresh outcomes.
        skeletonScreen = ShimmerUtils.buildShimmer(recycler_content, adapter, R.layout.view_skeleton_order)
    }

    // This builds and returns a new fragment. The receiver's own state is not used.
    fun newInstance(status: Int, userId: Long): OrderPagerFragment {
        val args = Bundle()
        args.putInt(STATUS_KEY, status)
        args.putLong(USER_ID_KEY, userId)
        val fragment = OrderPagerFragment()
        fragment.arguments = args
        return fragment
    }

    companion object {
        const val STATUS_KEY = "status"

        const val USER_ID_KEY = "user_id"
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun viewSchedule(orderId: Long) {
        LookAgendaActivity.start(activity!!, orderId)
    }

    override fun modifyPrice(orderId: Long) {
        ModifyPriceActivity.start(activity!!, orderId)
    }

    override fun requestFeedback(orderId: Long) {
        ServiceOrderDetailsActivity.start(activity!!, orderId)
    }

    override fun handleRefund(orderId: Long) {
        HandleRefundActivity.start(activity!!, orderId)
    }

    override fun submitConsultRecord(consultationRecordId: Long) {
        // A dialog with 0 and 2 is used for consult records. Only its feedback button acts,
        // through SubmitConsultListener.
        val dialog = OrderHandlerDialog(activity!!, 0, 2)
        dialog.setOrderHandlerClickListener(SubmitConsultListener(consultationRecordId, this))
        dialog.show()
    }

    // An "order_content_change" tag refreshes every tab. A confirm-order refresh only reaches tabs
    // whose status is -1 or 1.
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "order_content_change" -> {
                presenter.refreshData()
            }
            "mine_order_refresh_confirm_order" -> {
                if (status == -1 || status == 1) {
                    presenter.refreshData()
                }
            }
            else -> {
            }
        }
    }

    // Both the empty and error views are enabled so a failed first load shows the failure layout
    // instead of a blank list.
    override fun showRefreshError(throwable: Throwable?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter.setErrorEnabled(true)
        skeletonScreen.hide()
    }

    // A null page counts as empty, which takes the else branch.
    override fun showRefreshData(data: List<OrderInfo>?) {
        RecyclerUtils.setData(data, mentorServiceStrategy, adapter)
        if (data?.isNotEmpty() == true) {
            swipe_layout.finishLoadMore()
        } else {
            swipe_layout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun showData(data: List<OrderInfo>?) {
        adapter.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, mentorServiceStrategy, adapter)
        skeletonScreen.hide()
    }

    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter.loadMoreFailed()
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // This assumes every adapter item at listPosition is an OrderInfo. Otherwise the cast
        // throws.
        val item = this.adapter.getItem(listPosition) as OrderInfo
        ServiceOrderDetailsActivity.start(activity!!, item.id)
    }

    // isSubmitOrder is passed to the dialog unchanged. Only confirm triggers loadOrders, and
    // feedback does nothing.
    override fun confirmOrder(orderId: Long, isSubmitOrder: Int) {
        val dialog = OrderHandlerDialog(activity!!, isSubmitOrder, 1)
        dialog.setOrderHandlerClickListener(object : OrderHandlerDialog.OrderHandlerClickListener {
            override fun onConfirm() {
                showLoadingDialog("")
                presenter.confirmOrder(orderId)
            }

            override fun onFeedback() {

            }
        })
        dialog.show()
    }
}
