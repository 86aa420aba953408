/*
 * Binds a client into a follow/fans style row with avatar, nickname and time, and forwards taps on
 * the row's chat button to a listener registered through setChatOnClickListener. The avatar falls
 * back to the user icon for both placeholder and error.
 */
package app.workbench.adapter

import android.view.View
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.ClientBean

class ClientStrategy : ItemBinder<ClientBean>() {

    private var onclick: ChatOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: ClientBean) {
        holder.setImageUrlWithError(R.id.avatar, data.photoUrl, R.drawable.icon_user, R.drawable.icon_user)
                .setText(R.id.nickname, data.nickname)
                .setText(com.quanevan.qingshuomentor.R.id.content, data.time)
        holder.setImageRes(R.id.follow_flag_text, R.drawable.chat_private_btn)
        holder.setOnClickListener(R.id.follow_flag_text, object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The listener is forced non-null, so setChatOnClickListener must be called before
                // any chat button is tapped, or the tap throws.
                onclick!!.onChatClick(data)
            }
        })
    }

    fun setChatOnClickListener(onclick: ChatOnClickListener) {
        this.onclick = onclick
    }

    override fun layoutId(): Int {
        return R.layout.include_item_follow_or_fans_list
    }

    interface ChatOnClickListener {
        fun onChatClick(client: ClientBean)
    }
}
