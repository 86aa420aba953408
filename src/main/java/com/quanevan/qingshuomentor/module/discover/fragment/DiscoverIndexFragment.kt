/*
 * Builds a discover screen with a top banner and page indicator, a course banner, a journal list,
 * a two-column course grid and a scrolling line of customer praise. onViewCreated wires the lists,
 * adapters and banner listeners, then calls autoRefresh, which reaches onRefresh and requestData.
 * requestData asks the presenter for each section, and the presenter answers through the show*
 * callbacks, which fill the matching views. The banner lists are kept in fields so click handlers
 * can look up the tapped item, and the adapters must be set up before any callback arrives.
 */
package com.quanevan.qingshuomentor.module.discover.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity
import com.quanevan.qingshuomentor.module.course.bean.CourseBanner
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.discover.activity.CustomerSayActivity
import com.quanevan.qingshuomentor.module.discover.activity.JournalDetailActivity
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.discover.contract.DiscoverIndexContact
import com.quanevan.qingshuomentor.module.discover.presenter.DiscoverIndexPresenter
import app.discover.adapter.DiscoverCourseStrategy
import app.discover.adapter.IndexJournalStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean
import com.quanevan.qingshuomentor.ui.activity.WebActivity
import app.util.ActivityNavigator
import app.util.DensityUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.view.jbanner.JBanner
import com.quanevan.qingshuomentor.view.jbanner.OnPageChangeListener
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.decoration.DividerDecoration
import app.decoration.GridSpacingDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_discover_index.*

class DiscoverIndexFragment : MVPFragment<DiscoverIndexPresenter>(), DiscoverIndexContact.View, FasterAdapter.OnItemClickListener, OnRefreshListener {

    // Paired with journalAdapter in RecyclerUtils.replaceData whenever new journals arrive.
    private lateinit var strategy: IndexJournalStrategy

    private lateinit var journalAdapter: FasterAdapter<JournalV2Bean>

    private lateinit var qualityStrategy: DiscoverCourseStrategy

    private lateinit var qualityAdapter: FasterAdapter<CourseBean>

    // Set in showWorkbenchBanners before the list reaches banner_view, so a click position indexes
    // the same list the banner shows.
    private lateinit var bannerTop: List<WorkbenchBannerBean>

    // Same role as bannerTop for banner_view_2, set in showCourseBanners.
    private lateinit var bannerCourse: List<CourseBanner>


    override fun layoutId(): Int {
        return R.layout.fragment_discover_index
    }

    private fun initBanner() {
        // 监听器,JBanner 的
        banner_view.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float) {

            }

