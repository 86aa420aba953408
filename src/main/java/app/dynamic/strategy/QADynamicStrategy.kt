/*
 * Binds one question-and-answer feed entry into the item_qa_dyanmic row. It fills in the poster,
 * the title and body passed through EmojiManager, and a picture grid. It also shows the first
 * topic tag and a preview of the first answer with its author, licence years, and either text or
 * audio. A second pass over every comment fills the stacked answerer avatars, each loaded through
 * ImageLoader and handed back as a bitmap. Praise and topic taps go to the one DynamicItemListener
 * kept by setOnClickListener, while grid image taps open PhotoAlbumPreviewActivity through
 * showImageAlbum.
 */
package app.dynamic.strategy

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.DynamicItemListener
import com.quanevan.qingshuomentor.module.selectuser.view.OverlappingMultiImageView
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.view.ThreeGridLayout2
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.model.UploadBatch
import app.call.state.EmojiManager
import app.util.BitmapUtils
import app.util.TimeUtils
import app.util.ViewUtils
import com.quanevan.qingshuomentor.widget.image.ImageLoader

class QADynamicStrategy : ItemBinder<DynamicItemBean>() {
    /**
     * Stays null until setOnClickListener is called, and in that state the safe-call dispatches at
     * the end of binding simply do nothing on tap.
     */
    private var onClick: DynamicItemListener? = null
    override fun layoutId(): Int {
        return R.layout.item_qa_dyanmic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        //匿名或非匿名
        when (data.anonymous) {
            // An anonymous value of 0 shows the anonymous header image and the fixed label "匿名";
            // every other value shows the poster's photo and nickname, with a placeholder while
            // loading or on error.
            0 -> {
                holder.setImageRes(
                    R.id.img_head,
                    R.drawable.icon_dynamic_anonymous_header
                )
                    .setText(R.id.tv_name, "匿名")
            }
            else -> {
                holder.setImageUrlWithError(
                    R.id.img_head,
                    data.photoUrl,
                    R.drawable.avatar_rect_placeholder,
                    R.drawable.avatar_rect_placeholder
                )
                    .setText(R.id.tv_name, data.nickname)
            }
        }
        //动态话题 和内容
        if (data.title == null || data.title == "") {
            // A null or empty title removes the title row with GONE, so no blank gap is left,
            // whereas empty content below keeps its view and only clears the text.
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        } else {
            holder.setText(
                R.id.tv_title,
                EmojiManager.getInstance().toEmojiText(holder.context, data.title)
            )
                .setViewVisibility(R.id.tv_title, View.VISIBLE)
        }
        if (data.content == null || data.content == "") {
            // The text is set to empty rather than left alone, so a reused holder cannot keep the
            // previous item's content.
            holder.setText(R.id.tv_content, "")
        } else {
            holder.setText(
                R.id.tv_content,
                EmojiManager.getInstance().toEmojiText(
                    holder.context,
                    data.content
                )
            )
        }
        //图片
        when {
            data.pictureList == null -> {
                holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
            }
            data.pictureList.isEmpty() -> {
                holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
            }
            else -> {
                holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
                val layout = holder.findView<ThreeGridLayout2>(R.id.three_grid_layout)
                layout.showImages(data.pictureList, 3)
                // The callback receives the grid's url list and the tapped index; the Activity is
                // looked up from the layout, and nothing opens if none is found.
                layout.setThreeGridOnClickListener { strings, i ->
                    val activity = ViewUtils.findActivity(layout)
                    if (activity != null) {
                        showImageAlbum(activity, i, strings)
                    }
                }
            }
        }
        //话题
        when {
            data.topics == null -> {
                holder.setViewVisibility(R.id.tv_flag, View.GONE)
            }
            data.topics.isEmpty() -> {
                holder.setViewVisibility(R.id.tv_flag, View.GONE)
            }
            else -> {
                // Only the first topic is shown, wrapped as #topic#, and the element is cast to
                // TopicBean.
                holder.setText(R.id.tv_flag, "#" + (data.topics[0] as TopicBean).topic + "#" )
                holder.setViewVisibility(R.id.tv_flag, View.VISIBLE)
            }
        }
        //有回答时显示 否则隐藏
        var commentBean = data.commentList
        // The answer preview reads only the first comment, and a null or empty list hides the
        // whole container.
        if (commentBean == null || commentBean.isEmpty()) {
            holder.setViewVisibility(R.id.ll_comment_container, View.GONE)
        } else {
            holder.setViewVisibility(R.id.ll_comment_container, View.VISIBLE)
            holder.setText(R.id.tv_receiver_name, commentBean[0].nickname)
            //如果是老师 显示执业时间
            if (commentBean[0].isTeacher == 1) {
                if (commentBean[0].jobTime != null) {
                    // Years licensed are the current year minus the first four characters of
                    // jobTime parsed as an int, so a year 9 below the current one gives "持证9年".
                    // jobTime must therefore start with four digits, otherwise substring or
                    // parseInt throws.
                    val year = TimeUtils.currentYear()
                    val jobYear = commentBean[0].jobTime.substring(0, 4)
                    holder.setText(
                        R.id.img_mentor_time,
                        "持证" + (year - Integer.parseInt(jobYear)) + "年"
                    )
                } else {
                    holder.setText(R.id.img_mentor_time, "")
                }
                //显示执业标签和时间
                holder.setViewVisibility(R.id.img_mentor_tag, View.VISIBLE)
                    .setViewVisibility(R.id.img_mentor_time, View.VISIBLE)
            } else {
                holder.setViewVisibility(R.id.img_mentor_tag, View.GONE)
                    .setViewVisibility(R.id.img_mentor_time, View.GONE)
            }
            // Type 0 shows the text and hides the player; any other type hides the text. Together
            // with the type 1 check below, a type other than 0 or 1 ends up hiding both.
            if (commentBean[0].type == 0) {
                holder.setViewVisibility(R.id.tv_receiver_content, View.VISIBLE)
                    .setViewVisibility(R.id.play_view, View.GONE)
            } else {
                holder.setViewVisibility(R.id.tv_receiver_content, View.GONE)
                    .setViewVisibility(R.id.play_view, View.VISIBLE)
            }

            if (commentBean[0].content == null || commentBean[0].content == "") {
                holder.setText(R.id.tv_receiver_content, "")
            } else {
                holder.setText(
                    R.id.tv_receiver_content,
                    EmojiManager.getInstance().toEmojiText(
                        holder.context,
                        commentBean[0].content
                    )
                )
            }
            if (commentBean[0].type == 1) {
                holder.setViewVisibility(R.id.play_view, View.VISIBLE)
                var playView = holder.findView<SoundDynamicPlayV2View>(R.id.play_view)
                // For audio answers, content is what gets passed to setAudio together with
                // audioLength, and the same string is also set on the now hidden text view above.
                playView.setAudio(commentBean[0].content, commentBean[0].audioLength)
                playView.setOnClickListener {
                    playView.playAndCount(2, data.id.toString())
                }
            } else {
                holder.setViewVisibility(R.id.play_view, View.GONE)
            }
        }

        //头像
        var headMoreView: OverlappingMultiImageView = holder.findView(R.id.head_more)
        // The loader is reinstalled on every bind before the avatars are added. Each requested url
        // loads into a SimpleTarget, and once the Drawable is ready it is converted to a Bitmap
        // and passed to call2.
        headMoreView.setLoadListener { url, call2 ->
            ImageLoader.with(holder.context)
                .load(url).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        call2.call(BitmapUtils.drawableToBitmap(resource))
                    }
                })
        }
        // Clearing first drops the previous row's avatars; unlike the preview, every comment then
        // adds one avatar, keyed by its userId as a string.
        headMoreView.clear()
        if (data.commentList != null) {
            if (data.commentList.isNotEmpty()) {
                data.commentList.forEach {
                    headMoreView.addImage("" + it.userId, it.photoUrl)
                }
            }
        }
        // The answerer count comes from commentsNum, not from the size of commentList.
        holder.setText(R.id.tv_warning_name, "已有" + data.commentsNum + "位咨询师回答")
        holder.setText(R.id.tv_warning, data.warmNum.toString())
        holder.setSelected(R.id.tv_warning, data.isHasWarm)
        //评论数
        holder.setText(R.id.tv_comment, data.commentsNum.toString())
        //点赞按钮
        holder.setOnClickListener(R.id.tv_warning) {
            // realPosition is read when the tap happens, not at bind time, because the lambda
            // evaluates it on each invocation.
            onClick?.onItemPraise(data, holder.realPosition)
        }
        //话题按钮
        holder.setOnClickListener(R.id.tv_flag) {
            onClick?.onItemClick(data, holder.realPosition)
        }
    }
    /**
     * Only the first listener is kept and later calls are ignored, so changing the listener needs
     * a new binder instance.
     */
    fun setOnClickListener(mineDynamicOnClickListener: DynamicItemListener) {
        if (this.onClick == null) {
            this.onClick = mineDynamicOnClickListener
        }
    }
    /**
     * Builds the preview payload: each url becomes an UploadItem whose name is the url, and the
     * tapped index goes into total. For example, three urls with the second one tapped give three
     * items and total 1.
     */
    private fun showImageAlbum(activity: Activity, index: Int, urls: List<String>) {
        val batch = UploadBatch()
        val items = ArrayList<UploadBatch.UploadItem>(urls.size)
        batch.items = items
        batch.total = index
        urls.forEach {
            val item = UploadBatch.UploadItem()
            item.name = it
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, batch, false)
    }
}
