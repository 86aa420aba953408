/*
 * Binds a JournalV2Bean in a recommendation list that mixes two row types in one layout: a course
 * card and a journal card. onBindViewHolder picks the type from style, shows the matching
 * container, hides the other and fills the visible one. The divider line is shown only under
 * journal rows. The hideTop flag is applied after the journal fields are bound, so it overrides
 * the pinned marker.
 */
package app.discover.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class JournalRecommendStrategy : ItemBinder<JournalV2Bean>() {
    /**
     * When true, tv_top stays hidden on journal rows even when top == 1.
     */
    private var hideTop = false

    override fun layoutId(): Int = R.layout.item_journal_recommend

    /**
     * Course rows read cover, name, tags and playCount from the same bean type, with the avatar
     * placeholder used both while loading and on failure.
     */
    private fun bindCourseItem(holder: ItemHolder, bean: JournalV2Bean) {
        holder.setImageUrlWithError(
            R.id.img_head,
            bean.cover,
            R.drawable.avatar_rect_placeholder,
            R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_title,bean.name)
            .setText(R.id.tv_tag,bean.tags)
            .setText(R.id.tv_num,"${bean.playCount}次浏览")
    }

    private fun bindJournalItem(holder: ItemHolder, bean: JournalV2Bean) {
        holder
            .setText(R.id.title, bean.title)
            .setText(R.id.author, bean.author)
            .setText(R.id.read_count, bean.viewCount + "次浏览")
            .setImageUrl(R.id.image, bean.coverUrl)
            .setViewVisibility(R.id.tv_top, if (bean.top == 1) View.VISIBLE else View.GONE)
        if (hideTop) {
            holder.setViewVisibility(R.id.tv_top, View.GONE)
        }
        // Values 0, 1 and 2 set distinct text plus selected/enabled pairs; any other value leaves
        // the previous label on the recycled view.
        when (bean.articleType) {
            0 -> holder.setText(R.id.tv_article_type, "文章")
                .setSelected(R.id.tv_article_type, false)
                .setEnabled(R.id.tv_article_type, false)
            1 -> holder.setText(R.id.tv_article_type, "活动")
                .setSelected(R.id.tv_article_type, true)
                .setEnabled(R.id.tv_article_type, false)
            2 -> holder.setText(R.id.tv_article_type, "访谈")
                .setSelected(R.id.tv_article_type, false)
                .setEnabled(R.id.tv_article_type, true)
        }
    }

    fun setHideTop(hide: Boolean) {
        hideTop = hide
    }

    override fun onBindViewHolder(holder: ItemHolder, data: JournalV2Bean) {
        // Any style other than -1 marks a course row; -1 marks a journal row.
        if (data.style != -1) {
            //处理推荐课程Item
            holder.setViewVisibility(R.id.fl_course,  View.VISIBLE)
            holder.setViewVisibility(R.id.ll_journal,  View.GONE)
            bindCourseItem(holder,data)
            holder.setViewVisibility(R.id.view_line,  View.GONE)
        } else {
            //处理期刊推荐Item
            holder.setViewVisibility(R.id.fl_course, View.GONE)
            holder.setViewVisibility(R.id.ll_journal, View.VISIBLE)
            bindJournalItem(holder, data)
            holder.setViewVisibility(R.id.view_line, View.VISIBLE)
        }
    }
}
