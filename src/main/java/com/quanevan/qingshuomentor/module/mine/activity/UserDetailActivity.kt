/*
 * Shows one user's profile. It reads a user id from the launching intent, sets up a horizontal
 * photo strip and two tabbed fragments for that id, then asks the presenter for the user's info.
 * That info comes back through showUserInfo, which fills the header, the follow button and the
 * album. The loaded UserInfoBean is kept so the follow button can send the current follow state
 * and update it when the presenter's callback reports the new one. Selecting the first tab forces
 * the collapsing header open again, and the close icon's selected state tracks whether the header
 * is scrolled.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.quanevan.qingshuomentor.R
import app.core.callback.TitledFragmentPagerAdapter
import com.quanevan.qingshuomentor.base.MVPActivity
import app.model.UploadBatch
import app.mine.adapter.MentorsAlbumV2Strategy
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.UserDetailInfoContact
import mine.fragment.UserDetailDynamicFragment
import mine.fragment.UserDetailInfoFragment
import app.mine.presenter.UserDetailInfoPresenter
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import app.util.AudioPlayer
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.utils.RoundedImageView
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

/**
 * 用户详情
 */
@SuppressLint("NonConstantResourceId")
class UserDetailActivity : MVPActivity<UserDetailInfoPresenter>(), UserDetailInfoContact.View2, FasterAdapter.OnItemClickListener {

