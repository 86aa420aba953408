/*
 * Shows one user's consultation history in tabs. The three `start` overloads all pass the user id;
 * one also passes a tab index and one a single-record flag. `onContentViewSet` builds a list of
 * titles and a matching list of fragments. Single-record mode has one call tab, hides the tab
 * strip and shows `tv_record`; otherwise there are order, consult and call tabs. It wraps both
 * lists in a `TitledFragmentPagerAdapter`, links the `SlidingTabLayout` to the pager, and finally
 * selects the requested tab. The back image finishes the activity through a ButterKnife click
 * binding.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.quanevan.qingshuomentor.R
import app.core.callback.TitledFragmentPagerAdapter
import com.quanevan.qingshuomentor.base.BaseActivity
import app.mine.order.fragment.ConsultRecordFragment
import com.quanevan.qingshuomentor.module.mine.order.fragment.PhoneRecordFragment
import com.quanevan.qingshuomentor.module.mine.order.fragment.SingleOrderFragment
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.DisableViewPager
import com.quanevan.qingshuomentor.view.PFMTextView
import kotlin.jvm.JvmStatic

/**
 * Silences lint about resource ids used as constants, as in the ButterKnife annotations and the
 * `when` branch on `view.id`.
 */
@SuppressLint("NonConstantResourceId")
class HistoryConsultRecordActivity : BaseActivity() {

    companion object {
        const val extraUserId = "extra_user_id"
        const val extraSingleRecord = "extra_single_record"
        const val extraIndexKey = "extra_index"

        /**
         * Adds neither an index nor a flag, so the screen opens in three-tab mode on tab 0.
         */
        @JvmStatic
        fun start(activity: Activity, userId: Long) {
            Intent().apply {
                setClass(activity, HistoryConsultRecordActivity().javaClass)
                putExtra(extraUserId, userId)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }


        /**
         * The index goes under `extraIndexKey` and becomes the pager's current item once the
         * adapter is set.
         */
        @JvmStatic
        fun start(activity: Activity, userId: Long, index: Int) {
            Intent().apply {
                setClass(activity, HistoryConsultRecordActivity().javaClass)
                putExtra(extraUserId, userId)
                putExtra(extraIndexKey, index)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }

        /**
         * `true` selects the one-tab call view; `false` produces the same layout as the plain
         * overload.
         */
        @JvmStatic
        fun start(activity: Activity, userId: Long, singleRecord: Boolean) {
            Intent().apply {
                setClass(activity, HistoryConsultRecordActivity().javaClass)
                putExtra(extraUserId, userId)
                putExtra(extraSingleRecord, singleRecord)
                activity.startActivity(this)
                activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            }
        }
    }

    @BindView(R.id.status_fake_view)
    lateinit var statusFakeView: View
    /**
     * Holds the tab to select. It defaults to 0 and is overwritten from the intent on every
     * `onContentViewSet`.
     */
    private var extraIndex = 0

    override fun layoutId(): Int = R.layout.activity_history_consult_record

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        val mFragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        // Without the extra this is 0, and the first tab is selected.
        extraIndex = intent.getIntExtra(extraIndexKey, 0)

        // Reads the flag with a default of `false`, so only an explicit `true` enters the
        // single-tab branch.
        if (intent.getBooleanExtra(extraSingleRecord, false)) {
            titles.add("通话")
            mFragments.add(
                PhoneRecordFragment.newInstance(
                    intent.getLongExtra(extraUserId, -1),
                    true
                )
            )
            findViewById<SlidingTabLayout>(R.id.tablayout).visibility = View.GONE
            findViewById<PFMTextView>(R.id.tv_record).visibility = View.VISIBLE
            findViewById<DisableViewPager>(R.id.viewpager).currentItem = 1
        } else {
            // Titles are added in the same order as the fragments below, because title i labels
            // fragment i in the pager adapter.
            titles.add("订单")
            titles.add("咨询")
            titles.add("通话")
            mFragments.add(
                SingleOrderFragment.FACTORY.newInstance(
                    intent.getLongExtra(extraUserId, -1)
                )
            )
            mFragments.add(ConsultRecordFragment.newInstance(intent.getLongExtra(extraUserId, -1)))
            mFragments.add(
                PhoneRecordFragment.newInstance(
                    intent.getLongExtra(extraUserId, -1),
                    false
                )
            )
            findViewById<DisableViewPager>(R.id.viewpager).currentItem = 2
        }
        // The adapter is attached after both lists are complete, so it sees either one page or
        // three.
        findViewById<DisableViewPager>(R.id.viewpager).adapter =
            TitledFragmentPagerAdapter(
                supportFragmentManager,
                titles,
                mFragments
            )
        // The tab strip is linked only after the pager has its adapter, since the tabs are built
        // from that adapter's pages.
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById<DisableViewPager>(R.id.viewpager))
        // Applied last, after the adapter and tabs are bound. In single-record mode this is always
        // 0, because that `start` overload passes no index.
        findViewById<DisableViewPager>(R.id.viewpager).currentItem = extraIndex
    }

    fun initListeners() {
    }

    @OnClick(R.id.img_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            else -> {
            }
        }
    }
}
