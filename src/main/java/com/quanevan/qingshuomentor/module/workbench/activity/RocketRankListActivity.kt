/*
 * Shows a ranked list of rocket entries with pull-to-refresh and paged loading, plus a card for
 * the current user's own rank, and lets the user release a rocket. The activity is the view side
 * of RocketRankPresenter: onContentViewSet wires the adapter and refresh layout and then asks the
 * presenter for data. Results come back through showRocketInfo, showRocketRank and
 * showRocketRankMore. Scrolling drives the title bar fade. A successful release replays a one-shot
 * animation and posts a refresh tag on the app event bus.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.core.callback.Callback2
import app.analytics.AppEventBus
import app.workbench.adapter.RocketRankStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean
import com.quanevan.qingshuomentor.module.workbench.bean.RocketRankBean
import app.workbench.contract2.RocketRankContract as RocketRankContact
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketEndDialog
import com.quanevan.qingshuomentor.module.workbench.dialog.ShowRankDialog
import app.workbench.presenter2.RocketRankPresenter
import app.util.EmptyUtils
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_rocket_rank_list.*

class RocketRankListActivity : MVPActivity<RocketRankPresenter>(), RocketRankContact.RocketRankView, OnRefreshLoadMoreListener {

    // setItems replaces this adapter's contents and addItems appends to them, and both pass the
    // same strategy.
    private lateinit var adapter: FasterAdapter<RocketRankBean>
    private lateinit var strategy: RocketRankStrategy

    override fun layoutId(): Int {
        return R.layout.activity_rocket_rank_list
    }
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this, true)
        initStatusBar()
        strategy = RocketRankStrategy()
        // The adapter's listener goes through onLoadMore, so a page request from the list takes
        // the same presenter path as a pull-up on the refresh layout.
        adapter = FasterAdapter.Builder<RocketRankBean>()
            .setListener { onLoadMore(refresh_layout) }
            .build()
        refresh_layout.setOnRefreshLoadMoreListener(this)
        recycleView.setHasFixedSize(true)
        recycleView.setLayoutManager(LinearLayoutManager(context!!))
        recycleView.setAdapter(adapter)
        // Both presenter requests start together at startup, and neither waits for the other.
        presenter.loadRocketRank()
        presenter.refreshRocketRank()
        // Pull-up loading on the refresh layout starts disabled, so at first only the adapter's
        // listener asks for further pages.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setEnableRefresh(true)
        lotte.setImageAssetsFolder("images")
        lotte.setAnimation("data.json")
        // The animation plays once, and the view is hidden when it ends; a successful release
        // makes it visible again before replaying it.
        lotte.loop(false)
        lotte.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lotte.setVisibility(View.GONE)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        ImageLoader.with(context).asGif().load(R.drawable.rocket_gif).into(img_rocket)
    }

    private fun initStatusBar() {
        refreshByScroll(0f)
        scroll_view.setOnScrollListener(object : MonitorNestedScrollView.ScrollStateListener {
            override fun onScrollStateChanged(view: NestedScrollView, scrollState: Int) {

            }

            override fun onScrollChanged(x: Int, y: Int, olX: Int, olY: Int) {
                // For example, a scroll offset of 300 gives 0.5, which becomes an alpha of 127
                // after 255 * 0.5 is truncated.
                refreshByScroll(y * 1.0f / 600)
            }
        })
    }

    // The title bar fades in to opaque white over the first 600px of scrolling
    private fun refreshByScroll(alpha1: Float) {
        var alpha = alpha1
        // Clamps the value to 0..1, so a negative overscroll gives fully transparent and y = 900
        // (1.5) gives fully opaque.
        alpha = Math.max(Math.min(alpha, 1f), 0f)
        val titleColor = Color.argb((255 * alpha).toInt(),
            255,
            255,
            255)
        val background = title_layout.getBackground()
        // Skips the work when the background already has this colour, as happens on every scroll
        // event past 600px.
        if (background is ColorDrawable) {
            if (background.color == titleColor){
                return
            }
        }
        // The icons switch state and the title appears only at exactly full opacity, so at 0.99
        // the title stays hidden.
        img_back.setSelected(alpha == 1f)
        tv_title.setVisibility(if (alpha == 1f) View.VISIBLE else View.GONE)
        img_edit.setSelected(alpha == 1f)
        title_layout.setBackgroundColor(titleColor)
    }

    private fun showRocketEndDialog(msg: String) {
        RocketEndDialog(context, msg).show()
    }

    @OnClick(R.id.img_back, R.id.img_edit, R.id.img_rocket)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            R.id.img_rocket -> {
                img_ad1.setVisibility(View.INVISIBLE)
                presenter.releaseRocket(object : Callback2<String> {
                    public override fun call(msg: String) {
                        presenter.loadRocketRank()
                        // The reply "true" means the release succeeded. Any other string is shown
                        // as the message of the end dialog. The rank is reloaded in both cases.
                        if (msg == "true") {
                            presenter.refreshRocketRank()
                            lotte.setVisibility(View.VISIBLE)
                            lotte.playAnimation()
                            AppEventBus.postTag("refresh_rocket")
                        } else {
                            showRocketEndDialog(msg)
                        }
                    }
                })
            }

            R.id.img_edit -> RocketWebViewActivity.start(this,
                getString(R.string.web_rocket_desc))
        }
    }

    // Ends only the pull-to-refresh state; showComplete ends a load-more instead.
    override fun hideLoading() {
        refresh_layout.finishRefresh(true)
    }

    override fun showEmpty() {
        hideLoading()
    }

    override fun showComplete() {
        refresh_layout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadRocketRankMore()
    }

    override fun showRocketRank(data: List<RocketRankBean>) {
        adapter.setItems(data, strategy)
        hideLoading()
    }

    // The append runs before the check, so an empty page adds nothing and switches the footer to
    // its no-more-data state.
    override fun showRocketRankMore(data: List<RocketRankBean>) {
        adapter.addItems(data, strategy)
        if (EmptyUtils.isEmptyCollection(data)) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
            recycleView.requestLayout()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshRocketRank()
    }

    override fun showRocketInfo(bean: RocketBean) {
        // At rank 1, img_ad1 is hidden.
        if (bean.rank == 1) {
            img_ad1.setVisibility(View.INVISIBLE)
        }
        tv_rank_number1.setText(bean.rank.toString())
        ImageLoader.with(this).load(bean.photoUrl).into(img_header1)
        tv_name1.setText(bean.realName)
        tv_rank_add1.setText(bean.recommendStrength)
        // The selected state marks a rankChange of exactly 1, and every other value clears it.
        tv_rank_add1.setSelected(bean.rankChange == 1)
        // The rank dialog opens each time info arrives with this flag set, so repeated loads can
        // show it again.
        if (bean.isListPopup) {
            val dialog = ShowRankDialog(context)
            dialog.show()
        }
        // A count of zero hides the counter, but its text is still set.
        tv_rocket_num.setVisibility(if (bean.rocketCount == 0) View.GONE else View.VISIBLE)
        tv_rocket_num.setText(bean.rocketCount.toString())
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, RocketRankListActivity::class.java)
            activity.startActivity(intent)
            // Replaces the default transition with the enter-from-right and exit-to-left
            // animations.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
