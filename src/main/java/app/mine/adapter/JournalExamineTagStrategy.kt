/*
 * Binds a plain string into the tv_flag text of a single tag row, with no click handling or other
 * state.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R

class JournalExamineTagStrategy : ItemBinder<String>() {

    override fun onBindViewHolder(holder: ItemHolder, data: String) {
        holder.setText(R.id.tv_flag, data)
    }

    override fun layoutId() = R.layout.item_journal_examine_tag
}
