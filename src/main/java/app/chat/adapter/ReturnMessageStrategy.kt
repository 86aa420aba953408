/*
 * Binds one quick-reply option as a single text row, and the row's selected state follows the
 * bean's check flag, so a checked reply shows as selected.
 */
package app.chat.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean

/**
 * 快捷回复item
 */
class ReturnMessageStrategy() : ItemBinder<FastMessageBean>() {
    override fun layoutId(): Int {
        return R.layout.item_return_mssage
    }

    override fun onBindViewHolder(holder: ItemHolder, data: FastMessageBean) {
        holder
                .setText(R.id.tv_reply,data.msg)
                .setSelected(R.id.tv_reply,data.check)
    }
}
