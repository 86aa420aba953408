/*
 * Binds a row of the user's own dynamic posts: header, title, text or voice player, image grid,
 * topic tag, praise avatars and counters. onBindViewHolder sets each section on every call and
 * sends share, praise and topic taps to the one DynamicItemListener registered through
 * setMineDynamicOnClickListener. Taps on the grid do not use that listener; they go through
 * openPhotoAlbum and open PhotoAlbumPreviewActivity at the tapped image.
 */
package app.dynamic.strategy

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import app.call.state.EmojiManager
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.model.UploadBatch
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder
import app.util.BitmapUtils
import app.util.ViewUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.selectuser.view.OverlappingMultiImageView
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.view.ThreeGridLayout

class MineDynamicStrategy : ItemBinder<DynamicItemBean>() {

    /**
     * Stays null until registered; because of the safe calls, taps before then do nothing.
     */
    private var mineDynamicOnClickListener: DynamicItemListener? = null

    override fun layoutId(): Int {
        return R.layout.item_mine_dyanmic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {

        //更多按钮默认显示
        holder.setViewVisibility(R.id.img_more, View.VISIBLE)

        // header
        // When anonymous is 0, the anonymous icon is shown instead of the avatar, and
        // the name shows "匿名".
        if (data.anonymous == 0) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymity)
        } else {
            holder.setImageUrlWithError(R.id.img_header, data.photoUrl,
                    R.drawable.avatar_rect_placeholder,
                    R.drawable.avatar_rect_placeholder)
        }
        // The mentor flag is hidden for every item bound here.
        holder.setViewVisibility(R.id.img_mentor_flag, View.GONE)
        holder.setText(R.id.tv_name, if (data.anonymous == 0) "匿名" else data.nickname)

        // Text and player are exclusive. Text shows only when audioLength is 0 and audioUrl is null
        // or "".
        if (data.audioLength == 0 && data.audioUrl.isNullOrEmpty()) {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE).setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE).setViewVisibility(R.id.play_view, View.VISIBLE)
        }

        val play_view = holder.findView<SoundDynamicPlayV2View>(R.id.play_view)
        // Audio is set even when the player is hidden, so a text-only post still passes its null
        // or empty URL and length 0.
        play_view.setAudio(data.audioUrl, data.audioLength)

        play_view.setOnClickListener {
            // Tapping toggles playback; unlike the hot feed, no play count is sent.
            play_view.togglePlay()
        }

        // title
        if (data.title == null || data.title == "") {
            // A null or empty title hides the view; any other title goes through emoji conversion.
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        } else {
            holder.setText(R.id.tv_title, EmojiManager.getInstance().toEmojiText(holder.context, data.title))
                    .setViewVisibility(R.id.tv_title, View.VISIBLE)
        }

        // content
        if (data.content == null || data.content == "") {
            // Null or empty content is set as is, with no emoji conversion; its visibility was
            // already decided by the audio check above.
            holder.setText(R.id.tv_content, data.content)
        } else {
            holder.setText(R.id.tv_content, EmojiManager.getInstance().toEmojiText(holder.context, data.content))
        }


        // images
        if (data.pictureList != null && !data.pictureList.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val layout = holder.findView<ThreeGridLayout>(R.id.three_grid_layout)
            layout.setImages(data.pictureList, 9)
            layout.setThreeGridOnClickListener { list, position ->
                val activity = ViewUtils.findActivity(layout)
                if (activity != null)
                    openPhotoAlbum(activity, position, list)
            }
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        }

        // topic
        if (data.topics != null && !data.topics.isEmpty()) {
            holder.setText(R.id.tv_flag, "#" + data.topics[0].topic + "#")
            holder.setViewVisibility(R.id.tv_flag, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        }

        // praise

        val image = holder.findView<OverlappingMultiImageView>(R.id.head_more)
        // The avatar view asks for each image through this listener, sized as a square of twice
        // its radius, so radius 20 requests 40 by 40.
        image.setLoadListener { url, callback ->
            ImageLoader.with(holder.context)
                    .load(ImageLoader2.request(url, image.radius * 2, image.radius * 2))
                    .error(R.drawable.avatar_rect_placeholder)
                    .placeholder(R.drawable.avatar_rect_placeholder)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(d: Drawable, transition: Transition<in Drawable>?) {
                            // Only onResourceReady is overridden, so the callback gets a bitmap
                            // made from the drawable only when the load succeeds; a failed load
                            // never calls back.
                            val b = BitmapUtils.drawableToBitmap(d)
                            callback.call(b)
                        }
                    })
        }

        if (data.warms != null && !data.warms.isEmpty()) {
            // Old avatars are cleared only when new ones follow; a null or empty warms list just
            // hides the view.
            image.clear()
            for (bean in data.warms) {
                // Each praiser is added in list order, with its user id as a string and its photo
                // URL.
                image.addImage(bean.userId.toString(), bean.photoUrl)
            }
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
        }

        holder.setText(R.id.tv_warning, data.warmNum.toString())
        holder.setSelected(R.id.tv_warning, data.isHasWarm)
        holder.setText(R.id.tv_comment, data.commentsNum.toString())
        holder.setOnClickListener(R.id.img_more) {
            // The more button reports a share with the position read at tap time.
            mineDynamicOnClickListener?.onItemShare(data, holder.realPosition)
        }
        holder.setOnClickListener(R.id.tv_warning) {
            mineDynamicOnClickListener?.onItemPraise(data, holder.realPosition)
        }
        holder.setOnClickListener(R.id.tv_flag) {
            mineDynamicOnClickListener?.onItemClick(data, holder.realPosition)
        }
    }

    fun setMineDynamicOnClickListener(onClick: DynamicItemListener) {
        // Only the first registration is kept; later calls leave the earlier listener in place.
        if (mineDynamicOnClickListener == null) {
            mineDynamicOnClickListener = onClick
        }
    }

    /**
     * Builds the batch for the preview screen: each URL becomes an UploadItem named by that URL,
     * in grid order, and total carries the tapped position passed in from the grid.
     */
    private fun openPhotoAlbum(activity: Activity, position: Int, list: List<String>) {
        val b = UploadBatch()
        val media = ArrayList<UploadBatch.UploadItem>(list.size)
        b.items = (media)
        b.total = position
        for (url in list) {
            val m = UploadBatch.UploadItem()
            m.name = (url)
            media.add(m)
        }

        PhotoAlbumPreviewActivity.start(activity, b, false)
    }

}
