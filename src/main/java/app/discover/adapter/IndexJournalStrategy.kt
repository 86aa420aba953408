/*
 * Binds a JournalV2Bean into an index journal row showing its title, author, view count, cover and
 * pinned marker. Two host-set flags, hideTop and showBrowseCount, override parts of that default
 * binding after it runs. They must therefore be set before items are bound if they are to take
 * effect.
 */
package app.discover.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import com.quanevan.qingshuomentor.view.tui.TUITextView
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class IndexJournalStrategy : ItemBinder<JournalV2Bean>() {
    override fun layoutId(): Int {
        return R.layout.item_index_journal
    }

    /**
     * When true, tv_top stays hidden even for items with top == 1.
     */
    private var hideTop = false
    /**
     * When true, browseNumber replaces viewCount as the source of the count text.
     */
    private var showBrowseCount = false

    fun setHideTop(hide: Boolean) {
        hideTop = hide
    }

    fun setShowBrowseCount(show: Boolean) {
        showBrowseCount = show
    }

    override fun onBindViewHolder(holder: ItemHolder, data: JournalV2Bean) {
        holder.setText(R.id.title, data.title)
            .setText(R.id.author, data.author)
            .setText(R.id.read_count, data.viewCount + "次浏览")
            .setImageUrl(R.id.image, data.coverUrl)
            .setViewVisibility(R.id.tv_top, if (data.top == 1) View.VISIBLE else View.GONE)
        // Overwrites the viewCount text written just above.
        if (showBrowseCount) {
            holder.setText(R.id.read_count, "${data.browseNumber}次浏览")
        }
        if (hideTop) {
            holder.setViewVisibility(R.id.tv_top, View.GONE)
        }
        val tvType = holder.findView(R.id.tv_article_type) as TUITextView
        // Values 0, 1 and 2 each get their own text and a distinct selected/enabled pair, so the
        // view can style the three apart; any other value leaves the label as the recycled view
        // last showed it.
        when (data.articleType) {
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
}
