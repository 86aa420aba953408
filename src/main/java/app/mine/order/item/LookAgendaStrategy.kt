/*
 * Binds one agenda row: a 1-based number, the booked time or a pending notice, a status line, the
 * label of a right-hand button, and a modify-time icon. Both clicks go through private handlers to
 * the listener set with setOnClickListener, which receives the row's realPosition. If no listener
 * has been set, clicks do nothing.
 */
package app.mine.order.item

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaRecordBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class LookAgendaStrategy : ItemBinder<AgendaRecordBean>() {
    private var onClickListener:LongAgendaOnClickListener? = null
    override fun onBindViewHolder(holder: ItemHolder, data: AgendaRecordBean) {
        holder.setText(R.id.tv_number, (holder.realPosition + 1).toString())

        // A null bespeakTime means the time is still unconfirmed: the button switches to
        // select-time and the modify icon is hidden.
        if (data.bespeakTime == null){
            holder.setText(R.id.tv_time,"时间待确认")
            holder.setText(R.id.tv_time_status,"请尽快确认时间")
            holder.setText(R.id.tv_right_btn,"选择时间")
            holder.setViewVisibility(R.id.img_modify_time,View.GONE)
        }else{
            holder.setText(R.id.tv_time,data.bespeakTime)
            //判断咨询师是否能修改时间
            if (data.userConfirm == 0){
                val visible = if (data.bespeakTime == null)  View.GONE else View.VISIBLE
                holder.setViewVisibility(R.id.img_modify_time,visible)
            }else{
                holder.setViewVisibility(R.id.img_modify_time,View.GONE)
            }
            // Status 0 means confirmed and awaiting consultation. Any other status hides the
            // modify icon even when userConfirm is 0, because this step runs after the icon step
            // above.
            if (data.status == 0){
                holder.setText(R.id.tv_time_status,"已确认待咨询")
                holder.setText(R.id.tv_right_btn,"提交咨询记录")
            }else{
                holder.setViewVisibility(R.id.img_modify_time,View.GONE)
                holder.setText(R.id.tv_time_status,"已确认已服务")
                holder.setText(R.id.tv_right_btn,"修改咨询记录")
            }
        }

        // Click handlers are set again on every bind, so each lambda captures this row's data and
        // holder.
        holder.setOnClickListener(R.id.img_modify_time) {
           onModifyTimeClick(holder,it)
        }

        holder.setOnClickListener(R.id.tv_right_btn){
            onRightButtonClick(data,holder,it)
        }
    }

    private fun onModifyTimeClick(holder: ItemHolder,v:View){
        if (onClickListener != null){
            onClickListener!!.onModifyTime(holder.realPosition)
        }
    }
    /**
     * The callback is chosen by bespeakTime at click time: null goes to onSelectTime, anything
     * else to onRecordConsult, matching the label set during bind.
     */
    private fun onRightButtonClick(data: AgendaRecordBean,holder: ItemHolder,v:View){
        if (onClickListener != null){
            if (data.bespeakTime == null){
                onClickListener!!.onSelectTime(holder.realPosition)
            }else{
                onClickListener!!.onRecordConsult(holder.realPosition)
            }
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    fun setOnClickListener(listener: LongAgendaOnClickListener){
        if (onClickListener == null){
            this.onClickListener = listener
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_look_agenda
    }
    /**
     * Every position passed to these callbacks is the holder's realPosition.
     */
    interface LongAgendaOnClickListener{
        fun onSelectTime(position: Int)
        fun onRecordConsult(position: Int)
        fun onModifyTime(position: Int)
    }
}
