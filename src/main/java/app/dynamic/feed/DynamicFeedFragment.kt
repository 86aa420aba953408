/*
 * Shows a paged feed of dynamic items in a pull-to-refresh list and sends user actions on them to
 * the presenter or to other screens. onViewCreated wires the swipe layout, adapter and endless
 * scroll listener, then starts a refresh. Refresh results come back through showData or
 * showRefreshError, and later pages come back through showRefreshData or showError. The adapter,
 * strategy and scroll listener are created once in onViewCreated, and the other methods
 * dereference them, so they must not run before it. Warm toggles patch the adapter's item in
 * place, and bus events can restart the feed from the top.
 */
package app.dynamic.feed

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Event
import app.core.callback.BaseMvpFragment
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import app.dynamic.presenter.DynamicFeedPresenter
import app.dynamic.strategy.DynamicStrategy
import app.recycler.adapter.FasterAdapter
import app.util.DensityUtils
import app.util.EndlessScrollListener
import app.util.ShimmerUtils
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.ui.dialog.CommonMessageDialog
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class DynamicFeedFragment : BaseMvpFragment<DynamicFeedPresenter>(), DynamicContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {


    // Hidden once the first refresh ends, whether it succeeds in showData or fails in
    // showRefreshError.
    lateinit var skeletonScreen: RecyclerViewSkeletonScreen

    // Nullable but force-unwrapped everywhere, so it is only valid between onViewCreated and the
    // view's teardown.
    private var adapter: FasterAdapter<DynamicItemBean>? = null

    // Passed with each batch of items to RecyclerUtils, and given this fragment as its listener
    // for per-item actions.
    private var strategy: DynamicStrategy? = null

    override fun getLayoutId(): Int {
        return R.layout.common_swipe_recyclerview
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)
        recycler_content.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(context!!)
        recycler_content.layoutManager = linearLayoutManager
        recycler_content.addItemDecoration(
            DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .setBackgroundColor(Color.WHITE)
                .build()
        )
        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)
        // Empty display starts disabled so the empty layout cannot flash before the first result
        // arrives; showData and showRefreshError switch it on.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .emptyEnabled(false)
            .setEmptyLayout(
                ImageTextLayout(context)
                    .setTextResource(R.string.dynamic_mine_null)
                    .setImageRes(R.drawable.icon_dynamic_null)
            )
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .build()
        recycler_content.adapter = adapter
        adapter!!.setOnItemClickListener(this)

        // Runs before resetSwipeLayout so the presenter's label is set before the automatic
        // refresh calls refreshData.
        presenter.setLabel(0, true)

        // Starts the first load and turns off pull-up loading, so later pages come from the scroll
        // listener below.
        resetSwipeLayout()
        // Kept in endless so onRefresh can reset its page count.
        recycler_content.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                presenter.loadData()
            }
        }.also { endless = it })


        skeletonScreen = ShimmerUtils.buildShimmer(
            recycler_content,
            adapter,
            R.layout.view_skeleton_dynamic_new
        )
    }

    // A failed later page marks load-more as failed but leaves the items already shown.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.loadMoreFailed()
    }

    // A failed refresh ends the refresh as unsuccessful and enables the empty and error views in
    // the adapter, in place of the list.
    override fun showRefreshError(throwable: Throwable?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh(false)
        adapter!!.setErrorEnabled(true)
        skeletonScreen.hide()
    }

    // Handles later pages: a null or empty batch ends loading with no more data, and any other
    // batch ends loading normally.
    override fun showRefreshData(items: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(items, strategy, adapter!!)
        if (items.isNullOrEmpty()) {
            swipe_layout.finishLoadMoreWithNoMoreData()
        } else {
            swipe_layout.finishLoadMore()
        }
    }

    // Handles a refresh result by replacing the adapter's items, then removes the skeleton.
    override fun showData(items: MutableList<DynamicItemBean?>?) {
        adapter!!.setEmptyEnabled(true)
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(items, strategy, adapter!!)
        skeletonScreen.hide()
    }

    override fun onItemClick(
        adapters: FasterAdapter<*>?,
        view: View?,
        listPosition: Int
    ) {
        // The item is looked up by list position in this fragment's adapter, not through the
        // adapters argument.
        DynamicDetailActivity.start(activity!!, adapter!!.getItem(listPosition), 2)
    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {
        TopicListActivity.start(activity, adapter!!.getItem(position))
    }

    // userId is converted to Long because the chat screen takes a numeric id.
    override fun intentChatPage(data: UserSigBean) {
        FaceUserChatActivity.start(
            activity,
            data.userId.toLong(),
            data.imAccount,
            data.nickname
        )
    }

    // Passes the current warm state so the presenter can toggle it; the callback then patches the
    // row locally with the new state.
    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        presenter.switchWarm(
            data.id,
            data.isHasWarm
        ) { isAdd: Boolean -> updateWarmState(position, isAdd) }
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {
        // Unlike showConfirmDialog, a share calls deductionIntegral directly with the item owner's
        // id and no confirmation step.
        presenter.deductionIntegral(
            data.userId.toString(),
            true
        )
    }

    // Keeps the local item in step after a warm toggle without reloading. The add branch puts the
    // current user's entry at index 0, and the remove branch drops the current user's entries
    // wherever they are.
    private fun updateWarmState(position: Int, isAdd: Boolean) {
        val dynamicItemBean = adapter!!.getItem(position)
        if (isAdd) {
            dynamicItemBean.warmNum += 1
            if (dynamicItemBean.warms == null)
                dynamicItemBean.warms = ArrayList<DynamicWarmItemBean>()
            dynamicItemBean.warms.add(
                0,
                DynamicWarmItemBean(
                    App.currentUser.userId,
                    App.currentUser.avatar
                )
            )
        } else {
            dynamicItemBean.warmNum -= 1
            dynamicItemBean.warms?.removeAll { it.userId == App.currentUser.userId }
        }
        dynamicItemBean.isHasWarm = isAdd
        adapter!!.notifyItemChanged(position)
    }

    // autoRefresh ends up in onRefresh, which resets paging before asking the presenter for the
    // first page.
    fun resetSwipeLayout() {
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // "dynamic_new" also turns pull-up loading off again. "refresh_DISCUSSION" scrolls to the
        // top first so the refreshed list is seen from its first item.
        if ("dynamic_new" == event.tag) {
            resetSwipeLayout()
        } else if ("refresh_DISCUSSION" == event.tag) {
            recycler_content.scrollToPosition(0)
            swipe_layout.autoRefresh()
        }
    }

    // The scroll listener counts from the list as it was: a refresh starts both again at page 1.
    private var endless: EndlessScrollListener? = null
    override fun onRefresh(refreshLayout: RefreshLayout) {
        endless?.resetState()
        presenter.refreshData()
    }

    // Pull-up loading is switched off in resetSwipeLayout, so pages normally arrive through the
    // scroll listener instead.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    // userId is kept by the button listener and handed to the presenter only on confirm.
    override fun showConfirmDialog(
        msg: String,
        userId: String
    ) {
       val dialog=CommonMessageDialog.Builder(context)
            .setTitle("温馨提示")
            .setSubTitle(msg)
            .setConfirmText("确定")
            .setCancelText("取消")
            .build()
        dialog.setListener(DeleteConfirmListener(dialog,this,userId))
        dialog.show()
    }

    // Holds the dialog, the fragment and the id so the buttons can act without capturing other
    // state. Cancel dismisses the dialog, and confirm calls deductionIntegral with userId.
    private class DeleteConfirmListener(private val dialog: CommonMessageDialog, private val fragment: DynamicFeedFragment,private val userId:String): CommonMessageDialog.ButtonClickListener{
        override fun onConfirm() {
          fragment.presenter.deductionIntegral(userId,true)
        }

        override fun onCancel()= dialog.dismiss()

    }
}
