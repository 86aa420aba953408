/*
 * Shows two rocket counts and a three-tab pager of record lists. onContentViewSet builds the tab
 * titles and the fragments in matching order, attaches them to the ViewPager and the sliding tab
 * bar, and then asks the presenter for the detail, which comes back through showRocketDetail.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.quanevan.qingshuomentor.R
import app.core.callback.TitledFragmentPagerAdapter
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.workbench.bean.RocketDetailBean
import app.workbench.contract2.RocketDetailContract
import com.quanevan.qingshuomentor.module.workbench.fragment.RockDetailFragment
import app.workbench.presenter2.RocketDetailPresenter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.PFMTextView

/**
 * description :火箭详情
 *
 */
@SuppressLint("NonConstantResourceId")
class RockDetailActivity : MVPActivity<RocketDetailPresenter>(), RocketDetailContract.RocketDetailView {

    /**
     * Writes the seven-day count and the overall count into their text views as plain numbers.
     */
    override fun showRocketDetail(data: RocketDetailBean) {
        findViewById<PFMTextView>(R.id.tv_seven_day).text = data.sevenNum.toString()
        findViewById<PFMTextView>(R.id.tv_all_day).text = data.maxNum.toString()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {

        //设置透明背景
        StatusBarUtils.setTranslucent(this, true)

        val title = ArrayList<String>()
        title.add("全部记录")
        title.add("已获得")
        title.add("已使用")


        val mFragments = ArrayList<Fragment>()
        // Titles and fragments are paired by index. The second tab gets "2" and the third gets
        // "1", so moving an entry in one list means moving the matching entry in the other.
        mFragments.add(RockDetailFragment.newInstance("0"))
        mFragments.add(RockDetailFragment.newInstance("2"))
        mFragments.add(RockDetailFragment.newInstance("1"))
        findViewById<ViewPager>(R.id.view_pager).adapter =
            TitledFragmentPagerAdapter(supportFragmentManager, title, mFragments)
        // Runs after the pager's adapter is assigned so the tab bar can take its tabs from that
        // adapter.
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(
            findViewById<ViewPager>(R.id.view_pager)
        )

        //加载火箭详情
        presenter.loadRocketDetail()
    }

    override fun layoutId() = R.layout.activity_rocket_detail
}
