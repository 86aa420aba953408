/*
 * Binds one quick-reply entry in the dialog list. It shows the message text, marks the text
 * selected for system entries (system == 1), and passes taps on the send button or the text to the
 * registered listener.
 */
package app.chat.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

/**
 * 快捷回复操作dialog item
 */
class FastMessageDialogStrategy() : ItemBinder<FastMessageBean>() {
    override fun layoutId(): Int {
        return R.layout.item_fast_message_dialog
    }

    override fun onBindViewHolder(holder: ItemHolder, data: FastMessageBean) {
        holder
                .setOnClickListener(R.id.tv_send){
                    if (onClick != null){
                        onClick!!.onDelete(data)
                    }
                }
                .setOnClickListener(R.id.tv_content){
                    if (onClick != null){
                        onClick!!.onDelete(data)
                    }
                }
                .setText(R.id.tv_content,data.msg)
                .setSelected(R.id.tv_content,data.system ==1)
    }



    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    var onClick : FastMessageOnClickListener? = null

    fun setFastMessageOnClickListener(onClickListener: FastMessageOnClickListener) {
        // Only the first listener is kept, and later calls are silently ignored, so a new listener
        // cannot replace an earlier one.
        if (onClick == null) {
            onClick = onClickListener
        }
    }

    interface FastMessageOnClickListener {

        fun onEdit(bean: FastMessageBean)

        fun onDelete(bean: FastMessageBean)
    }
}
