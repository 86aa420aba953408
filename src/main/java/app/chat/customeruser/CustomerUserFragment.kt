/*
 * Shows chat customers in three sections: online and previous lists nested inside a header view,
 * and a history list in the main recycler below that header. onViewCreated builds the three
 * adapters, with this fragment as their shared click listener, then refreshData asks the presenter
 * for each status. showCustomerUsers routes each result by its status into an adapter or, for
 * history, into a held list that only appears once its title is toggled on. Pull-to-refresh reruns
 * all three loads, and tapping any row opens a chat screen for that user.
 */
package app.chat.customeruser

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AppEventBus
import app.chat.adapter.UserOnLineStrategy
import app.chat.call.CustomerUserPresenter
import app.chat.contract.CustomerUserContact
import com.quanevan.qingshuomentor.base.MVPFragment
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.tui.PFTUITextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.common_swipe_recyclerview.*

class CustomerUserFragment : MVPFragment<CustomerUserPresenter>(), CustomerUserContact.View,
    OnRefreshListener, FasterAdapter.OnItemClickListener {

    // Main-list adapter; it also carries headerView, so the online and previous lists scroll above
    // the history rows.
    private lateinit var adapterHistory: FasterAdapter<CustomerUserBean>
    // Each strategy carries its section's status number (1, 2 or 3), the same value
    // showCustomerUsers switches on.
    private lateinit var strategyHistory: UserOnLineStrategy
    // The online and previous adapters get no binding at build time; their strategy is passed with
    // each replaceData call instead.
    private lateinit var adapterOnLine: FasterAdapter<CustomerUserBean>
    private lateinit var strategyOnLine: UserOnLineStrategy
    private lateinit var adapterPrevious: FasterAdapter<CustomerUserBean>
    private lateinit var strategyPrevious: UserOnLineStrategy

    private lateinit var headerView: View
    private lateinit var tvPrevious: PFTUITextView
    private lateinit var tvHistory: PFTUITextView
    // Latest status 3 result, null until it arrives; it reaches adapterHistory only through
    // toggleHistory.
    private var listHistory: List<CustomerUserBean>? = null
    private lateinit var viewLine: View

    companion object {
        @JvmStatic
        fun newInstance() = CustomerUserFragment().apply {
            arguments = Bundle()
        }
    }

    override fun layoutId() = R.layout.common_swipe_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        swipe_layout.setBackgroundColor(ContextCompat.getColor(
            context!!,
            R.color.white
        ))

        swipe_layout.setOnRefreshListener(this)
        swipe_layout.setEnableNestedScroll(false)
        recycler_content.setHasFixedSize(true)
        recycler_content.setLayoutManager(LinearLayoutManager(context))
        recycler_content.addItemDecoration(DividerDecoration.DividerBuilder().build())


        strategyOnLine = UserOnLineStrategy()
        strategyOnLine.status = 1

        strategyPrevious = UserOnLineStrategy()
        strategyPrevious.status = 2
        strategyHistory = UserOnLineStrategy()
        strategyHistory.status = 3

        // Inflated against recycler_content but not attached, so it takes that recycler's layout
        // params and is then added as the history adapter's header.
        headerView =
            layoutInflater.inflate(
                R.layout.view_custmer_user_header,
                recycler_content,
                false
            )

        var recyclerOnline = headerView.findViewById<DisableRecyclerView>(R.id.recycler_online)
        recyclerOnline.setHasFixedSize(true)
        recyclerOnline.setLayoutManager(LinearLayoutManager(context))

        var recyclePrevious = headerView.findViewById<DisableRecyclerView>(R.id.recycle_previous)
        recyclePrevious.setHasFixedSize(true)
        recyclePrevious.setLayoutManager(LinearLayoutManager(context))

        adapterOnLine =
            FasterAdapter.Builder<CustomerUserBean>().setOnItemClickListener(this).build()

        adapterPrevious =
            FasterAdapter.Builder<CustomerUserBean>().setOnItemClickListener(this).build()

        adapterHistory =
            FasterAdapter.Builder<CustomerUserBean>().bind(CustomerUserBean::class.java, strategyHistory)
                .setOnItemClickListener(this).addHeaderView(headerView).build()

        recyclerOnline.setAdapter(adapterOnLine)
        recyclePrevious.setAdapter(adapterPrevious)
        recycler_content.setAdapter(adapterHistory)


        viewLine = headerView.findViewById(R.id.view_line)



        tvPrevious = headerView.findViewById(R.id.tv_previous)
        tvHistory = headerView.findViewById(R.id.tv_history)
        // Both titles start unselected, so the first tap on each one expands its section.
        tvPrevious.setSelected(false)
        tvHistory.setSelected(false)
        tvPrevious.setOnClickListener { view -> togglePrevious(recyclePrevious) }
        tvHistory.setOnClickListener { view -> toggleHistory() }
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)

        refreshData()
    }

    // Reads the selection before flipping it: unselected gives VISIBLE and then selected; the next
    // tap gives GONE and unselected.
    private fun togglePrevious(recyclePrevious: DisableRecyclerView) {
        recyclePrevious.setVisibility(if (!tvPrevious.isSelected()) View.VISIBLE else View.GONE)
        tvPrevious.setSelected(!tvPrevious.isSelected())
    }

    // The selected state tracks whether history rows are showing. A later status 3 result only
    // replaces listHistory, so rows already shown stay as they are until the title is toggled off
    // and on again.
    private fun toggleHistory() {
        if (!tvHistory.isSelected()) {
            adapterHistory.setItems(listHistory, null)
        } else {
            adapterHistory.clear()
        }
        tvHistory.setSelected(!tvHistory.isSelected())
    }

    // status 1 = online users, 2 = previous users, 3 = history
    private fun refreshData() {
        // The three loads are independent; each result comes back through showCustomerUsers tagged with
        // the same status number.
        presenter.loadCustomerUsers(1)
        presenter.loadCustomerUsers(2)
        presenter.loadCustomerUsers(3)
    }

    // Each of the three results calls finishRefresh, so the refresh indicator ends when the first
    // of them arrives; a status other than 1 to 3 does nothing else.
    override fun showCustomerUsers(data: List<CustomerUserBean>, status: Int) {
        swipe_layout.finishRefresh()
        when (status) {
            1 -> {
                RecyclerUtils.replaceData(data, strategyOnLine, adapterOnLine)
                // Posts 1 when at least one user is online and 0 otherwise; for example, an empty
                // online list posts 0 and hides viewLine.
                AppEventBus.postTagWithBody("message_tab_user_point_show", if (data.isEmpty()) 0 else 1)
                viewLine.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            }
            2 -> {
                RecyclerUtils.replaceData(data, strategyPrevious, adapterPrevious)
                // An empty result hides the title, so its section cannot be expanded.
                tvPrevious.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            }
            3 -> {
                listHistory = data
                tvHistory.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    // All three adapters share this listener, so the source adapter is picked by comparing
    // references. Since the adapters are distinct objects, at most one branch runs.
    override fun onItemClick(adapter: FasterAdapter<*>, view: View, listPosition: Int) {
        if (adapter == adapterHistory) {
            // A position of -1 or one past the data end returns from the whole method, so no chat
            // screen opens for it.
            if (listPosition >= adapterHistory.getData().size || listPosition == -1) return;
            adapterHistory.getItem(listPosition).run {
                // userId is converted to Long before it is passed along with the account and
                // nickname.
                FaceUserChatActivity.start(activity, this.userId.toLong()
                    , this.imAccount
                    , this.nickname)
            }
        }
        if (adapter == adapterOnLine) {
            if (listPosition >= adapterOnLine.getData().size || listPosition == -1) return;
            adapterOnLine.getItem(listPosition).run {
                FaceUserChatActivity.start(activity, this.userId.toLong()
                    , this.imAccount
                    , this.nickname)
            }
        }
        if (adapter == adapterPrevious) {
            if (listPosition >= adapterPrevious.getData().size || listPosition == -1) return;
            adapterPrevious.getItem(listPosition).run {
                FaceUserChatActivity.start(activity, this.userId.toLong()
                    , this.imAccount
                    , this.nickname)
            }
        }
    }
}