            // Keeps the indicator dot in step with the page; its page count is set in
            // showWorkbenchBanners.
            override fun onPageSelected(position: Int) {
                banner_indicator_view.selectIndex(position)
            }

        })
        banner_view.setOnJBannerListener(object : JBanner.OnJBannerListener {
            override fun onBindImage(imageView: ImageView, position: Int) {
                // Reads the list held by the banner itself, so binding works from the list passed
                // to setBannerList.
                val banner = banner_view.getBannerList<WorkbenchBannerBean>()[position]

                ImageLoader.with(activity!!)
                        .load(banner.imgSource)
                        .placeholder(ColorDrawable(ContextCompat.getColor(context!!, R.color.dark_eaeaea)))
                        .into(imageView)
            }

            override fun onBannerClick(position: Int) {

                val banner = bannerTop[position]
                // A null or empty jumpUrl makes the banner inert instead of opening an empty web
                // page.
                if (banner.jumpUrl != null && banner.jumpUrl != "") {
                    WebActivity.start(activity, null, banner.jumpUrl)
                }
            }
        })


        banner_view_2.setOnJBannerListener(object : JBanner.OnJBannerListener {
            override fun onBindImage(imageView: ImageView, position: Int) {
                val banner = banner_view_2.getBannerList<CourseBanner>()[position]
                ImageLoader.with(activity!!)
                        .load(banner.imgUrl)
                        .placeholder(ColorDrawable(ContextCompat.getColor(context!!, R.color.dark_eaeaea)))
                        .into(imageView)
            }

            override fun onBannerClick(position: Int) {
                val banner = bannerCourse[position]
                // Same guard as the top banner, applied to actionUrl.
                if (banner.actionUrl != null && banner.actionUrl != "") {
                    WebActivity.start(activity, null, banner.actionUrl)
                }
            }
        })


    }

    // 网络请求
    private fun requestData() {
        // The five requests are issued without waiting on one another, so their show* callbacks
        // may arrive in any order.
        presenter.loadCourseBanners()
        presenter.loadCustomerSay()
        presenter.loadWorkbenchBanners()
        presenter.loadJournals()
        // Courses are requested only once realName is set. Otherwise courseStatus runs first,
        // and its result, prefixed with "Bearer ", is stored before loadCourses is called.
        if (App.currentUser != null && App.currentUser.courseToken != null) {
            // Taken only when a user exists and already has a courseToken.
            presenter.loadCourses()
        } else {
            // Taken when there is no current user or no courseToken; the token is built from the
            // status result and stored before loadCourses runs. With no current user, nothing is
            // stored but loadCourses still runs.
            presenter.courseStatus { courseUserInfo ->
                App.currentUser?.courseToken = "Bearer " + courseUserInfo
                presenter.loadCourses()
            }
        }

    }


    override fun showJournals(journalInfo: List<JournalV2Bean>) {
        // Both list callbacks end the refresh, so the spinner stops at whichever of journals or
        // courses arrives first.
        swipe_layout.finishRefresh()
        RecyclerUtils.replaceData(journalInfo, strategy, journalAdapter)
    }


    override fun showCourses(courseInfo: List<CourseBean>) {
        swipe_layout.finishRefresh()
        // Replaces the grid contents through the course strategy rather than appending, so a
        // pull-to-refresh does not duplicate items.
        RecyclerUtils.replaceData(courseInfo, qualityStrategy, qualityAdapter)
    }

    override fun showWorkbenchBanners(banner: List<WorkbenchBannerBean>) {

        bannerTop = banner

        // Sets the indicator to one dot per banner, e.g. 3 banners give 3 dots.
        banner_indicator_view.setPager(banner.size)
        banner_view.setBannerList(banner)
        // Only a single banner stops auto-play; an empty list and lists of two or more take the
        // else branch and enable it.
        if (!banner.isEmpty() && banner.size == 1) {
            banner_view.stopAutoPlay()
        } else {
            banner_view.setAutoPlay(true)
        }
    }

    override fun showCourseBanners(courseBanner: List<CourseBanner>) {

        bannerCourse = courseBanner

        banner_view_2.setBannerList(courseBanner)
        // Same single-item rule as the top banner, without an indicator.
        if (!courseBanner.isEmpty() && courseBanner.size == 1) {
            banner_view_2.stopAutoPlay()
        } else {
            banner_view_2.setAutoPlay(true)
        }
    }

    // ButterKnife binds these three view ids to click.
    @OnClick(R.id.tv_journal_more, R.id.tv_course_more, R.id.ll_reward_time)
    fun click(view: View) {
        when (view.id) {
            R.id.tv_journal_more //  日志的更多
            -> AppEventBus.postTagWithBody("discover_page_change", 1)
            R.id.tv_course_more //  精品课程的更多
            -> AppEventBus.postTagWithBody("discover_page_change", 2)
            R.id.ll_reward_time //  客户评价
            -> ActivityNavigator.openActivity(activity, CustomerSayActivity::class.java, true)
        }
    }

    override fun onEventReceived(event: Event<*>?) {
        // On the refresh_live tag the scroll view jumps to the top, then autoRefresh triggers
        // onRefresh and a full reload.
        if (event!!.tag == "refresh_live") {
            net_scroll.scrollY = 0
            swipe_layout.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_layout.setOnRefreshListener(this)

        recycler_journal.setHasFixedSize(true)
        /** 日志列表  */
        recycler_journal.setLayoutManager(LinearLayoutManager(context))
        // Draws a 0.5dp bottom line inset 16dp on each side, over a white background.
        val decoration = DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.DP_16)
                .setBottomOffsetRight(DensityUtils.DP_16)
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(context!!, R.color.color_v2_f3f3f3))
                .build()
        recycler_journal.addItemDecoration(decoration)
        strategy = IndexJournalStrategy()
        journalAdapter = FasterAdapter.Builder<JournalV2Bean>().build()
        recycler_journal.setAdapter(journalAdapter)
        journalAdapter.setOnItemClickListener(this)

        /** 精品课程  */
        recycler_course.setHasFixedSize(true)
        // Two columns with 16dp spacing on both axes, including below the last row.
        recycler_course.setLayoutManager(GridLayoutManager(context, 2))
        recycler_course.addItemDecoration(GridSpacingDecoration.GridBuilder()
                .setHorizontalAndVerticalSpacing(DensityUtils.DP_16, DensityUtils.DP_16)
                .setIncludeBottom(true)
                .setSpacing(DensityUtils.DP_16)
                .build())
        qualityStrategy = DiscoverCourseStrategy()
        qualityAdapter = FasterAdapter.Builder<CourseBean>().build()
        recycler_course.setAdapter(qualityAdapter)
        qualityAdapter.setOnItemClickListener(this)


        /**
         * banner
         */
        initBanner()

        // Load-more is off, so the page only reloads through pull-to-refresh or autoRefresh.
        swipe_layout.setEnableLoadMore(false)
        swipe_layout.setEnableRefresh(true)
        // Starts the first load through onRefresh; it comes last because the callbacks it leads to
        // use the adapters and banners set up above.
        swipe_layout.autoRefresh()
    }

    override fun showCustomerSay(data: CustomerSayBase) {
        val records: List<CustomerSayBean> = data.records
        val messages: MutableList<String> = ArrayList()
        if (records.isNotEmpty()) {
            // At most five records are shown, e.g. eight records give five messages and three
            // records give three.
            val length = Math.min(records.size, 5)
            for (i in 0 until length) {
                val who = records[i]
                val name = who.nickname
                var formatName = "**"
                // Masks the nickname to its first and last characters around "**", e.g. "abcd"
                // becomes "a**d" and a one-character "x" becomes "x**x"; a null or empty name
                // stays "**".
                if (name != null && name != "") {
                    val firstChar = name.substring(0, 1)
                    val lastChar = name.substring(name.length - 1)
                    formatName = "$firstChar**$lastChar"
                }
                // Each line joins the relative time of createdAt, the mentor's realName and the
                // masked name.
                messages.add("${TimeFormatter.formatRelativeTime(who.createdAt)} ${who.mentor.realName} 收到 $formatName 的一条好评")
            }
            // An empty records list leaves the ticker untouched and does not restart scrolling.
            scrollTextView.setList(messages)
            scrollTextView.startScroll()
        }
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Two separate checks; the adapter reference decides whether the tap opens a journal
        // detail or a course package page.
        if (adapter == journalAdapter) {
            val bean = journalAdapter.getItem(listPosition)
            JournalDetailActivity.start(activity!!, bean)
        }
        if (adapter == qualityAdapter) {
            val bean = qualityAdapter.getItem(listPosition)
            //  点击进入套餐介绍
            CoursePackageDetailsActivity.start(activity!!, bean)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reached from both user pull-to-refresh and the autoRefresh calls, so every reload goes
        // through requestData.
        requestData()
    }

}
