/*
 * Shows the user recommendation rank list under a header card with the user's own rank, a
 * scrolling line of recent good reviews and a rocket button. onContentViewSet reads the intent
 * flags, sets up the views and asks the presenter for rocket info, reviews and the first list
 * page; the presenter answers through the show* callbacks. Launching goes through sendRocket and
 * presenter.releaseRocket; on success the list and header are reloaded and a Lottie animation
 * plays. The title bar fades to white over the first 600 px of scroll, and an event-bus tag also
 * triggers a rocket info reload.
 */
package com.quanevan.qingshuomentor.module.workbench.activity

import android.animation.Animator
import android.annotation.SuppressLint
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
import com.quanevan.qingshuomentor.base.Callback
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.discover.activity.CustomerSayActivity
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean
import app.workbench.adapter.UserRecommendRankStrategy
import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean
import com.quanevan.qingshuomentor.module.workbench.bean.UserRecommendRankBean
import app.workbench.contract2.UserRecommendRankListContract as UserRecommendRankListContact
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketEndDialog
import com.quanevan.qingshuomentor.module.workbench.dialog.RocketPermissionDialog
import com.quanevan.qingshuomentor.module.workbench.dialog.ShowRankDialog
import app.workbench.contract2.UserRecommendRankListPresenter
import com.quanevan.qingshuomentor.ui.dialog.CommonSingleBtnDialog
import app.util.EmptyUtils
import app.util.ProfileNavigator
import app.util.StatusBarUtils
import app.util.TimeFormatter
import app.util.ActivityNavigator
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_user_recommend_rank_list.*
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

/**
 * 用户推荐榜单
 */
@SuppressLint("SetTextI18n")
class UserRecommendRankListActivity : MVPActivity<UserRecommendRankListPresenter>(), UserRecommendRankListContact.UserRecommendRankListView, OnRefreshLoadMoreListener, FasterAdapter.OnItemClickListener {
    /**
     * Filled by setItems on refresh and by addItems on load more, both with the same strategy.
     */
    private lateinit var adapter: FasterAdapter<UserRecommendRankBean>
    private lateinit var strategy: UserRecommendRankStrategy
    /**
     * Starts from the intent extra and is set to true by sendRocket. It picks the rocket-tap
     * branch and decides whether showRocketInfo shows the real rank.
     */
    private var isRecommend: Boolean = false
    /**
     * Read only in onContentViewSet, to launch at once on entry.
     */
    private var sendRocket: Boolean=false
    /**
     * Stays null until the first showRocketInfo; while null, a rocket tap by a user without
     * recommendation does nothing.
     */
    private var rocketBean: RocketBean? = null
    /**
     * When it holds 1, the next failure message in showUserRecommendText is dropped once and the
     * value goes back to 0.
     */
    private var skipFailureToast = 0

    override fun layoutId(): Int {
        return R.layout.activity_user_recommend_rank_list
    }

