/*
 * Asks the presenter for the category names as soon as the view is set. showAnnouncements is the
 * view callback that receives them and builds the pages.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.os.Bundle

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity

import app.core.callback.TitledFragmentPagerAdapter
import app.workbench.announcement.AnnouncementFragment
import app.workbench.contract2.AnnouncementBaseContact
import app.workbench.presenter2.AnnouncementBasePresenter

import kotlinx.android.synthetic.main.activity_announcement.*

/**
 * 平台公告：分类来自服务器，每个分类一页公告列表。
 */
class AnnouncementActivity : MVPActivity<AnnouncementBasePresenter>(), AnnouncementBaseContact.AnnouncementBaseView {

    override fun layoutId(): Int {
        return R.layout.activity_announcement
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        img_back.setOnClickListener { finish() }
        presenter.loadAnnouncements()
    }

    override fun showAnnouncements(announcements: ArrayList<String>) {
        // Each category name serves as both the tab title and the argument to its fragment, so
        // titles and pages stay in the same order. A second call replaces the adapter and rebuilds
        // every page.
        viewpager.adapter = TitledFragmentPagerAdapter(supportFragmentManager, announcements,
                announcements.map { AnnouncementFragment.newInstance(it) })
        // The tabs are attached after the adapter is set, so they pick up its titles.
        tab_layout.setupWithViewPager(viewpager)
    }
}
