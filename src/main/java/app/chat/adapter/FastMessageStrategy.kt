/*
 * Binds one quick-reply entry in the management list and switches between an edit layout and a
 * send layout by editStatus. In edit mode the delete icon shows and a tap on the text calls
 * onEdit. Otherwise the send button shows, and the text is cut to one line with an ellipsis.
 * System entries (system == 1) mark the container and delete icon as selected.
 */
package app.chat.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

/**
 * 快捷回复操作Strategy
 */
class FastMessageStrategy() : ItemBinder<FastMessageBean>() {

    /**
     * Shared by every row this binder draws; the visibility of the icons and buttons changes only
     * when rows are bound again.
     */
    var editStatus =false

    override fun layoutId(): Int {
        return R.layout.item_fast_message
    }

    override fun onBindViewHolder(holder: ItemHolder, data: FastMessageBean) {
        holder
                .setSelected(R.id.ll_container,data.system ==1)
                .setSelected(R.id.img_del,data.system ==1)
        holder
                .setOnClickListener(R.id.img_del){
                    if (onClick != null){
                        onClick!!.onDelete(data)
                    }
                }
                .setOnClickListener(R.id.tv_send){
                    if (onClick != null){
                        onClick!!.onDelete(data)
                    }
                }
                .setOnClickListener(R.id.tv_content){
                    if (onClick != null){
                        // Read when the tap happens, not when the row was bound, so a tap uses the
                        // current mode even before the row is redrawn.
                        if (editStatus){
                            onClick!!.onEdit(data)
                        }else{
                            onClick!!.onDelete(data)
                        }

                    }
                }
                .setText(R.id.tv_content,data.msg)
        // Each bind sets both views' visibility, so a recycled holder never keeps the layout of
        // its previous mode.
        if (editStatus){
            holder.setViewVisibility(R.id.img_del, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_send, View.GONE)
        }else{
            holder.setViewVisibility(R.id.img_del,View.GONE)
            holder.setViewVisibility(R.id.tv_send,View.VISIBLE)
            (holder.findView(R.id.tv_content) as TextView).maxLines = 1
            (holder.findView(R.id.tv_content) as TextView).ellipsize = TextUtils.TruncateAt.END
        }
    }



    var onClick : FastMessageOnClickListener? = null

    fun setFastMessageOnClickListener(onClickListener: FastMessageOnClickListener) {
        // Only the first listener is kept, and later calls are ignored.
        if (onClick == null) {
            onClick = onClickListener
        }
    }

    interface FastMessageOnClickListener {

        fun onEdit(bean: FastMessageBean)

        fun onDelete(bean: FastMessageBean)
    }
}
