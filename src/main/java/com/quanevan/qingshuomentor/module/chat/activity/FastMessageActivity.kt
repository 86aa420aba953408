/*
 * Lists the user's quick replies, lets the user add, edit or delete their own, and keeps system
 * replies at the top where they cannot be edited or deleted. Each time the screen resumes, it
 * shows a loading dialog and asks the presenter for the list. Because of this, returning from
 * FastMessageEditActivity reloads the data. showFastMessages reorders the result and replaces the
 * adapter contents through the strategy. The strategy reports edit and delete taps back to onEdit
 * and onDelete.
 */
package com.quanevan.qingshuomentor.module.chat.activity

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean

import app.chat.adapter.FastMessageStrategy
import app.chat.call.FastMessagePresenter
import app.chat.contract.FastMessageContact
import app.decoration.DividerDecoration.DividerBuilder
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.util.DensityUtils
import app.util.StatusBarUtils

/**
 * Description:快捷回复
 */
@SuppressLint("NonConstantResourceId")
class FastMessageActivity : MVPActivity<FastMessagePresenter>(), FastMessageContact.View,
    FastMessageStrategy.FastMessageOnClickListener {

    /**
     * Binds each reply row and calls onEdit or onDelete on this activity when a row is tapped.
     */
    private lateinit var strategy: FastMessageStrategy
    private lateinit var adapter: FasterAdapter<FastMessageBean>

    override fun layoutId() = R.layout.activity_fast_message

    public override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager =
            LinearLayoutManager(context)
        //分割线样式
        findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(DividerBuilder()
            .setBottomWidth(DensityUtils.DP_0_5)
            .setBottomOffsetLeft(DensityUtils.DP_16)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.dark_eaeaea))
            .build())

        // Edit mode is on for every row. onDelete filters out system replies.
        strategy = FastMessageStrategy().apply {
            editStatus = true
            setFastMessageOnClickListener(this@FastMessageActivity)
        }
        adapter = FasterAdapter.Builder<FastMessageBean>().build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
    }

    /**
     * Passing null to the editor marks this as a new reply, unlike onEdit, which passes the tapped
     * bean. The list picks up the change in onResume when the user returns.
     */
    @OnClick(R.id.ll_edit)
    fun onClick() {
        //添加新的快捷回复
        FastMessageEditActivity.start(this, null)
    }

    /**
     * onResume also runs right after the screen is first created, so this is both the first load
     * and the reload after an add or edit.
     */
    public override fun onResume() {
        super.onResume()
        showLoadingDialog("")
        presenter.loadFastMessages()
    }

    /**
     * Splits the rows by the system flag while keeping the original order within each group. For
     * example, [A(0), B(1), C(0)] becomes [B, A, C].
     */
    override fun showFastMessages(data: List<FastMessageBean>) {
        val common: MutableList<FastMessageBean> = ArrayList()
        val system: MutableList<FastMessageBean> = ArrayList()
        val temp: MutableList<FastMessageBean> = ArrayList()

        data.forEach { bean ->
            if (bean.system == 1) {
                system.add(bean)
            } else {
                common.add(bean)
            }
        }
        //将系统快捷回复添加到第一项
        temp.addAll(system)
        temp.addAll(common)
        // replaceData is used because every call carries the full list, so adding the rows would
        // duplicate them.
        RecyclerUtils.replaceData(temp, strategy, adapter)
    }

    /**
     * Only the user's own replies reach the presenter, and the id is sent as a string.
     */
    override fun onDelete(data: FastMessageBean) {
        //系统快捷回复不处理
        if (data.system == 1) return

        showLoadingDialog("")
        presenter.deleteFastMessage(data.id.toString())
    }

    /**
     * Passes the tapped bean so the editor works on this reply rather than creating a new one.
     */
    override fun onEdit(data: FastMessageBean) {
        //系统、快捷回复点击不跳转
        if (data.system == 1) return

        //点击编辑当前的快捷回复
        FastMessageEditActivity.start(this, data)
    }

}
