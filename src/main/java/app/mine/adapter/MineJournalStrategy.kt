/*
 * Binds one entry of the user's own journal list into a swipeable row showing the cover, title,
 * read count and update date. Clicks on the remove button and on the content area go to a single
 * listener set through setMineJournalListener. The entry's review status decides which one of the
 * share area and the two review labels is visible.
 */
package app.mine.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import com.quanevan.qingshuomentor.view.SwipeLayout
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeUtils

//我的 日记
class MineJournalStrategy : ItemBinder<JournalV2Bean>() {
    /**
     * Null until setMineJournalListener is called, and the safe calls make clicks before that do
     * nothing.
     */
    private var mineJournalListener: MineJournalListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: JournalV2Bean) {
        holder.setImageUrl(R.id.image, data.coverUrl)
                .setText(R.id.title, data.title)
                .setText(R.id.tv_read_count, "阅读量" + data.browseNumber)
                .setText(R.id.tv_author, TimeUtils.formatDate(data.updatedAt))

        var swipeLayout = holder.findView<SwipeLayout>(R.id.swipe_layout)
        // Closing without animation and re-enabling swipe resets a row that a recycled holder may
        // have left open or locked, before it shows new data.
        swipeLayout.close(false)
        swipeLayout.setSwipeEnabled(true)
        holder.setOnClickListener(R.id.btn_remove) {
            // Both callbacks receive the bound item and holder.realPosition, so the listener can
            // act on that item and its row.
            mineJournalListener?.onRemove(data, holder.realPosition)
        }.setOnClickListener(R.id.ll_container) {
            mineJournalListener?.onContentClick(data, holder.realPosition)
        }
        // A status other than 0, 1 or 2 sets no visibility, so the row keeps whatever the holder
        // showed for its previous item.
        when (data.status) {
            //0 待审核，1 正常可见，2 未通过
            0 -> {
                holder.setViewVisibility(R.id.rl_send_container, View.GONE)
                        .setViewVisibility(R.id.tv_examine_status, View.VISIBLE)//审核中
                        .setViewVisibility(R.id.tv_examine_status1, View.GONE)//审核失败
            }
            1 -> {
                holder.setViewVisibility(R.id.rl_send_container, View.VISIBLE)
                        .setViewVisibility(R.id.tv_examine_status, View.GONE)//审核中
                        .setViewVisibility(R.id.tv_examine_status1, View.GONE)//审核失败
            }
            2 -> {
                holder.setViewVisibility(R.id.rl_send_container, View.GONE)
                        .setViewVisibility(R.id.tv_examine_status, View.GONE)//审核中
                        .setViewVisibility(R.id.tv_examine_status1, View.VISIBLE)//审核失败
            }
        }
    }

    fun setMineJournalListener(OnRemoveListener: MineJournalListener) {
        mineJournalListener = OnRemoveListener
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_journal
    }

    interface MineJournalListener {
        fun onRemove(data: JournalV2Bean, position: Int)
        fun onContentClick(data: JournalV2Bean, position: Int)
    }
}
