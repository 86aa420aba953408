/*
 * Shows a three-column grid of album photos handed in through the launching intent and opens a
 * photo preview when one is tapped. The companion start method puts the list into the intent under
 * mentorAlbumKey, and onContentViewSet reads it back and passes it to RecyclerUtils.replaceData
 * together with a MentorAlbumAdapter sized to the cell width. onItemClick converts the adapter's
 * data into an UploadBatch for PhotoAlbumPreviewActivity.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseActivity
import app.model.UploadBatch
import app.mine.adapter.MentorAlbumAdapter
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import app.util.DensityUtils
import app.util.ScreenUtils
import app.util.StatusBarUtils
import app.decoration.GridSpacingDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

class AlbumListActivity : BaseActivity(), FasterAdapter.OnItemClickListener {

    override fun layoutId(): Int {
        return R.layout.activity_album_list
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)

        // 获取GridLayoutManager每个条目的宽度
        val itemWidth = (Math.round(1f * (ScreenUtils.getScreenWidth() - DensityUtils.DP_12 * 4) / 3))
        // 设置固定大小
        findViewById<RecyclerView>(R.id.recycler_connect).setHasFixedSize(true)
        // 创建layoutManager
        findViewById<RecyclerView>(R.id.recycler_connect).layoutManager = GridLayoutManager(this, 3)
        // Uses 12dp spacing both across and down, including below the last row, and skips spacing
        // for items of the two excluded view types.
        findViewById<RecyclerView>(R.id.recycler_connect).addItemDecoration(
            GridSpacingDecoration.GridBuilder()
                //设置条目间的간격
                .setSpacing(DensityUtils.DP_12)
                .setHorizontalAndVerticalSpacing(DensityUtils.DP_12, DensityUtils.DP_12) //设置需要排除的viewType
                .setIncludeBottom(true) //底部需要设置
                .setExcludedViewTypes(
                    -10001,
                    -10000
                )
                .build()
        )

        // The cell width is the screen width minus four 12dp gaps (two edges, two between columns)
        // divided by three; for example, a 1080px screen with DP_12 at 36px gives (1080 - 144) / 3
        // = 312px.
        val baseAdapter = MentorAlbumAdapter(itemWidth)

        mentorsAlbumV2Adapter = FasterAdapter.Builder<MentorsAlbumV2Bean>().build()

        // 设置点击监听
        mentorsAlbumV2Adapter.setOnItemClickListener(this)

        findViewById<RecyclerView>(R.id.recycler_connect).adapter = mentorsAlbumV2Adapter

        // 直接填充数据
        val list = intent.getParcelableArrayListExtra<MentorsAlbumV2Bean>(mentorAlbumKey)!!

        // The !! on the extra throws NullPointerException if the intent has no mentorAlbumKey
        // list, so open this screen through start.
        RecyclerUtils.replaceData(list, baseAdapter, mentorsAlbumV2Adapter)
    }

    override fun onItemClick(adapter: FasterAdapter<*>, view: View, listPosition: Int) {
        // Only clicks coming from this screen's adapter open the preview.
        if (adapter == mentorsAlbumV2Adapter) {
            showAlbum(mentorsAlbumV2Adapter.data, listPosition)
        }

    }


    /**
     * This is assigned in onContentViewSet, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mentorsAlbumV2Adapter: FasterAdapter<MentorsAlbumV2Bean>

    /**
     * 打开相册预览页面
     */
    private fun showAlbum(list: List<MentorsAlbumV2Bean>, position: Int) {

        val uploadBatch = UploadBatch()
        val uploadItems = ArrayList<UploadBatch.UploadItem>(list.size)
        uploadBatch.items = uploadItems

        // The tapped list position is passed to the preview in total.
        uploadBatch.total = position

        // 塞入照片数据
        for (item in list) {
            // Each url becomes one UploadItem name in list order, so indexes match adapter
            // positions.
            val fileInfo = UploadBatch.UploadItem()
            fileInfo.name = item.url
            // 添加对象
            uploadItems.add(fileInfo)
        }

        PhotoAlbumPreviewActivity.start(this, uploadBatch, false)
    }

    companion object {

        /**
         * start writes the list under this key and onContentViewSet reads it back.
         */
        const val mentorAlbumKey = "mentor_album";

        @JvmStatic
        fun start(activity: Activity, bean: ArrayList<MentorsAlbumV2Bean>) {
            activity.startActivity(Intent(activity, AlbumListActivity::class.java)
                .putParcelableArrayListExtra(mentorAlbumKey, bean)
            )
            // The slide animation is applied right after startActivity so it affects this
            // transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

    }

}
