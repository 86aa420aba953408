/*
 * Shows one user's service orders in seven status tabs, held in a ViewPager that a tab strip
 * drives, and adds a search button. start passes three extras: the tab to open first, the id that
 * every tab fragment is given, and a name used in the header. onContentViewSet builds one
 * OrderPagerFragment for each title and selects the requested tab.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.core.callback.TitledFragmentPagerAdapter
import app.mine.order.fragment.OrderPagerFragment
import app.mine.order.presenter.OrderListPresenterImpl
import app.util.ActivityNavigator
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.activity_order.*

@SuppressLint("NonConstantResourceId")
class ServiceOrderListActivity : MVPActivity<OrderListPresenterImpl>() {

    override fun layoutId(): Int = R.layout.activity_order

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        val title = intent.getStringExtra(EXTRA_TITLE)
        // With a title X, the header reads X followed by 的订单; an empty title keeps the layout's
        // own header.
        if (title != "") {
            showTitle.setTitle("$title" + "的订单")
        }
        val user_id = intent.getLongExtra(EXTRA_USER_ID, -1)
        // Titles and fragments are paired by index, so adding, removing or reordering a tab means
        // changing both arrays the same way. Each fragment gets its own status value and the same
        // user id.
        val titles = arrayOf("全部","待付款", "待确认", "待服务", "退款中", "待反馈", "已完成")
        val fragments = arrayOf(
            OrderPagerFragment().newInstance(-1,user_id),
            OrderPagerFragment().newInstance(0,user_id),
            OrderPagerFragment().newInstance(1,user_id),
            OrderPagerFragment().newInstance(2,user_id),
            OrderPagerFragment().newInstance(7,user_id),
            OrderPagerFragment().newInstance(4,user_id),
            OrderPagerFragment().newInstance(5,user_id)
        )
        viewpager.adapter = TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments)
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when the user swipes back to them.
        viewpager.offscreenPageLimit = 2
        tab_layout.setViewPager(viewpager)
        // Defaults to 0, the first tab, 全部.
        val index = intent.getIntExtra(EXTRA_INDEX, 0)
        viewpager.currentItem = index
    }

    @OnClick(R.id.img_search)
    fun onClicked() {
        ActivityNavigator.openActivity(this@ServiceOrderListActivity, OrderSearchActivity()::class.java, true)
    }

    companion object {
        const val EXTRA_INDEX = "extra_index"
        const val EXTRA_USER_ID = "extra_user_id"
        const val EXTRA_TITLE = "extra_title"

        @JvmStatic
        fun start(activity: Activity, index: Int, orderId: Long, title: String) {
            val intent = Intent()
            intent.setClass(activity, ServiceOrderListActivity()::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            intent.putExtra(EXTRA_USER_ID, orderId)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
