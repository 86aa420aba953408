/*
 * Binds one post in a user's detail feed: the author's avatar, name and time, emoji text, an
 * optional audio bar, a picture grid, counters, and a nested list of comments rendered by
 * DynamicCommentStrategy. Picture taps are turned into an UploadBatch and handed to
 * PhotoAlbumPreviewActivity through previewPictures. Each view is set in both branches, so a
 * recycled row does not keep the previous post's state.
 */
package app.mine.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.state.EmojiManager
import app.model.UploadBatch
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.ViewUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemCommentBean
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.view.DisableRecyclerView
import com.quanevan.qingshuomentor.view.ThreeGridLayout

class UserDetailDynamicStrategy : ItemBinder<DynamicItemBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        // The same placeholder is used while loading and on error.
        holder.setImageUrlWithError(R.id.img_header, data.photoUrl, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_name, data.nickname)
        holder.setText(R.id.tv_time, data.timeStr)
        if (data.content != null && data.content != "") {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
            holder.setText(R.id.tv_content, EmojiManager.getInstance().toEmojiText(holder.context, data.content))
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
            holder.setText(R.id.tv_content, "")
        }

        //播放条
        if (data.audioLength == 0 && data.audioUrl.isNullOrEmpty()) {
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)
            val view = holder.findView<SoundDynamicPlayV2View>(R.id.play_view)
            view.setAudio(data.audioUrl, data.audioLength)
            // Tapping the bar calls playAndCount with 1 and the post id.
            view.setOnClickListener {
                view.playAndCount(1, data.id.toString())
            }
        }

        //文字内容
        val content = data.content
        // This second pass trims before checking, so whitespace-only content, which the first
        // check left visible, ends up as an empty but visible text view.
        if (null != content && content.trim() != "") {
            holder.setText(R.id.tv_content, EmojiManager.getInstance().toEmojiText(holder.context, content))
        } else {
            holder.setText(R.id.tv_content, "")
        }

        //里面包图片
        val pictureList = data.pictureList
        // A null list and an empty list both hide the grid.
        if (null != pictureList) {
            if (pictureList.isNotEmpty()) {
                holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
                val view = holder.findView<ThreeGridLayout>(R.id.three_grid_layout)
                view.setImages(data.getPictureList(), 9)
                // A tap looks up the activity hosting the grid; if none is found, the tap does
                // nothing.
                view.setThreeGridOnClickListener { list, position ->
                    ViewUtils.findActivity(view)?.let { activity ->
                        previewPictures(activity, position, list)
                    }
                }
            } else {
                holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
            }
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        }

        //温暖  阅读
        holder.setText(R.id.tv_warn_and_read, data.readNum.toString() + "阅读" + "    " + data.warmNum.toString() + "温暖")
                .setSelected(R.id.tv_warning, data.isHasWarm)
                .setText(R.id.tv_comment_count, "全部" + data.commentsNum.toString() + "条评论")
                .setViewVisibility(R.id.ll_comment_container, if (data.commentsNum == 0) View.GONE else View.VISIBLE)

        // A fresh LinearLayoutManager and FasterAdapter are built from commentList on every bind.
        // The container is hidden when commentsNum is 0, but the inner list is still filled.
        val disableRecyclerView = holder.findView<DisableRecyclerView>(R.id.dis_recycle)
        disableRecyclerView.setHasFixedSize(true)
        disableRecyclerView.layoutManager = LinearLayoutManager(holder.context)
        val commentList = data.commentList
        disableRecyclerView.adapter = FasterAdapter.Builder<DynamicItemCommentBean>()
                .fillData(commentList, DynamicCommentStrategy())
                .build()
    }

    override fun layoutId() = R.layout.item_user_detail_dynamic

    /**
     * Wraps each image url as an UploadItem name in list order and stores the tapped index in
     * total, so index 2 with five urls gives five items and total 2. The preview then opens with
     * false as its third argument.
     */
    private fun previewPictures(activity: Activity, index: Int, images: List<String>) {
        val data = UploadBatch()
        val uploadItems = ArrayList<UploadBatch.UploadItem>(images.size)
        data.items = uploadItems
        data.total = index
        for (url in images) {
            val item = UploadBatch.UploadItem()
            item.name = url
            uploadItems.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, data, false)
    }
}
