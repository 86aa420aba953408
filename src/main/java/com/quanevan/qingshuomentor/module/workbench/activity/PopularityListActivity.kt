/*
 * Builds a fixed four-page tab screen at startup and makes no network call of its own. Each page's
 * fragment gets its rankType as its only argument.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.os.Bundle

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import com.quanevan.qingshuomentor.module.workbench.fragment.LongRangeCaseFragment
import com.quanevan.qingshuomentor.module.workbench.fragment.PopularityDynamicFragment
import com.quanevan.qingshuomentor.module.workbench.fragment.PopularityListFragment

import app.core.callback.TitledFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_popularity_list.*

/**
 * 人气榜：续单率、咨询时长、长程个案、动态回复四个榜单（rankType 1 到 4），每个榜单一页。
 */
class PopularityListActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_popularity_list
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        img_back.setOnClickListener { finish() }
        // Titles and fragments are matched by position, so reordering one list without the other
        // mislabels a tab. The first two boards share one fragment class and differ only by
        // rankType 1 or 2. Boards 3 and 4 each use their own class.
        viewpager.adapter = TitledFragmentPagerAdapter(supportFragmentManager,
                listOf("续单率", "咨询时长", "长程个案", "动态回复"),
                listOf(PopularityListFragment.newInstance(1), PopularityListFragment.newInstance(2),
                        LongRangeCaseFragment.newInstance(3), PopularityDynamicFragment.newInstance(4)))
        tab_layout.setupWithViewPager(viewpager)
    }
}
