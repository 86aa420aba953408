/*
 * Runs the course home screen in the discover tab: a pull-to-refresh layout drives loading, a
 * banner carousel with a page indicator sits above a vertical list of course index sections.
 * onViewCreated sets up the refresh listener, the list and the banner, then starts a refresh.
 * onRefresh asks the presenter for the course status, saves the token it returns on the current
 * user, then requests the index. The presenter answers through showCourseIndex, which ends the
 * refresh and refills the list and banner. Taps on banners, "more" links and courses open other
 * activities, and a "refresh_live" event scrolls to the top and reloads.
 */
package com.quanevan.qingshuomentor.module.discover.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.Event
import com.quanevan.qingshuomentor.module.course.activity.CoursePackageDetailsActivity
import com.quanevan.qingshuomentor.module.course.activity.CourseWebViewActivity
import com.quanevan.qingshuomentor.module.course.activity.HighQualityCourseActivity
import app.course.adapter.CourseIndexStrategy
import com.quanevan.qingshuomentor.module.course.bean.CourseBanner
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexListBean
import app.course.contract.CourseMainContact
import app.course.presenter.CourseMainPresenter
import com.quanevan.qingshuomentor.ui.activity.WebActivity
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.view.PagerIndicatorView
import com.quanevan.qingshuomentor.view.jbanner.JBanner
import com.quanevan.qingshuomentor.view.jbanner.OnPageChangeListener
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@SuppressLint("NonConstantResourceId")
class DiscoverCourseFragment : MVPFragment<CourseMainPresenter>(), CourseMainContact.View, JBanner.OnJBannerListener, CourseIndexStrategy.CourseIndexClickListener, OnRefreshListener {

    /**
     * Built in initList, so any callback that reaches it before onViewCreated would throw.
     */
    private lateinit var courseIndexAdapter: FasterAdapter<CourseIndexListBean>

    private lateinit var courseIndexStrategy: CourseIndexStrategy

    /**
     * Null until the first showCourseIndex, so banner taps before data arrives do nothing.
     */
    private var bannerList: List<CourseBanner>? = null

    private fun initBanner() {
        val windowManager = activity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = requireView().findViewById<JBanner>(R.id.banner_view).layoutParams as RelativeLayout.LayoutParams
        // Banner spans the screen width, height is two fifths of it
        layoutParams.width = windowManager.defaultDisplay.width
        // Integer division comes first: a width of 1080 gives 1080 / 5 = 216, then 432. A width of
        // 1082 also gives 432, because the remainder is dropped.
        layoutParams.height = layoutParams.width / 5 * 2
        requireView().findViewById<JBanner>(R.id.banner_view).layoutParams = layoutParams
        requireView().findViewById<JBanner>(R.id.banner_view).addOnPageChangeListener(object: OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float) {
            }

            // Keeps the indicator dot in step with the page the carousel lands on.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<PagerIndicatorView>(R.id.banner_indicator_view).selectIndex(position)
            }

        })
        // The fragment both binds the banner images and handles banner taps.
        requireView().findViewById<JBanner>(R.id.banner_view).setOnJBannerListener(this)
    }

    private fun initList() {
        // The title row of the shared course layout is hidden on this screen.
        requireView().findViewById<RelativeLayout>(R.id.rl_title).visibility = View.GONE
        requireView().findViewById<DisableRecyclerView>(R.id.recycler_course_index).setHasFixedSize(true)
        requireView().findViewById<DisableRecyclerView>(R.id.recycler_course_index).layoutManager = LinearLayoutManager(activity)
        courseIndexAdapter = FasterAdapter.Builder<CourseIndexListBean>().build()
        courseIndexStrategy = CourseIndexStrategy()
        // The strategy reports "more" and course taps back to onMoreClick and onCourseClick.
        courseIndexStrategy.setCourseIndexClickListener(this)
        requireView().findViewById<DisableRecyclerView>(R.id.recycler_course_index).adapter = courseIndexAdapter
        initBanner()
    }

    override fun onMoreClick(listPosition: Int) {
        // listPosition indexes the adapter items; the section's id and showName go to the full
        // list screen.
        courseIndexAdapter.getItem(listPosition).indexPosition.apply { HighQualityCourseActivity.start(activity!!, id, showName) }
    }

    override fun onBindImage(imageView: ImageView, position: Int) {
        // Reads from the list JBanner holds rather than bannerList, so the image matches the
        // carousel's own data.
        val bean = requireView().findViewById<JBanner>(R.id.banner_view).getBannerList<CourseBanner>()[position]
        ImageLoader.with(this@DiscoverCourseFragment)
                .load(bean.imgUrl)
                .placeholder(ColorDrawable(ContextCompat.getColor(activity!!, R.color.dark_eaeaea)))
                .into(imageView)
    }

    override fun layoutId(): Int {
        return R.layout.activity_course_main
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The callback receives the course token, and the index is loaded only after it.
        presenter.courseStatus {
            saveTokenAndReload(it)
        }
    }
    private fun saveTokenAndReload(token: String?){
        // The token must be stored before getCourseIndex runs, because the index request follows
        // right after.
        App.currentUser.courseToken = "Bearer " + token
        presenter.getCourseIndex()
    }
    @OnClick(R.id.iv_help)
    fun onClicked() {
        CourseWebViewActivity.start(activity!!, getString(R.string.qingshuo_course), "课程帮助")
    }

    override fun onEventReceived(event: Event<*>?)  {
        // The event is asserted non-null, and only the "refresh_live" tag is acted on.
        if (event!!.tag == "refresh_live") {
            // Scrolling to the top first keeps the refresh header in view when autoRefresh starts.
            requireView().findViewById<MonitorNestedScrollView>(R.id.net_scroll).scrollY =0
            requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is set before autoRefresh, so the first refresh reaches onRefresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setOnRefreshListener(this)
        initList()
        // Load-more is off, so data only arrives through a pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).autoRefresh()
    }

    override fun onBannerClick(position: Int) {
        val bean = bannerList?.get(position)
        // A missing bean, or a null or empty actionUrl, is ignored instead of opening a blank
        // page.
        if (bean != null && bean.actionUrl != null && bean.actionUrl != "") {
            WebActivity.start(activity, null, bean.actionUrl)
        }
    }

    override fun showCourseIndex(bean: CourseIndexBean) {
        // The spinner stops first, before the list and banner are refilled.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipe_layout).finishRefresh()
        RecyclerUtils.replaceData(bean.indexPositions, courseIndexStrategy, courseIndexAdapter)
        // The cast requires banners to be an ArrayList at runtime.
        val list = bean.banners as ArrayList<CourseBanner>
        bannerList = list
        requireView().findViewById<PagerIndicatorView>(R.id.banner_indicator_view).setPager(list.size)
        requireView().findViewById<JBanner>(R.id.banner_view).setBannerList(list)
        requireView().findViewById<JBanner>(R.id.banner_view).setAutoPlay(true)
        // With 0 or 1 banners, autoplay is switched off again right after being enabled; 2 or more
        // keep cycling.
        if (list.size < 2) {
            requireView().findViewById<JBanner>(R.id.banner_view).stopAutoPlay()
        }
    }

    override fun onCourseClick(courseBean: CourseBean) {
        // Tapping a course opens its package details, with the tapped bean passed along.
        CoursePackageDetailsActivity.start(activity!!, courseBean)
    }

}
