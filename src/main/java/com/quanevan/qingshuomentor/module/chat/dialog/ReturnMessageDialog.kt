/*
 * Shows a dialog that lists quick-reply messages fetched from the server, where only one message
 * can be selected at a time. onContentViewSet sets up the list and starts the request. A
 * successful response preselects the first record and fills the adapter. Item taps move the
 * selection by changing each item's check flag. The reply button passes the checked item to the
 * listener, back is forwarded to the listener, and the delete icon closes the dialog.
 */
package com.quanevan.qingshuomentor.module.chat.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import app.chat.adapter.ReturnMessageStrategy
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBase
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import kotlinx.android.synthetic.main.dialog_return_message.*

/**
 * 描述：返回 消息dialog
 */
class ReturnMessageDialog(context: Context) : BaseDialog(context), FasterAdapter.OnItemClickListener {

    // The check flags on this adapter's items are the only selection state, and the reply button
    // reads them.
    private lateinit var adapter: FasterAdapter<FastMessageBean>
    // The back and reply buttons dereference this with !!, so it must be set before either is
    // tapped.
    var onClick: ReturnMessageOnClickListener? = null
    private lateinit var strategy: ReturnMessageStrategy

    override fun onContentViewSet() {
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(context)
        strategy = ReturnMessageStrategy()
        adapter = FasterAdapter.Builder<FastMessageBean>().setOnItemClickListener(this).build()
        recycler_content.adapter = adapter
        loadFastMessages()
    }

    @OnClick(R.id.tv_back, R.id.img_del, R.id.tv_reply)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                onClick!!.onBack()
            }
            R.id.img_del -> {
                dismiss()
            }
            R.id.tv_reply ->{
                // The loop returns after the first checked item, so reply fires at most once per
                // tap. If no item is checked, which happens when the list is empty, nothing
                // happens.
                adapter.getData().forEach {
                    if (it.check) {
                        onClick!!.onReply(it)
                        return
                    }
                }
            }
        }
    }

    // Requests page 1 with up to 100 entries, system messages included. Errors are swallowed, so
    // on failure the list simply stays empty.
    private fun loadFastMessages() {
        val map = HashMap<String, Any>()
        map["thisPage"] = 1
        map["limit"] = 100
        map["showSystem"] = true
        RetrofitClient.getApiCompat().getFastMessage(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .subscribe(object : CompatResponseObserver<FastMessageBase>() {
                override fun onSuccess(data: FastMessageBase, msg: String) {
                    bindRecords(data.records)
                }

                override fun onError(e: Throwable) {
                }

                override fun onFinish() {
                }
            })
    }

    private fun bindRecords(data: List<FastMessageBean>) {
        // 默认选中第一条
        data.firstOrNull()?.check = true
        RecyclerUtils.replaceData(data, strategy, adapter)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_return_message
    }

    // Sets the listener only if none is set yet, so later calls are ignored. The public property
    // itself can still be assigned directly.
    fun setFastMessageOnClickListener(onClickListener: ReturnMessageOnClickListener) {
        if (this.onClick == null) {
            this.onClick = onClickListener
        }
    }

    // Clears every flag and then checks the tapped row, so exactly one item ends up selected. For
    // example, tapping row 2 while row 0 is checked leaves only row 2 true. notifyDataSetChanged
    // redraws all rows so the old highlight disappears.
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, position: Int) {
        this.adapter.let {
            it.getData().forEach {
                it.check = false
            }
            it.getItem(position).check = true
            it.notifyDataSetChanged()
        }
    }

    interface ReturnMessageOnClickListener {
        fun onBack()
        fun onReply(bean: FastMessageBean)
    }
}
