/*
 * Shows one mentor's dynamic posts in a list with pull-to-refresh and load-more, and lets the user
 * warm (like) a post or open it. start() puts the mentor id in the Intent, and onContentViewSet
 * reads it back, hands it to the presenter and starts an automatic refresh. That refresh reaches
 * the presenter through onRefresh, and load-more reaches it through onLoadMore. The presenter
 * answers through the View2 callbacks, which end the refresh or load-more animation and pass the
 * list to RecyclerUtils along with the shared DynamicStrategy. A warm toggle changes the row in
 * place once the presenter's callback reports the new state.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import app.dynamic.contract.DynamicContact
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.module.dynamic.presenter.DynamicPresenterImpl
import app.dynamic.strategy.DynamicStrategy
import com.quanevan.qingshuomentor.ui.activity.LoginActivity
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout
import app.decoration.DividerDecoration.DividerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_qa_dynamic.*

class DynamicActivity : MVPActivity<DynamicPresenterImpl>(), DynamicContact.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, DynamicItemListener {
    // Left empty because loading begins in loadPageData instead.
    override fun startRefresh() {}

    companion object{
        const val EXTRA_MENTOR_USER_ID = "extra_mentor_user_id_data"

        @JvmStatic
        fun start(activity: Activity, mentorId: String){
            // An empty id returns before any Intent is built, so no screen opens from this path
            // without a mentor id.
            if(mentorId == ""){
                return
            }

            val intent = Intent(activity, DynamicActivity()::class.java)
            intent.putExtra(EXTRA_MENTOR_USER_ID, mentorId)
            activity.startActivity(intent)
            // The slide-in animation applies to the transition that startActivity has just begun.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    // Both fields stay null until onContentViewSet runs, and later callbacks reach them with !!,
    // so those callbacks rely on that setup having happened first.
    private var adapter : FasterAdapter<DynamicItemBean>? = null

    private var strategy: DynamicStrategy? = null

    override fun layoutId(): Int {
        return R.layout.activity_qa_dynamic
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this@DynamicActivity, true)
        titleToolBar.title = "动态"

        swipe_layout.setBackgroundColor(ContextCompat.getColor(context!!, R.color.dark_f8f8f8))
        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setOnLoadMoreListener(this)

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context!!)
        recycler_content.addItemDecoration(DividerBuilder().setBottomWidth(DensityUtils.DP_0_5)
            .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).setBackgroundColor(Color.WHITE).build())

        strategy = DynamicStrategy()
        strategy!!.setMineDynamicOnClickListener(this)

        // Load-more starts off in the adapter. showData and showRefreshError turn it on once the
        // first refresh ends, whether it succeeded or failed. The adapter's listener calls
        // onLoadMore on this activity.
        adapter = FasterAdapter.Builder<DynamicItemBean>()
            .setLoadMoreEnabled(false)
            .setEmptyLayout(ImageTextLayout(context).setTextResource(R.string.dynamic_mine_null).setImageRes(R.drawable.icon_dynamic_null))
            .errorView(context?.let { ImageTextLayout.createHttpFailureLayout(it) })
            .setOnItemClickListener(this)
            .setListener { onLoadMore(swipe_layout) }
            .build()
        recycler_content.adapter = adapter
        adapter!!.setOnItemClickListener(this)

        presenter.setLabel(6, false)

        // The mentor id must reach the presenter before loadPageData, because the automatic
        // refresh asks the presenter for data right away. A missing extra throws here.
        val userId = intent.getStringExtra(EXTRA_MENTOR_USER_ID)
        presenter.setMentorUserId(userId!!)

        loadPageData()
    }

    // autoRefresh shows the header and fires onRefresh. The layout's own load-more stays off, so
    // further pages are requested only through the adapter listener.
    fun loadPageData(){
        swipe_layout.autoRefresh()
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
    }

    // Ends the refresh and replaces the list contents through RecyclerUtils.replaceData.
    override fun showData(data: MutableList<DynamicItemBean?>?) {
        adapter!!.setLoadMoreEnabled(true)

        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(data, strategy, adapter!!)
    }

    override fun showConfirmDialog(msg: String, userId: String) {}

    override fun showRefreshData(data: MutableList<DynamicItemBean?>?) {
        RecyclerUtils.setData(data, strategy, adapter!!)

        // A null or empty page ends with no-more-data, so the footer stops asking. Any other page
        // only ends the current load.
        if(data == null || data.isEmpty()){
            swipe_layout.finishLoadMoreWithNoMoreData()
        }else{
            swipe_layout.finishLoadMore()
        }
    }

    // Marks the load-more as failed and switches the adapter to its error view.
    override fun showError(throwable: Throwable?) {
        swipe_layout.finishLoadMore(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun showRefreshError(throwable: Throwable?) {
        adapter!!.setLoadMoreEnabled(true)

        swipe_layout.finishRefresh(false)
        adapter!!.setErrorEnabled(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshData()
    }

    // Reads the row from the adapter at listPosition and opens its detail screen.
    override fun onItemClick(adapters: FasterAdapter<*>?, view: View?, listPosition: Int) {
        //to dynamic detail
        DynamicDetailActivity.start(this@DynamicActivity, (adapter!!.getItem(listPosition) as DynamicItemBean), 2)
    }

    override fun onItemPraise(data: DynamicItemBean, position: Int) {
        // Warming requires login. A guest is sent to the login prompt and nothing is changed.
        if(!App.isLoggedIn()){
            LoginActivity.showLoginRequired(this)
            return
        }

        // Passes the post's current warm state. The callback receives the new state and updates
        // only the row at position.
        presenter.switchWarm(data.id, data.isHasWarm) {
            updateWarmState(this, position, it)
        }
    }

    override fun intentChatPage(data: UserSigBean) {

    }

    override fun onItemClick(data: DynamicItemBean, position: Int) {
        // Opens the topic list for the adapter item at position, not for the data argument.
        TopicListActivity.start(this@DynamicActivity, adapter!!.getItem(position) as DynamicItemBean)
    }

    override fun onItemShare(data: DynamicItemBean, position: Int) {}

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)

        // When an event tagged "dynamic_new" arrives, the list reloads from the first page through
        // another automatic refresh.
        if(event.tag == "dynamic_new"){
            this.loadPageData()
        }
    }

    // Warming adds 1 to warmNum and puts the current user at the head of warms. Un-warming
    // subtracts 1 and drops the current user's entry. For example, 3 becomes 4, then back to 3.
    private fun updateWarmState(activity: DynamicActivity, i: Int, isWarm: Boolean) {
        val adapter = activity.adapter
        val bean = adapter!!.getItem(i)
        if (isWarm) {
            bean.warmNum = bean.warmNum + 1
            bean.warms.add(0, DynamicWarmItemBean(App.currentUser.getUserId(), App.currentUser.getAvatar()))
        } else {
            bean.warmNum = bean.warmNum - 1
            bean.warms?.removeAll { it.userId == App.currentUser.getUserId() }
        }

        // Storing the new state means the next tap passes the updated value to switchWarm.
        bean.isHasWarm = isWarm
        // Redraws only this row, so the rest of the list keeps its state.
        activity.adapter!!.notifyItemChanged(i)

    }
}
