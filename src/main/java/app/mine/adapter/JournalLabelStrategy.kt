/*
 * Shows a JournalLabelBean's title in the shared item_journal_label layout and sets the label's
 * selected state from check, the same binding the child labels use.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean

class JournalLabelStrategy : ItemBinder<JournalLabelBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: JournalLabelBean) {
        holder.setText(R.id.tv_label, data.title).setSelected(R.id.tv_label, data.check)
    }

    override fun layoutId() = R.layout.item_journal_label
}
