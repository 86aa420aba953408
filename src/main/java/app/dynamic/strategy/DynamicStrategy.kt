/*
 * Binds one feed row for a dynamic post, choosing between a horizontal strip of recommended topics
 * and a full post card based on whether the item's topicList has entries. The post-card path fills
 * in the header, the text or audio body, the picture grid, the topic tag, the overlapping avatars
 * of warms and the counters. Click handlers on the card go through companion functions, which pass
 * the event to the one DynamicItemListener kept by setMineDynamicOnClickListener. Picture taps end
 * in showImageAlbum, and taps on recommended topics start TopicListActivity. The isTopic flag, set
 * through setTopicStatus, is read during each card bind to decide whether the topic tag appears.
 */
package app.dynamic.strategy

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import app.core.callback.Callback2
import app.model.UploadBatch
import app.call.state.EmojiManager
import com.quanevan.qingshuomentor.module.dynamic.activity.TopicListActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.module.selectuser.view.OverlappingMultiImageView
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import app.util.BitmapUtils
import app.util.ViewUtils
import com.quanevan.qingshuomentor.view.ThreeGridLayout
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class DynamicStrategy() : ItemBinder<DynamicItemBean>() {
    /**
     * Read each time a post card is bound, so a change only shows on rows bound after it, unless
     * the list is rebound.
     */
    private var isTopic = false

    fun setTopicStatus(isTopic: Boolean) {
        this.isTopic = isTopic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        // Both containers are set on every bind because a recycled holder may last have shown the
        // other kind of row. A null or empty topicList leads to the post card.
        if (data.topicList != null && !data.topicList.isEmpty()) {
            // 是否显示热门话题
            holder.setViewVisibility(R.id.ll_container1_list, View.VISIBLE)
            holder.setViewVisibility(R.id.ll_container, View.GONE)
            loadTopicInfo(holder, data)
        } else {
            holder.setViewVisibility(R.id.ll_container1_list, View.GONE)
            holder.setViewVisibility(R.id.ll_container, View.VISIBLE)
            loadDynamicInfo(holder, data)
        }
    }

    /**
     * Builds a new horizontal layout manager, TopicRecommendStrategy binder and FasterAdapter on
     * every bind, loads topicList through RecyclerUtils.replaceData, and only then attaches the
     * click listener.
     */
    private fun loadTopicInfo(holder: ItemHolder, data: DynamicItemBean) {
        val recyclerView: RecyclerView = holder.findView(R.id.recycler_topic)
        recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(holder.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        val binder = TopicRecommendStrategy()
        val adapter: FasterAdapter<TopicBean> = FasterAdapter.Builder<TopicBean>().build()
        recyclerView.adapter = adapter
        RecyclerUtils.replaceData(data.topicList, binder, adapter)
        adapter.setOnItemClickListener(TopicClickListener(adapter, holder))
    }

    /**
     * Reads the tapped topic from the captured adapter1, not from the adapter argument. It copies
     * id, topic, backgroundImgUrl, des and useCount into a new TopicBean, sends it under
     * "extra_topic_data" and starts TopicListActivity from the holder's context. For example, a
     * tap at position 2 opens the screen with a copy of the third topic. The position has to fall
     * inside adapter1's data.
     */
    private class TopicClickListener(
        private var adapter1: FasterAdapter<TopicBean>,
        private var holder: ItemHolder
    ) : FasterAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: FasterAdapter<*>?,
            itemView: View?,
            position: Int
        ) {
            val topicBean: TopicBean = adapter1.getData().get(position) as TopicBean
            val topicBeanBack = TopicBean()
            topicBeanBack.id = topicBean.id
            topicBeanBack.topic = topicBean.topic
            topicBeanBack.backgroundImgUrl = topicBean.backgroundImgUrl
            topicBeanBack.des = topicBean.des
            topicBeanBack.useCount = topicBean.useCount
            val intent = Intent(holder.context, TopicListActivity::class.java)
            intent.putExtra("extra_topic_data", topicBeanBack)
            holder.context.startActivity(intent)
        }
    }

    /**
     * Each toggled view gets an explicit state in every branch, so a recycled holder does not keep
     * the previous post's visibility, text or image.
     */
    private fun loadDynamicInfo(holder: ItemHolder, data: DynamicItemBean) {
        holder.setImageRes(R.id.img_more, R.drawable.icon_dynamic_chat)
        if (App.currentUser != null) {
            var uId = data.userId
            var currendId = App.currentUser.userId
            if (currendId == null || uId != currendId) {
                var flag =
                    if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) View.VISIBLE else View.GONE
                holder.setViewVisibility(R.id.img_more, flag)
            } else {
                holder.setViewVisibility(R.id.img_more, View.GONE)
            }
        } else {
            holder.setViewVisibility(R.id.img_more, View.GONE)
        }
        // 更多按钮始终隐藏
        holder.setViewVisibility(R.id.img_more, View.GONE)
        // An anonymous value of 0 shows a fixed header image and a fixed name text. Any other
        // value loads photoUrl, using the same placeholder while loading and on error.
        if (data.anonymous == 0) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_dynamic_anonymous_header)
            holder.setText(R.id.tv_name, "匿名")
            holder.setViewVisibility(R.id.img_more, View.GONE)
        } else {
            holder.setImageUrlWithError(
                R.id.img_header, data.photoUrl,
                R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder
            )
            holder.setText(R.id.tv_name, data.nickname)
        }
        // The mentor flag shows for isMentorAnchor values 0 or 1 and hides for any other value,
        // for example 2.
        var flag =
            if (data.isMentorAnchor == 0 || data.isMentorAnchor == 1) View.VISIBLE else View.GONE
        holder.setViewVisibility(R.id.img_mentor_flag, flag)
        // Text is shown only when audioLength is 0 and audioUrl is null or "".
        if (data.audioLength == 0 && data.audioUrl.isNullOrEmpty()) {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)
        }
        //如果为空，则不显示
        if (data.title == null || data.title == "") {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        } else {
            // The title passes through EmojiManager before it is set; setText returns the holder,
            // so the visibility call is chained onto it.
            holder.setText(
                R.id.tv_title,
                EmojiManager.getInstance().toEmojiText(holder.context, data.title)
            )
                .setViewVisibility(R.id.tv_title, View.VISIBLE)
        }

        //如果为空，则不显示
        if (data.content == null || data.content == "") {
            // Empty content is still written as "" so a recycled row cannot show the previous
            // post's text.
            holder.setText(R.id.tv_content, "")
        } else {
            holder.setText(
                R.id.tv_content,
                EmojiManager.getInstance().toEmojiText(holder.context, data.content)
            )
        }

        // The audio is set even when play_view is hidden. Tapping it plays the item through
        // playDynamic.
        val playView: SoundDynamicPlayV2View = holder.findView(R.id.play_view)
        playView.setAudio(data.audioUrl, data.audioLength)
        playView.setOnClickListener { playDynamic(playView, data, it) }
        if (data.pictureList != null && !data.pictureList.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            var threeGridLayout: ThreeGridLayout = holder.findView(R.id.three_grid_layout)
            threeGridLayout.setImages(data.pictureList, 9)
            // The grid's callback supplies the image list and the tapped index. This binder is
            // passed along so the companion function can reach showImageAlbum.
            threeGridLayout.setThreeGridOnClickListener { imgLists, index ->
                onPictureClick(
                    threeGridLayout,
                    this,
                    imgLists,
                    index
                )
            }
        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        }
        // When isTopic is true the tag is always hidden. Otherwise it shows the name of the first
        // entry in topics, if there is one.
        if (!isTopic) {
            if (data.topics == null || data.topics.isEmpty()) {
                holder.setViewVisibility(R.id.tv_flag, View.GONE)
            } else {
                holder.setText(R.id.tv_flag, data.topics.get(0).getTopic())
                holder.setViewVisibility(R.id.tv_flag, View.VISIBLE)
            }
        } else {
            holder.setViewVisibility(R.id.tv_flag, View.GONE)
        }
        val ovlv: OverlappingMultiImageView = holder.findView(R.id.head_more)
        // The listener is set on every bind, before any image is added. Each avatar request goes
        // through loadAvatar with this holder's context, passing load as the URL and s as the
        // callback.
        ovlv.setLoadListener { load, s -> loadAvatar(holder, load, s) }
        if (data.warms == null || data.warms.isEmpty()) {
            holder.setViewVisibility(R.id.head_more, View.GONE)
        } else {
            // Clearing first keeps a recycled view from stacking avatars from an earlier post. One
            // image is added per warm, keyed by its userId as a string.
            ovlv.clear()
            for (i in data.warms.indices) {
                ovlv.addImage(data.warms.get(i).userId.toString(), data.warms.get(i).photoUrl)
            }
            holder.setViewVisibility(R.id.head_more, View.VISIBLE)
        }
        holder.setText(R.id.tv_warning, data.warmNum.toString())
        // The selected state of tv_warning mirrors isHasWarm on each bind.
        holder.setSelected(R.id.tv_warning, data.isHasWarm)
        holder.setText(R.id.tv_comment, data.commentsNum.toString())
        // img_more goes to onItemShare, tv_warning to onItemPraise and tv_flag to onItemClick,
        // each through a companion function.
        holder.setOnClickListener(
            R.id.img_more
        ) { v -> onMoreClick(this@DynamicStrategy, data, holder, v) }
        holder.setOnClickListener(
            R.id.tv_warning
        ) { v -> onWarningClick(this@DynamicStrategy, data, holder, v) }
        holder.setOnClickListener(
            R.id.tv_flag
        ) { v -> onFlagClick(this@DynamicStrategy, data, holder, v) }
    }

    private var mineDynamicOnClickListener: DynamicItemListener? = null
    /**
     * Only the first listener is kept; any later call is ignored, even with a different listener.
     */
    fun setMineDynamicOnClickListener(mineDynamicOnClickListener: DynamicItemListener) {
        if (this.mineDynamicOnClickListener == null) {
            this.mineDynamicOnClickListener = mineDynamicOnClickListener
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_dyanmic
    }

    companion object {
        /**
         * Sends a fixed source value and the item id as a string to playAndCount; the clicked view
         * v is not used.
         */
        fun playDynamic(playView: SoundDynamicPlayV2View, data: DynamicItemBean, v: View?) {
            val source = 1
            playView.playAndCount(source, data.getId().toString())
        }

        /**
         * Loads s with one placeholder for both loading and error. Only the success override is
         * defined, and it turns the Drawable into a Bitmap with BitmapUtils before handing it to
         * callback.
         */
        fun loadAvatar(holder: ItemHolder, s: String?, callback: app.core.callback.Callback2<Bitmap>) {
            ImageLoader.with(holder.context)
                .load(s)
                .placeholder(R.drawable.avatar_rect_placeholder)
                .error(R.drawable.avatar_rect_placeholder)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        callback.call(BitmapUtils.drawableToBitmap(resource))
                    }
                })
        }

        fun onPictureClick(
            threeGridLayout: ThreeGridLayout,
            dynamicStrategy: DynamicStrategy,
            imgLists: List<String>,
            index: Int
        ) {
            // When no hosting activity can be found from the grid view, the tap does nothing.
            val activity = ViewUtils.findActivity(threeGridLayout)
            if (activity != null) {
                dynamicStrategy.showImageAlbum(activity, index, imgLists)
            }
        }

        /**
         * If no listener has been registered, this returns without doing anything, as onMoreClick
         * and onWarningClick also do. The position comes from holder.realPosition when the click
         * happens, not when the row was bound.
         */
        fun onFlagClick(
            dynamicStrategy: DynamicStrategy,
            data: DynamicItemBean,
            holder: ItemHolder,
            v: View?
        ) {
            if (dynamicStrategy.mineDynamicOnClickListener != null) {
                dynamicStrategy.mineDynamicOnClickListener!!.onItemClick(
                    data,
                    holder.realPosition
                )
            }
        }

        fun onMoreClick(
            dynamicStrategy: DynamicStrategy,
            data: DynamicItemBean,
            holder: ItemHolder,
            v: View?
        ) {
            if (dynamicStrategy.mineDynamicOnClickListener != null) {
                dynamicStrategy.mineDynamicOnClickListener!!.onItemShare(
                    data,
                    holder.realPosition
                )
            }
        }

        fun onWarningClick(
            dynamicStrategy: DynamicStrategy,
            data: DynamicItemBean,
            holder: ItemHolder,
            v: View?
        ) {
            if (dynamicStrategy.mineDynamicOnClickListener != null) {
                dynamicStrategy.mineDynamicOnClickListener!!.onItemPraise(
                    data,
                    holder.realPosition
                )
            }
        }
    }

    /**
     * Wraps each URL, in order, as the name of an UploadItem and stores the tapped index in total.
     * It then opens PhotoAlbumPreviewActivity with false. For example, three URLs tapped at index
     * 1 give three items and a total of 1.
     */
    private fun showImageAlbum(activity: Activity, i: Int, imgLists: List<String>) {
        val uploadBatch = UploadBatch()
        val items: MutableList<UploadBatch.UploadItem> = ArrayList(imgLists.size)
        uploadBatch.items = items
        uploadBatch.total = i
        for (s in imgLists) {
            val urlItem = UploadBatch.UploadItem()
            urlItem.name = s
            items.add(urlItem)
        }
        PhotoAlbumPreviewActivity.start(activity, uploadBatch, false)
    }
}
