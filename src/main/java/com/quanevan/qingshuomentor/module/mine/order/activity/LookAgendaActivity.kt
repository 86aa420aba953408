/*
 * Shows the agenda records of one order in a list and routes taps on a record to the scheduling or
 * consult-record screens. onContentViewSet reads the order id from the intent and asks the
 * presenter for the agenda. The presenter answers through showAgenda, which fills the summary line
 * and replaces the adapter's rows, binding them with lookAgendaStrategy. The strategy reports row
 * taps back through the three listener methods, which find the tapped record by adapter position.
 * The agenda is fetched again on every resume, so changes made on the screens opened from here
 * show when the user returns.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaBean
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaRecordBean
import app.mine.order.contacts.LookAgendaContact
import app.mine.order.presenter.LookAgendaPresenterImpl
import app.mine.order.item.LookAgendaStrategy
import app.util.DensityUtils
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

class LookAgendaActivity : MVPActivity<LookAgendaPresenterImpl>(),
    LookAgendaContact.View, LookAgendaStrategy.LongAgendaOnClickListener {

    override fun layoutId(): Int = R.layout.activity_look_agenda

    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView

    @BindView(R.id.tv_show_count)
    lateinit var showCount: TextView

    private lateinit var lookAgendaStrategy: LookAgendaStrategy
    private lateinit var adapter: FasterAdapter<AgendaRecordBean>
    /**
     * Stays -1 until onContentViewSet reads the extra, and also stays -1 when the extra is absent;
     * while it is -1, every tap handler ignores the tap.
     */
    var orderId: Long = -1

    private fun loadPageData() {
        presenter.loadAgenda(orderId)
    }

    /**
     * Opens the appointment screen with the order id and the tapped record's id; onModifyTime does
     * exactly the same.
     */
    override fun onSelectTime(position: Int) {
        if (orderId != -1L) {
            val item = adapter.getItem(position)
            TimeAppointmentActivity.start(
                this@LookAgendaActivity,
                orderId,
                item.id
            )
        }
    }

    override fun onRecordConsult(position: Int) {
        if (orderId != -1L) {
            val item = adapter.getItem(position)
            // Only the record id, converted to Long, is passed on; here the order id serves only
            // as the guard.
            SubmitConsultRecordActivity.start(this, item.id.toLong())
        }
    }

    override fun onResume() {
        super.onResume()
        loadPageData()
    }

    override fun onModifyTime(position: Int) {
        if (orderId != -1L) {
            val item = adapter.getItem(position)
            TimeAppointmentActivity.start(this@LookAgendaActivity, orderId, item.id)
        }
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        recyclerContent.addItemDecoration(DividerDecoration.DividerBuilder()
            .setColor(ContextCompat.getColor(this, R.color.dark_f0f0f0))
            .setBottomWidth(DensityUtils.dpToPx(1f))
            .build())
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(context)
        // The strategy and its listener must be set up before showAgenda runs, because showAgenda
        // hands the strategy to RecyclerUtils to bind the rows.
        lookAgendaStrategy = LookAgendaStrategy().apply {
            setOnClickListener(this@LookAgendaActivity)
        }
        adapter = FasterAdapter.Builder<AgendaRecordBean>().build()
        recyclerContent.adapter = adapter
        orderId = intent.getLongExtra(EXTRA_ORDER_ID, -1L)
        showLoadingDialog("")
        loadPageData()
    }

    override fun showAgenda(bean: AgendaBean) {
        // Renders as "共X次，已咨询Y次": X is the order's total consult count and Y is how many have been
        // consulted so far.
        showCount.text = "共${bean.consultCount}次，已咨询${bean.orderedCount}次"
        val list = bean.recordList
        RecyclerUtils.replaceData(list, lookAgendaStrategy, adapter)
    }

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"

        fun start(activity: Activity, orderId: Long) {
            val intent = Intent()
            intent.setClass(activity, LookAgendaActivity()::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