    /**
     * Another screen can post this tag to make the header and rocket panel reload their data.
     */
    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        if (event.tag == "user_recommend_rank_rocket_update") {
            presenter.requestRocketInfo()
        }
    }

    private fun showRocketEndDialog(it: String) {
        RocketEndDialog(context, it).show()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this, true)
        initScrollListener()
        // Both extras default to false, so an intent built by start() never launches on entry.
        isRecommend = intent.getBooleanExtra(isRecommendExtra, false)
        sendRocket = intent.getBooleanExtra(sendRocketExtra, false)
        if(isRecommend){
            //已经开通推荐
            rl_un_recommend.visibility = View.GONE
            rl_recommend.visibility = View.VISIBLE
        }else{
            //未开通
            rl_un_recommend.visibility = View.VISIBLE
            rl_recommend.visibility = View.GONE
        }
        strategy = UserRecommendRankStrategy()
        // The builder's listener forwards to onLoadMore, so the adapter can still ask for the next
        // page while refresh_layout's own load-more is switched off below.
        adapter = FasterAdapter.Builder<UserRecommendRankBean>().setOnItemClickListener(this).setListener { onLoadMore(refresh_layout) }.build()
        refresh_layout.setOnRefreshLoadMoreListener(this)
        recycleView.setHasFixedSize(true)
        recycleView.layoutManager = LinearLayoutManager(context!!)
        recycleView.adapter = adapter
        // The three requests run independently. The loading dialog is hidden only in
        // showUserRecommendRank, so it stays up until the first list page arrives.
        presenter.requestRocketInfo()
        presenter.requestCustomerSay()
        presenter.refreshRankList()
        showLoadingDialog("")
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setEnableRefresh(true)
        initLottie()
        //带发火箭参数进入时直接发射火箭
        if(sendRocket){
            sendRocket()
        }
    }

    /**
     * Clamps the scale to 0..1 and uses it as the white alpha. For example, scrollY 300 gives 0.5
     * and alpha 127, since 127.5 is truncated. Icons switch to their selected state and the text
     * labels clear only at full opacity.
     */
    private fun updateTitleBar(scale: Float) {
        val st = max(min(scale, 1f), 0f)
        val colorInt = Color.argb((255 * st).toInt(), 0xff, 0xff, 0xff)
        // Skips all view updates when the bar already has this exact color, which is common during
        // scrolling.
        if (title_layout.background != null && title_layout.background is ColorDrawable && (title_layout.background as ColorDrawable).color == colorInt) {
            return
        }
        // st equals 1f only after clamping, which means scrollY is at least 600.
        img_back.isSelected = st == 1f
        tv_title.visibility = if (st == 1f) View.VISIBLE else View.GONE
        img_help.isSelected = st == 1f
        img_detail.isSelected = st == 1f
        img_detail.text = if (img_detail.isSelected) "" else "火箭明细"
        img_help.text = if (img_help.isSelected) "" else "帮助"
        title_layout.setBackgroundColor(colorInt)
    }

    /**
     * Bound by ButterKnife to the five listed view ids.
     */
    @OnClick(R.id.img_back, R.id.img_help, R.id.img_detail, R.id.ll_reward_time, R.id.rocket_layout)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.img_help -> {
                RocketWebViewActivity.start(this, getString(R.string.web_rocket_desc))
            }
            R.id.img_detail -> {
                ActivityNavigator.openActivity(this, RockDetailActivity::class.java, true)
            }
            R.id.ll_reward_time -> {
                ActivityNavigator.openActivity(this, CustomerSayActivity::class.java, true)
            }
            R.id.rocket_layout -> {
                // A user who has not enabled recommendation but whose rocket info allows launching
                // must confirm enabling first (until that info has come, such a tap does nothing);
                // everyone else launches directly.
                if (!isRecommend && (rocketBean ?: return).isLaunchRocket) {
                    val dialog = RocketPermissionDialog(context)
                    dialog.setRocketPermissionOnClick(object : RocketPermissionDialog.RocketPermissionOnClick {
                        override fun onConfirm() {
                            // Confirming only asks the presenter to turn recommendation on; no
                            // launch is started from this dialog.
                            presenter.setSwitchStatus(true)
                        }
                    })
                    dialog.show()
                } else {
                    sendRocket()
                }
            }
        }
    }

    private fun initScrollListener() {
        updateTitleBar(0f)
        scroll_view.setOnScrollListener(object : MonitorNestedScrollView.ScrollStateListener {
            override fun onScrollStateChanged(view: NestedScrollView, scrollState: Int) {}

            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // 600 px of vertical scroll takes the bar from transparent to opaque white.
                updateTitleBar(scrollY * 1f / 600)
            }
        })
    }

    /**
     * Appends first, then checks. An empty page marks the end of the data, and a non-empty page
     * ends the spinner and asks for a new layout.
     */
    override fun showUserRecommendRankMore(data: List<UserRecommendRankBean>) {
        adapter.addItems(data, strategy)
        if (EmptyUtils.isEmptyCollection(data)) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
            recycleView.requestLayout()
        }
    }

    override fun onItemClick(adapter1: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Ignores -1 and positions beyond the data, then opens the profile of that row's
        // mentorUserId.
        if (listPosition < this.adapter.getData().size && listPosition != -1) {
            ProfileNavigator.openProfile(this, (this.adapter.getItem(listPosition) as UserRecommendRankBean).mentorUserId, 1)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.refreshRankList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMoreRankList()
    }

    /**
     * Replaces the whole list with the first page and closes both the spinner and the loading
     * dialog.
     */
    override fun showUserRecommendRank(data: List<UserRecommendRankBean>) {
        adapter.setItems(data, strategy)
        onRefreshFinish()
        hideLoadingDialog()
    }

    /**
     * Caches the bean for the rocket tap. The rank shows as "- -" unless isRecommend is already
     * true when the info arrives. A rankChange of 1 selects both strength labels. Every info with
     * isListPopup set opens ShowRankDialog again, including reloads after a launch or an event.
     */
    override fun showRocketInfo(bean: RocketBean) {
        rocketBean = bean
        tv_rank_number1.text = if (isRecommend) bean.rank.toString() else "- -"
        ImageLoader.with(this).load(bean.photoUrl).into(img_header1)
        tv_name1.text = bean.realName
        tv_name.text = bean.realName
        tv_rank_add1.text = bean.recommendStrength + "推荐力"
        tv_rank_add.text = bean.recommendStrength + "推荐力"
        tv_rank_add1.isSelected = bean.rankChange == 1
        tv_rank_add.isSelected = bean.rankChange == 1
        if (bean.isListPopup) {
            ShowRankDialog(context).show()
        }
        rocket_layout.setRocketData(bean)
    }

    /**
     * The true argument reports the refresh as successful.
     */
    override fun onRefreshFinish() {
        refresh_layout.finishRefresh(true)
    }

    /**
     * Ends the refresh spinner only; the adapter keeps its current items.
     */
    override fun showEmpty() {
        onRefreshFinish()
    }

    /**
     * Ends only the load-more spinner; the refresh spinner is left as it is.
     */
    override fun showError() {
        refresh_layout.finishLoadMore()
    }

    /**
     * isRecommend becomes true before the result is known, so a later showRocketInfo shows the
     * numeric rank even if the launch fails. The callback string "true" means success; any other
     * string is shown as the message in RocketEndDialog.
     */
    override fun sendRocket() {
        isRecommend = true
        presenter.releaseRocket(Callback<String> {
            if (it == "true") {
                presenter.refreshRankList()
                //播放火箭动画
                lotte.visibility = View.VISIBLE
                lotte.playAnimation()
                // Tells other listeners that rocket data changed, then reloads this screen's
                // header and rocket panel.
                AppEventBus.postTag("refresh_rocket")
                presenter.requestRocketInfo()
            } else {
                showRocketEndDialog(it)
            }
        })
    }

    override fun showUserRecommendText(msg: String) {
        if(skipFailureToast==1){
            skipFailureToast=0
            return
        }
        CommonSingleBtnDialog(context, "开通推荐失败", msg, "我知道了").show()
    }

    /**
     * Builds ticker lines from at most the first five records. Nicknames are masked to their first
     * and last characters: "Alice" becomes "A**e", "A" becomes "A**A", and null or empty stays
     * "**". With no records the ticker is neither filled nor started.
     */
    override fun showCustomerSay(data: CustomerSayBase) {
        val recordsList = data.records
        val comeList = ArrayList<String>()//评论列表
        if (!recordsList.isEmpty()) {
            var temp: String?
            var oneStudent: CustomerSayBean
            var size = recordsList.size
            if (size > 5) {
                size = 5
            }
            for (i in 0 until size) {
                oneStudent = recordsList[i]
                var maskedName = "**"
                temp = oneStudent.nickname
                if (temp != null && temp != "") {
                    val firstChar = temp.substring(0, 1)
                    val lastChar = temp.substring(temp.length - 1)
                    maskedName = "${firstChar}**$lastChar"
                }
                val studentStr = TimeFormatter.formatRelativeTime(oneStudent.createdAt) + " " + oneStudent.mentor.realName + " 收到 " + maskedName + " 的一条好评"
                comeList.add(studentStr)
            }
            scrollTextView.list = comeList
            scrollTextView.startScroll()//滚动播放
        }
    }

    /**
     * Loads data.json with its images from the assets folder "images" and plays it once. Hiding
     * the view at the end means the animation is visible only after a successful launch.
     */
    private fun initLottie() {
        lotte.setImageAssetsFolder("images")
        lotte.setAnimation("data.json")
        lotte.loop(false)
        lotte.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                lotte.visibility = View.GONE
            }

            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationCancel(animator: Animator) {}
        })
    }

    /**
     * start opens the list without a launch; startWithRocket can also launch on entry. Both use
     * the right-to-left slide transition.
     */
    companion object {
        const val isRecommendExtra = "is_recommend"
        const val sendRocketExtra="sendRocket"

        @JvmStatic
        fun start(activity: Activity, isRecommend: Boolean) {
            val intent = Intent(activity, UserRecommendRankListActivity::class.java)
            intent.putExtra(isRecommendExtra, isRecommend)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun startWithRocket(activity: Activity, isRecommend: Boolean,sendRocket: Boolean) {
            val intent = Intent(activity, UserRecommendRankListActivity::class.java)
            intent.putExtra(isRecommendExtra, isRecommend)
            intent.putExtra(sendRocketExtra, sendRocket)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
