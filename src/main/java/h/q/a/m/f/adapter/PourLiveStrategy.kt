/*
 * Renders one pour live-room chat row, either as a join notice or as a message bubble with avatar,
 * nickname, VIP mark, role badge and emoji text. Avatar clicks go to a single stored listener.
 */
package h.q.a.m.f.adapter

import android.view.View
import app.call.state.EmojiManager
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourLiveMessageBean

class PourLiveStrategy: ItemBinder<HeartPourLiveMessageBean/*数据Bean*/>(){

    override fun layoutId(): Int =R.layout.item_heart_pour_live

    interface RechargeOnClickListener{
        fun onRechargeClick(bean: HeartPourLiveMessageBean)
    }
    private var recharge:RechargeOnClickListener? = null

    private fun loadMessage(holder: ItemHolder, bean:HeartPourLiveMessageBean){
        // A userId of -1 gets the local help icon instead of a loaded avatar.
        if(bean.userId ==-1L)  holder.setImageRes(R.id.img_header,R.drawable.icon_heart_baby_help )
        else   holder.setImageUrl(R.id.img_header,bean.userHeader)//头像
        holder.setText(R.id.tv_name,bean.userNickName)//nickname
            .setVisibility(R.id.img_vip,if(bean.isVip) View.VISIBLE else View.GONE)
            .setText(R.id.tv_content,EmojiManager.getInstance().toEmojiText(holder.getContext(), bean.content) )//content
            .setSelected(R.id.tv_content,bean.status ==3 ||bean.status ==2)
            .setOnClickListener(R.id.img_header ){        onAvatarClick(bean,it)         }
        // These checks run after the avatar and text are set, so status 2 overrides the avatar
        // with the help icon and status 3 replaces the content with the mentor text.
        if(bean.status ==2) {
            holder.setImageRes(R.id.img_header, R.drawable.icon_heart_baby_help)
        }
        if(bean.status ==3){
            holder.setText(R.id.tv_content,EmojiManager.getInstance().toEmojiText(holder.getContext(), bean.mentor))
                .setSelected(R.id.tv_content,true )
        }
        // The badge is reset to visible first because a recycled row may still be GONE from an
        // earlier bind.
        holder.setVisibility(R.id.img_user_object,View.VISIBLE)
        when(bean.userStatus){
            2-> holder.setImageRes(R.id.img_user_object, R.drawable.icon_heart_live_item_mentor)
            4-> holder.setImageRes(R.id.img_user_object, R.drawable.icon_heart_live_item_user)
            else->holder.setVisibility(R.id.img_user_object,View.GONE)
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, data: HeartPourLiveMessageBean) {
        // A userStatus 5 row shows only the nickname in the join line; the message container stays
        // hidden and loadMessage is skipped.
        if (data.userStatus == 5) {
            holder.setViewVisibility(R.id.tv_user_join, View.VISIBLE)
                .setViewVisibility(R.id.fl_message_container, View.GONE)
                .setText(R.id.tv_user_join, data.userNickName)
        } else {
            holder.setViewVisibility(R.id.tv_user_join, View.GONE)
                .setViewVisibility(R.id.fl_message_container, View.VISIBLE)
            loadMessage(holder,data)
        }
    }



    private fun onAvatarClick(bean: HeartPourLiveMessageBean,view: View) {
        // Only notify for messages that were not sent by the current user
        if(recharge!=null ){
            val userID = App.currentUser.userId
            val id2 = bean.userId
            // A null current user id counts as a different sender, so the listener still fires.
            if(userID ==null || userID != id2){
                recharge!!.onRechargeClick(bean)
            }
        }
    }
    /**
     * Only the first listener is kept; later calls are ignored, and nothing here clears it.
     */
    fun setRechargeOnClickListener(onclick:RechargeOnClickListener){
        if(recharge == null){
            recharge = onclick
        }
    }
}
