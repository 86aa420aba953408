/*
 * Shows a user's profile page: a collapsing header whose toolbar fades in as the app bar scrolls,
 * a horizontal photo album strip and a two-tab pager. On content set the views are prepared first,
 * then the presenter is asked for user info, which comes back through showUserInfo and fills the
 * header, counters and album. The scroll listener stores the latest offset and end offset in
 * fields, so updateTitleBar can reapply the same toolbar state on resume. Album clicks turn the
 * adapter's items into an UploadBatch for the preview screen, and a "modify_data_success" event
 * triggers a fresh fetch.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import app.model.UploadBatch
import app.dynamic.feed.DynamicQaFragment
import app.dynamic.feed.MineDynamicFragment
import app.mine.adapter.MentorsAlbumV2Strategy
import app.mine.adapter.MineTabPagerAdapter
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.UserInfoContact
import app.mine.presenter.UserInfoPresenter
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.utils.BlurTransformation
import app.util.DensityUtils
import app.util.SpanTextBuilder
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.widget.glide.GlideApp
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.DividerDecoration.DividerBuilder
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : MVPActivity<UserInfoPresenter>(),
        UserInfoContact.View, FasterAdapter.OnItemClickListener {

    // Layout whose views are read below through synthetic properties such as rv_album, view_pager
    // and appBar_layout.
    override fun layoutId(): Int {
        return R.layout.activity_user_info
    }


    // Order matters: the album adapter and strategy are lateinit and are used by showUserInfo, so
    // they must be set before the presenter can deliver user info.
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        // 设置透明状态栏
        setStatusBarTransparent()
        // 初始化相册Adapter
        initAlbumAdapter()
        // 初始化ViewPager
        initViewPager()
        // 拉取用户信息
        presenter.getUserInfo()
        // 初始化TitleBar的滑动监听
        initAppBarListener()
    }

    // Color 0 makes the status bar fully transparent so the header drawn beneath it stays visible;
    // light mode asks for dark status bar icons.
    private fun setStatusBarTransparent() {
        // 顶部状态栏透明
        StatusBarUtils.setStatusBarColor(this, 0)
        // 状态栏图标深色
        StatusBarUtils.setLightMode(this, true)
    }

    // Set only in initAlbumAdapter; reading either field before that throws.
    private lateinit var mentorsAlbumV2Adapter: FasterAdapter<MentorsAlbumV2Bean>
    private lateinit var mentorsAlbumV2Strategy: MentorsAlbumV2Strategy
    private fun initAlbumAdapter() {
        mentorsAlbumV2Strategy = MentorsAlbumV2Strategy()
        mentorsAlbumV2Adapter = FasterAdapter.Builder<MentorsAlbumV2Bean>()
                .setOnItemClickListener(this)
                .build()
        rv_album.setHasFixedSize(true)
        // One horizontal row, so photos scroll sideways; this activity is the click listener, so
        // taps arrive in onItemClick.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_album.layoutManager = layoutManager
        // 设置item间的分割线
        rv_album.addItemDecoration(DividerBuilder().build())
        rv_album.setAdapter(mentorsAlbumV2Adapter)
    }

    private fun initViewPager() {
        // This array fixes the tab indices: MineDynamicFragment is page 0 and DynamicQaFragment
        // page 1, matching the tv_dynamic2/tv_qa2 handling in onClicked and onPageScrolled.
        val fragments: Array<Fragment> = arrayOf(MineDynamicFragment(), DynamicQaFragment())
        val tabPagerAdapter = MineTabPagerAdapter(supportFragmentManager, fragments.asList())
        view_pager.adapter = tabPagerAdapter
        tabs.setupWithViewPager(view_pager)
        // The offscreen limit equals the page count (2 here), so both fragments stay alive when
        // switching tabs.
        view_pager.setOffscreenPageLimit(view_pager.adapter!!.count)
        // 滑动时切换tab的字号
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            // Fires repeatedly while scrolling, not only on selection; position is the left page,
            // so while page 0 is partly shown tv_dynamic2 is 22sp and tv_qa2 16sp, and any other
            // position swaps the sizes.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0) {
                    tv_dynamic2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                    tv_qa2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                } else {
                    tv_dynamic2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    tv_qa2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                }
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    // Shared between the offset listener and updateTitleBar; startOffset stays 0, so the toolbar
    // is fully transparent only when the app bar is fully expanded.
    private var statusHeight = 0
    private var endOffset = 0
    private var startOffset = 0
    private var offset = 0
    private fun initAppBarListener() {
        appBar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val rect = Rect()
            // The top of the visible display frame is taken as the status bar height, recomputed
            // on each callback.
            window.decorView.getWindowVisibleDisplayFrame(rect) // 获取状态栏高度
            statusHeight = rect.top
            // 结束偏移量
            endOffset = appBarLayout.height - toolbar.height - tabs.height - statusHeight
            val absOffset = Math.abs(verticalOffset)
            offset = absOffset

            // 滑动到达起点处
            if (absOffset <= startOffset) {
                val mBackground = toolbar.background.mutate()
                mBackground.alpha = 0
                toolbar_title.visibility = View.GONE
            } else if (absOffset > startOffset && absOffset < endOffset) {
                // Alpha grows linearly with the offset: with endOffset 470 and absOffset 235,
                // 235/470*255 = 127.5, rounded to 128, which is above 126, so black icons are
                // chosen.
                val alpha = Math.round((absOffset - startOffset).toFloat() /
                        endOffset * 255)
                val mBackground = toolbar.background
                mBackground.alpha = alpha
                toolbar_title.visibility = View.GONE
                // 背景不到一半不透明时使用白色图标
                if (alpha <= 126) {
                    back_img.setImageResource(R.drawable.img_back_white)
                    edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic_white)
                } else {
                    back_img.setImageResource(R.drawable.img_back_black)
                    edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic)
                }
            } else if (offset >= endOffset) {
                val mBackground = toolbar.background
                mBackground.alpha = 255
                toolbar_title.visibility = View.VISIBLE
                back_img.setImageResource(R.drawable.img_back_black)
                edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic)
            }
        })
    }

    // Reapplies the listener's three-band logic from the last stored offset and endOffset, so an
    // alpha forced to 255 by clicks or events is brought back in line with the scroll position.
    // Before any offset callback both values are 0, so the first branch hides the background.
    private fun updateTitleBar() {
        // 滑动到达起点处
        if (offset <= startOffset) {
            val mBackground = toolbar.background.mutate()
            mBackground.alpha = 0
            toolbar_title.visibility = View.GONE
        } else if (offset > startOffset && offset < endOffset) {
            val alpha = Math.round((offset - startOffset).toFloat() /
                    endOffset * 255)
            val mBackground = toolbar.background.mutate()
            mBackground.alpha = alpha
            toolbar_title.visibility = View.GONE
            // 背景不到一半不透明时使用白色图标
            if (alpha <= 126) {
                back_img.setImageResource(R.drawable.img_back_white)
                edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic_white)
            } else {
                back_img.setImageResource(R.drawable.img_back_black)
                edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic)
            }
        } else if (offset >= endOffset) {
            val mBackground = toolbar.background.mutate()
            mBackground.alpha = 255
            toolbar_title.visibility = View.VISIBLE
            back_img.setImageResource(R.drawable.img_back_black)
            edit_img.setImageResource(R.drawable.icon_dynamic_edit_topic)
        }
    }

    // Each photo url becomes an UploadItem name in adapter order, and the tapped position is
    // passed through setTotal; the list is attached to the batch first and filled afterwards
    // through the same reference.
    private fun showAlbum(items: List<MentorsAlbumV2Bean>, position: Int) {
        val batch = UploadBatch()
        val ids = ArrayList<UploadBatch.UploadItem>(items.size)
        batch.items = ids
        batch.setTotal(position)
        for (item in items) {
            val uploadItem = UploadBatch.UploadItem()
            uploadItem.name = item.url
            ids.add(uploadItem)
        }
        PhotoAlbumPreviewActivity.start(this, batch, false)
    }

    // ButterKnife binds these four view ids to this method.
    @OnClick(R.id.back_img, R.id.edit_img, R.id.tv_dynamic2, R.id.tv_qa2)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                // mutate() gives this drawable its own state, so the alpha change is not shared
                // with other drawables loaded from the same resource.
                val mBackground = toolbar.background.mutate()
                mBackground.alpha = 255
                finish()
            }
            // userInfo stays null until showUserInfo has run, so until then the tap does nothing.
            R.id.edit_img -> if (userInfo != null) {
                EditUserInfoActivity.start(this, userInfo!!)
                val mBackground = toolbar.background.mutate()
                mBackground.alpha = 255
            }
            // Tapping a tab label only moves the pager; the font swap then comes from
            // onPageScrolled.
            R.id.tv_dynamic2 -> view_pager!!.currentItem = 0
            R.id.tv_qa2 -> view_pager!!.currentItem = 1
        }
    }

    override fun onEventReceived(event: Event<*>) {
        super.onEventReceived(event)
        // Tags are compared as plain strings; any other tag is ignored here after the base class
        // has handled it.
        when (event.tag) {
            "modify_data_success" ->                 // 编辑资料返回之后再次拉取用户信息
                presenter.getUserInfo()
            "dynamic_item_click_alpha" ->                 // 动态列表Item点击之后TitleBar的透明度修改
                if (toolbar != null) {
                    val mBackground = toolbar.background.mutate()
                    mBackground.alpha = 255
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the scroll-based toolbar look after returning from the editor or the photo
        // preview, which set the alpha to 255.
        updateTitleBar()
    }

    // Set by showUserInfo and read by the edit click.
    private var userInfo: UserInfoBean? = null
    // App bar height from the layout, kept before the empty-album height replaces it.
    private var appBarDefaultHeight: Int? = null

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(userInfo: UserInfoBean) {
        this.userInfo = userInfo
        Glide.with(this).load(userInfo.headImage)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(this)))
                .into(img_gaosi)
        GlideApp.with(this).load(userInfo.headImage).into(img_header)
        tv_name.text = userInfo.nickName
        toolbar_title.text = userInfo.nickName
        // sex 1 picks icon_user_in_boy; any other value picks icon_user_in_gril.
        val sexIcon = ContextCompat.getDrawable(this, if (userInfo.sex == 1)
            R.drawable.icon_user_in_boy
        else
            R.drawable.icon_user_in_gril)
        tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, sexIcon, null)
        tv_name.compoundDrawablePadding = 10
        tv_id.text = "ID：" + userInfo.userId
        // Each counter shows its number at 20 with bold style, then the label text in the default
        // style.
        tv_follow.text = SpanTextBuilder.from(userInfo.attention).setFontSize(20, true).setBold().append(" 关注").build()
        tv_fans.text = SpanTextBuilder.from(userInfo.beAttention).setFontSize(20, true).setBold().append(" 粉丝").build()
        tv_warm.text = SpanTextBuilder.from(userInfo.warmNum).setFontSize(20, true).setBold().append(" 收到温暖").build()
        // Replaces the album items on every fetch, so the strip always matches the latest
        // photoList.
        RecyclerUtils.replaceData(userInfo.photoList, mentorsAlbumV2Strategy, mentorsAlbumV2Adapter)

        // Empty album: hide the strip and shrink the app bar to 292dp, saving the layout height
        // only on the first shrink so it is not overwritten with 292dp.
        if (userInfo.photoList.isEmpty()) {
            ll_album_container.visibility = View.GONE
            val params = appBar_layout.layoutParams
            if (appBarDefaultHeight == null) appBarDefaultHeight = params.height
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DensityUtils.dpToPx(292f)
        } else {
            ll_album_container.visibility = View.VISIBLE
            // A null saved height means the app bar was never shrunk, so there is nothing to
            // restore.
            appBarDefaultHeight?.let {
                appBar_layout.layoutParams.height = it
                appBar_layout.requestLayout()
            }
        }
    }

    // Any item click makes the toolbar opaque; only clicks from the album adapter open the
    // preview, using its current data and the tapped position.
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, position: Int) {
        val mBackground = toolbar.background.mutate()
        mBackground.alpha = 255
        if (adapter == mentorsAlbumV2Adapter) {
            val bannerV2beans = mentorsAlbumV2Adapter.data
            showAlbum(bannerV2beans, position)
        }
    }


}