    companion object {
        /**
         * Intent key under which start passes the user id; onContentViewSet finishes the screen
         * when it is missing.
         */
        const val EXTRA_USER_ID = "id"

        @JvmStatic
        fun start(activity: Activity, userId: String?) {
            val intent = Intent(activity, UserDetailActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            activity.startActivity(intent)
            // Applied right after startActivity so the new screen slides in from the right while
            // the caller slides out to the left.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    /**
     * Empty until onContentViewSet copies the intent extra; the fragments and every presenter call
     * use this value.
     */
    private var extraUserId: String = ""
    /**
     * Null until showUserInfo runs, so onClick ignores taps on the follow button before the info
     * has loaded.
     */
    private var userDetail: UserInfoBean? = null

    private lateinit var mentorsAlbumV2Strategy: MentorsAlbumV2Strategy
    private lateinit var mentorsAlbumV2Adapter: FasterAdapter<MentorsAlbumV2Bean>

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setTranslucent(this, true)
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // A null id ends the screen before any views, fragments or presenter calls are set up, so
        // the code after this check works with a non-null id.
        if (intent.getStringExtra(EXTRA_USER_ID) == null) {
            showToast("获取用户ID失败！")
            finish()
            return
        }
        extraUserId = intent.getStringExtra(EXTRA_USER_ID)!!

        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        //图片布局
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_content).addItemDecoration(DividerDecoration.DividerBuilder().build())
        //相册
        mentorsAlbumV2Strategy = MentorsAlbumV2Strategy()
        mentorsAlbumV2Adapter = FasterAdapter.Builder<MentorsAlbumV2Bean>()
                .setOnItemClickListener(this)
                .build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter = mentorsAlbumV2Adapter

        val titles = ArrayList<String>()
        titles.add("介绍")
        titles.add("动态")
        val fragments = ArrayList<Fragment>()
        // Both fragments get the same id, added in the same order as titles, so tab 0 is the info
        // page and tab 1 the dynamic page.
        fragments.add(UserDetailInfoFragment.newInstance(extraUserId))
        fragments.add(UserDetailDynamicFragment.newInstance(extraUserId))
        findViewById<ViewPager>(R.id.view_pager).adapter = TitledFragmentPagerAdapter(supportFragmentManager, titles, fragments)
        findViewById<SlidingTabLayout>(R.id.tablayout).setViewPager(findViewById<ViewPager>(R.id.view_pager))

        //获取用户信息
        presenter.loadUserInfo(extraUserId)
        //关闭按钮
        findViewById<TUIImageView>(R.id.img_close).setOnClickListener { finish() }

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Example: the user scrolls the header up on tab 1 and then swipes to tab 0, so the
            // offset is nonzero (say -300). It is reset to 0 and the bar is expanded with
            // animation. Selecting tab 1 changes nothing.
            override fun onPageSelected(position: Int) {
                //切换到第一个tab时自动展开
                if (position == 0) {
                    val params: CoordinatorLayout.LayoutParams =
                            findViewById<AppBarLayout>(R.id.abl_head).layoutParams as CoordinatorLayout.LayoutParams
                    // Cast with as? so that a layout without an AppBarLayout.Behavior yields null
                    // and the reset block is skipped.
                    val behavior: AppBarLayout.Behavior? = params.behavior as? AppBarLayout.Behavior
                    behavior?.apply {
                        val currentOffset: Int = getTopAndBottomOffset()
                        if (currentOffset != 0) {
                            setTopAndBottomOffset(0)
                            findViewById<AppBarLayout>(R.id.abl_head).setExpanded(true, true)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // verticalOffset is 0 only when the header is fully expanded, so the close icon is
        // selected whenever the header is partly or fully collapsed.
        findViewById<AppBarLayout>(R.id.abl_head).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            findViewById<TUIImageView>(R.id.img_close).isSelected = verticalOffset != 0
        })

    }

    /**
     * Only clicks coming from the album adapter open a preview; the adapter's whole list and the
     * clicked index are passed on.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        //相册
        if (adapter == mentorsAlbumV2Adapter) {
            val list = mentorsAlbumV2Adapter.getData()
            showAlbum(list, listPosition)
        }
    }

    /**
     * 相册预览
     */
    private fun showAlbum(list: List<MentorsAlbumV2Bean>, position: Int) {
        // Builds one item per album photo, in list order, with the photo's url stored in name; the
        // clicked index goes into total. Tapping the third of five photos gives five items and
        // total 2.
        val uploadBatch = UploadBatch()
        val items = ArrayList<UploadBatch.UploadItem>(list.size)
        uploadBatch.items = items
        uploadBatch.total = position
        for (item in list) {
            val uploadItem = UploadBatch.UploadItem()
            uploadItem.name = item.url
            items.add(uploadItem)
        }
        PhotoAlbumPreviewActivity.start(this, uploadBatch, false)
    }

    override fun onPostLoad() {
    }


    override fun layoutId(): Int {
        return R.layout.activity_user_detail
    }

    @OnClick(R.id.tv_follow)
    public fun onClick() {
        // Returns early while no info is loaded; otherwise the stored followed value (1 means
        // followed, as read in showUserInfo) is sent to the presenter.
        val userDetail = userDetail ?: return
        // The callback receives the new follow state as a boolean. It updates the button's
        // selected state and label, and writes 1 or 0 back into userDetail so the next tap sends
        // the updated state.
        presenter.followUser(extraUserId, userDetail.followed) {
            val tvFollow = findViewById<TUITextView>(R.id.tv_follow)
            tvFollow.isSelected = it
            this.userDetail!!.followed = if (it) 1 else 0
            findViewById<TUITextView>(R.id.tv_follow).text = if (it) "已关注" else "关 注"
        }
    }

    override fun onDestroy() {
        // Stops audio still playing through AudioPlayer.getInstance() before the screen is
        // destroyed, so playback does not continue after it closes.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlayback()
        }
        super.onDestroy()
    }

    override fun showUserInfo(userInfo: UserInfoBean) {
        userDetail = userInfo
        ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.img_head), userInfo.headImage, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        findViewById<PFMTextView>(R.id.tv_name).text = userInfo.nickName
        findViewById<PFMTextView>(R.id.attention).text = userInfo.attention
        findViewById<PFMTextView>(R.id.beAttention).text = userInfo.beAttention
        // A sex value of 1 leaves the icon unselected and any other value selects it; only status
        // 2 selects the online icon.
        findViewById<TUIImageView>(R.id.img_sex).isSelected = userInfo.sex != 1
        findViewById<TUIImageView>(R.id.img_online).isSelected = userInfo.status == 2
        findViewById<TUITextView>(R.id.tv_follow).isSelected = userInfo.followed == 1
        findViewById<TUITextView>(R.id.tv_follow).text = if (userInfo.followed == 1) "已关注" else "关 注"

        val photoList = userInfo.photoList
        RecyclerUtils.replaceData(photoList, mentorsAlbumV2Strategy, mentorsAlbumV2Adapter)
        // Hides the album section when there are no photos; this method never makes it visible
        // again, even if a later call brings photos.
        if(userInfo.photoList.isEmpty()){
            findViewById<LinearLayout>(R.id.ll_album_container).visibility = View.GONE
        }
    }
}
