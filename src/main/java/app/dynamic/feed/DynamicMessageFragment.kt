/*
 * Hosts the feed tabs in a ViewPager with a SmartTabLayout strip, plus a release button and a Q&A
 * button. onViewCreated picks five or six pages from the stored "company_service" value, binds
 * them to the pager and the tabs, and shows or hides the buttons as pages change. Both buttons ask
 * presenter.userForbid first and open ReleaseTopicActivity only when the callback returns true;
 * otherwise a toast is shown. A "refresh_mine_dynamic" event is passed on to the current page, and
 * navigateToMessage posts bus events for switching pages.
 */
package app.dynamic.feed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.analytics.AppEventBus
import app.analytics.Event
import app.workbench.base.BaseMvpFragment as RefreshableFragment
import app.core.callback.BaseMvpFragment
import app.core.callback.TitledFragmentPagerAdapter
import app.dynamic.contract.DynamicMessageContact
import app.dynamic.presenter.DynamicMessagePresenter
import app.util.ActivityNavigator
import app.util.SpUtils

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.activity.ReleaseTopicActivity
import com.quanevan.qingshuomentor.module.dynamic.fragment.FollowDynamicFragment
import com.quanevan.qingshuomentor.ui.activity.LoginActivity
import com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout

class DynamicMessageFragment : BaseMvpFragment<DynamicMessagePresenter>(), DynamicMessageContact.View2 {
    /**
     * Set in onViewCreated; onEventReceived uses it through !!, so an event that arrives earlier
     * throws.
     */
    private var pagerAdapter: TitledFragmentPagerAdapter? = null

    override fun onEventReceived(event: Event<*>) {
        if ("refresh_mine_dynamic" == event.tag) {
            // The current page is read from the pager each time, so the event reaches whichever
            // tab is showing.
            val adapter: TitledFragmentPagerAdapter = pagerAdapter!!
            val pager = requireView().findViewById<ViewPager>(R.id.viewpager)
            // Only a current page that is a RefreshableFragment is notified; other pages are
            // skipped.
            val fragment: RefreshableFragment<*>? = adapter.getItem(pager.getCurrentItem()) as? RefreshableFragment<*>
            fragment?.isParentNotVisible()
        }
    }

    override fun isLazyLoadEnabled() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without company service the enterprise tab is left out
        val i = SpUtils.getInt("company_service", 0)
        // Any value other than 0 adds the enterprise tab in front and moves every other tab along
        // by one; for example, DynamicListFragment is at index 2 with five tabs and at index 3
        // with six. The title and fragment arrays must stay the same length and order.
        if(i==0){
            pagerAdapter = TitledFragmentPagerAdapter(childFragmentManager,
                arrayOf("问答", "最新", "热门", "关注", "我的"), arrayOf(
                    QADynamicFragment(),
                    DynamicFeedFragment(),
                    DynamicListFragment(),
                    FollowDynamicFragment(),
                    MineDynamicFragment()
                )
            )
        }
        else{
            pagerAdapter = TitledFragmentPagerAdapter(childFragmentManager,
                arrayOf("企业", "问答", "最新", "热门", "关注", "我的"), arrayOf(
                    CompanyServiceFragment(),
                    QADynamicFragment(),
                    DynamicFeedFragment(),
                    DynamicListFragment(),
                    FollowDynamicFragment(),
                    MineDynamicFragment()
                )
            )
        }

        val viewpager: ViewPager = requireView().findViewById(R.id.viewpager)
        viewpager.setAdapter(pagerAdapter)

        val tabLayout = requireView().findViewById<SmartTabLayout>(R.id.tab_layout)
        // Each tab inflates item_index_dynamic_child without attaching it, because the tab strip
        // adds the returned view itself, and the view shows the adapter's page title.
        tabLayout.setCustomTabView { container: ViewGroup, position: Int, adapter: PagerAdapter ->
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.item_index_dynamic_child, container, false)
            val textView = view.findViewById<TextView>(R.id.item)
            textView.setText(adapter.getPageTitle(position))
            view
        }


        // The custom tab view is set first so that setViewPager builds the tabs with it.
        tabLayout.setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        // Keeps one page on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewpager).setOffscreenPageLimit(1)

        requireView().findViewById<AppCompatImageView>(R.id.btn_release).setOnClickListener(this::onReleaseClick)
        requireView().findViewById<AppCompatImageView>(R.id.btn_qa).setOnClickListener(this::onQaClick)
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Page 0 hides both buttons. Every other page shows only the release button.
                // btn_qa is set to GONE on every page.
                if (position == 0) {
                    requireView().findViewById<AppCompatImageView>(R.id.btn_qa).setVisibility(View.GONE)
                    requireView().findViewById<AppCompatImageView>(R.id.btn_release).setVisibility(View.GONE)
                } else {
                    requireView().findViewById<AppCompatImageView>(R.id.btn_release).setVisibility(View.VISIBLE)
                    requireView().findViewById<AppCompatImageView>(R.id.btn_qa).setVisibility(View.GONE)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
    }


    /**
     * userForbid answers through a callback, and the result goes to onReleasePermissionResult.
     */
    private fun onReleaseClick(view: View) {
        presenter.userForbid { isTrue ->
            onReleasePermissionResult(isTrue)
        }
    }

    private fun onQaClick(view: View) {
        presenter.userForbid { isTrue ->
            onQaPermissionResult(isTrue)
        }
    }


    /**
     * true opens ReleaseTopicActivity; false shows the posting-ban toast.
     */
    private fun onReleasePermissionResult(isTrue: Boolean) {
        if (isTrue) {
            ActivityNavigator.openActivity(activity, ReleaseTopicActivity::class.java, true)
        } else {
            showToast("您处于禁言模式，暂时不能发布动态")
        }
    }
    /**
     * Same outcome as onReleasePermissionResult: true opens ReleaseTopicActivity; false shows the
     * same toast.
     */
    private fun onQaPermissionResult(isTrue: Boolean) {
        if (isTrue) {
            ActivityNavigator.openActivity(activity, ReleaseTopicActivity::class.java, true)
        } else {
            showToast("您处于禁言模式，暂时不能发布动态")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DynamicMessageFragment {
            val args = Bundle()
            val fragment = DynamicMessageFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Callers that are not logged in only get the login prompt. Otherwise "main_pager" is posted
     * with body 3, then "message_pager" is posted as a sticky event with body 1.
     */
    fun navigateToMessage(activity: Activity?) {
        if (!App.isLoggedIn()) {
            LoginActivity.showLoginRequired(activity)
            return
        }
        AppEventBus.postTagWithBody("main_pager", 3)
        AppEventBus.postStickyTagWithBody("message_pager", 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_message
    }
}
