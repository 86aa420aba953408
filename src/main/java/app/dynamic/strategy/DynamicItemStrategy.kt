/*
 * Binds one dynamic-feed post (DynamicItemBean) into a recycled item_dyanmic_v2 row.
 * onBindViewHolder hands off to bindItem, which sets each view's text, image and visibility from
 * the bean on every bind, so state left by a previously bound item is overwritten. Taps on the
 * more icon, the warm count and the topic tag go to the single DynamicItemListener. Taps on the
 * audio players play directly. Taps on a picture go through openPhotoPreview, which builds an
 * UploadBatch and opens PhotoAlbumPreviewActivity. showMore is read during binding, so it must be
 * set before rows are bound.
 */
package app.dynamic.strategy

import android.app.Activity
import android.view.View

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemCommentBean
import com.quanevan.qingshuomentor.module.dynamic.veiw.HorizonHeaderView
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.view.ThreeGridLayout

import app.call.state.EmojiManager
import app.dynamic.contract.DynamicItemListener
import app.model.UploadBatch
import app.model.UploadBatch.UploadItem
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.ViewUtils

class DynamicItemStrategy
    : ItemBinder<DynamicItemBean>() {

    // When true, bindItem shows img_more after the user-info step, which overrides the GONE set
    // for anonymous posts. It is read on each bind, so a change only affects rows bound
    // afterwards.
    var showMore = false

    private var clickListener: DynamicItemListener? = null

    // Only the first listener set is kept
    fun setClickListener(onClick: DynamicItemListener) {
        if (this.clickListener == null)
            this.clickListener = onClick
    }

    override fun layoutId() = R.layout.item_dyanmic_v2

    override fun onBindViewHolder(holder: ItemHolder, data: DynamicItemBean) {
        bindItem(holder, data)
    }


    private fun bindItem(holder: ItemHolder, data: DynamicItemBean) {
        //扩展菜单
        holder.setViewVisibility(R.id.img_more, View.GONE)


        //标题
        if (data.title == null || data.title == "") {
            holder.setViewVisibility(R.id.tv_title, View.GONE)
        } else {
            // A non-empty title is converted by EmojiManager and the view is made visible again,
            // because a recycled row may have hidden it.
            holder.setText(
                R.id.tv_title,
                EmojiManager.getInstance()
                    .toEmojiText(holder.context, data.title)
            ).setViewVisibility(R.id.tv_title, View.VISIBLE)
        }

        //用户信息
        if (data.anonymous == 0) {
            // anonymous == 0 selects the anonymous branch, which uses a fixed header drawable and
            // name and ignores photoUrl and nickname. img_more is hidden here, but showMore below
            // can still show it.
            holder.setImageRes(
                R.id.img_header,
                R.drawable.icon_dynamic_anonymous_header
            )
            holder.setText(R.id.tv_name, "匿名")
            holder.setViewVisibility(R.id.img_more, View.GONE)
        } else {
            holder.setCircleImageUrl(
                R.id.img_header,
                data.photoUrl,
                45,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
            holder.setText(R.id.tv_name, data.nickname)
        }
        if (showMore) {
            holder.setImageRes(R.id.img_more, R.drawable.icon_dynamic_more)
            holder.setViewVisibility(R.id.img_more, View.VISIBLE)
        }
        // The mentor flag shows for isMentorAnchor values 0 or 1 and hides for any other value;
        // the comment row below shows its tag only for 1.
        holder.setViewVisibility(
            R.id.img_mentor_flag,
            if (data?.isMentorAnchor == 0 || data?.isMentorAnchor == 1) View.VISIBLE else View.GONE
        )


        //时间
        holder.setText(R.id.tv_time, data.timeStr)

        // Text shows only when the length is 0 and the URL is null or empty; either value alone
        // switches to the player.
        if (data.audioLength == 0 && data.audioUrl.isNullOrEmpty()) {
            holder.setViewVisibility(R.id.tv_content, View.VISIBLE)
            holder.setViewVisibility(R.id.play_view, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_content, View.GONE)
            holder.setViewVisibility(R.id.play_view, View.VISIBLE)
        }

        //内容
        if (data.content == null || data.content == "")
            // Content is set even when the player is shown instead, so an empty string clears text
            // left by a recycled row.
            holder.setText(R.id.tv_content, "")
        else
            holder.setText(
                R.id.tv_content,
                EmojiManager.getInstance()
                    .toEmojiText(holder.context, data.content)
            )


        // The player gets this post's URL and length on every bind. A tap calls playAndCount with
        // 1 and the post id as a string, e.g. id 42 gives "42".
        val playView = (holder.findView(
            R.id.play_view
        ) as SoundDynamicPlayV2View)
        playView.setAudio(data.audioUrl, data.audioLength)
        playView.setOnClickListener {
            playView.playAndCount(1, "${data.id}")
        }

        //图片
        if (data.pictureList != null && !data.pictureList.isEmpty()) {
            holder.setViewVisibility(R.id.three_grid_layout, View.VISIBLE)
            val longImagePathLayout = holder.findView(R.id.three_grid_layout) as ThreeGridLayout
            longImagePathLayout.setImages(data.pictureList, 9)
            // The lambda receives the grid's path list and the tapped index. The Activity is
            // looked up from the view at tap time, and nothing opens if none is found.
            longImagePathLayout.setThreeGridOnClickListener { pathList, position ->
                val activity = ViewUtils.findActivity(longImagePathLayout)
                activity?.let { openPhotoPreview(it, position, pathList) }
            }


        } else {
            holder.setViewVisibility(R.id.three_grid_layout, View.GONE)
        }
        //topic
        if (data.topics == null || data.topics.isEmpty()) {
            // Only the first topic is shown, prefixed with "# ". With no topics the tag becomes
            // INVISIBLE, which keeps its space in the layout, unlike the GONE used elsewhere.
            holder.setViewVisibility(R.id.tv_flag, View.INVISIBLE)
        } else {
            holder.setText(R.id.tv_flag, "# " + data.topics[0].topic)
                .setViewVisibility(R.id.tv_flag, View.VISIBLE)
        }


        //点赞
        holder.setText(R.id.tv_warning, data.warmNum.toString())
        // The selected state mirrors isHasWarm, so the praise icon can show whether the post was
        // already warmed.
        holder.setSelected(R.id.tv_warning, data.isHasWarm)

        //评论
        holder.setText(
            R.id.tv_comment,
            data.commentsNum.toString()
        ).setViewVisibility(R.id.view_line, View.VISIBLE)
        val headerView = holder.findView(R.id.head_more) as HorizonHeaderView;
        val headerList = arrayListOf<String>()

        // view_line was just made visible. Either this branch or the comment branch below can hide
        // it, so it stays only when both warms and commentList have entries.
        if (data.warms != null && !data.warms.isEmpty()) {
            for (header_model in data.warms) {
                // Null photo URLs are skipped, so headerList can be shorter than warms. setHeaders
                // still receives warmNum as the count, e.g. three warms with one null URL give two
                // avatars plus the full warmNum.
                if (header_model.photoUrl != null) {
                    headerList.add(header_model.photoUrl)
                }
            }
            holder.setViewVisibility(R.id.ll_warm_container, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.ll_warm_container, View.GONE)
                .setViewVisibility(R.id.view_line, View.GONE)
        }
        headerView.setHeaders(headerList, data.warmNum);
        //评论

        if (data.commentList != null && !data.commentList.isEmpty()) {
            holder.setViewVisibility(R.id.ll_comment_container, View.VISIBLE)

            // Only the first comment is previewed, and the list element is cast to
            // DynamicItemCommentBean.
            val commentModel = data.commentList[0] as DynamicItemCommentBean
            holder.setCircleImageUrl(
                R.id.img_comment_head,
                commentModel.photoUrl,
                32,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
            holder.setText(
                R.id.tv_comment_name,
                commentModel.nickname
            )
            holder.setViewVisibility(
                R.id.img_comment_tag,
                if (commentModel.isMentorAnchor == 1) View.VISIBLE else View.GONE
            )

            holder.setText(
                R.id.tv_comment_content,
                commentModel.content
            )

            val commentPlayView = (holder.findView(
                R.id.play_view_comment
            ) as SoundDynamicPlayV2View)
            // The comment player receives the comment's content as its audio source, and its taps
            // count against the post id, not the comment.
            commentPlayView.setAudio(commentModel.content, commentModel.audioLength)
            commentPlayView.setOnClickListener {
                commentPlayView.playAndCount(1, "${data.id}")
            }

            // Unlike the post, the comment chooses player or text from audioLength alone: any
            // non-zero length shows the player.
            if (commentModel.audioLength != 0) {
                holder.setViewVisibility(R.id.tv_comment_content, View.GONE)
                commentPlayView.visibility = View.VISIBLE
            } else {
                holder.setViewVisibility(R.id.tv_comment_content, View.VISIBLE)
                commentPlayView.visibility = View.GONE
            }
        } else {
            holder.setViewVisibility(R.id.ll_comment_container, View.GONE)
                .setViewVisibility(R.id.view_line, View.GONE)
        }

        // The combined warm/comment block hides only when both lists are non-null and empty. If
        // either is null it stays visible, even though both inner containers may already be
        // hidden.
        if (data.commentList != null && data.warms != null && data.commentList.isEmpty() && data.warms.isEmpty()) {
            holder.setViewVisibility(R.id.ll_warm_comment, View.GONE)
        } else {
            holder.setViewVisibility(R.id.ll_warm_comment, View.VISIBLE)
        }


        holder.setText(
            R.id.tv_comment_number,
            "查看全部${data.commentsNum}条评论"
        )

        // With zero comments the "view all" line is hidden, although its text was still set above.
        if (data.commentsNum == 0) {
            holder.setViewVisibility(R.id.tv_comment_number, View.GONE)
        } else {
            holder.setViewVisibility(R.id.tv_comment_number, View.VISIBLE)
        }

        // Each handler reads holder.realPosition at tap time, not bind time, and does nothing
        // until setClickListener has been called.
        holder.setOnClickListener(
            R.id.img_more
        ) { v ->
            clickListener?.onItemClick(data, holder.realPosition)
        }

        holder.setOnClickListener(
            R.id.tv_warning
        ) { v ->
            clickListener?.onItemPraise(data, holder.realPosition)
        }

        // Taps on the topic tag are reported as onItemShare.
        holder.setOnClickListener(
            R.id.tv_flag
        ) { v ->
            clickListener?.onItemShare(data, holder.realPosition)
        }
    }

    // Builds one UploadItem per path, in the grid's order, each holding the path as its name. The
    // tapped index goes into total, e.g. tapping the third of five images gives five items and
    // total 2.
    private fun openPhotoPreview(
        activity: Activity,
        position: Int,
        imageData: List<String>
    ) {
        val batch = UploadBatch()
        val items =
            ArrayList<UploadItem>(imageData.size)
        batch.items = items
        batch.total = position
        for (uri in imageData) {
            val item = UploadItem()
            item.name = uri
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(activity, batch, false)
    }
}
