/*
 * Binds a StudyNoteItem into the item_study_record_list row with avatar, nickname, note text and a
 * praise count, and forwards taps on the praise count and the avatar to a listener that can be set
 * once. Clicks arrive through SingleClickListener's onSingleClick and do nothing while no listener
 * is set.
 */
package app.course.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem
import app.util.SingleClickListener
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class StudyRecordListStrategy : ItemBinder<StudyNoteItem>() {

    private var onStudyRecordPraise: StudyRecordOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: StudyNoteItem) {

        holder.setImageUrlWithError(R.id.img_head,data.userPhotoUrl, com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder, com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder)
        holder.setText(R.id.tv_name, data.userNickname)
        holder.setText(R.id.tv_record, data.note)
        holder.setText(R.id.tv_good, "${data.count}")
        // The praise view is selected when hasAdmire equals 0, and not for any other value.
        holder.setSelected(R.id.tv_good, data.hasAdmire == 0)
        holder.setOnClickListener(R.id.tv_good, object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The position is read when the tap happens, not when the row was bound.
                onStudyRecordPraise?.onPraiseClick(data,holder.getRealPosition())
            }
        })

        holder.setOnClickListener(R.id.img_head,object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                onStudyRecordPraise?.onHeadClick(data)
            }
        })

    }

    override fun layoutId(): Int {
        return R.layout.item_study_record_list
    }

    /**
     * Only the first listener is kept; later calls are ignored once one is stored.
     */
    fun setStudyRecordOnClickListener(onClick: StudyRecordOnClickListener) {
        if (this.onStudyRecordPraise == null) {
            this.onStudyRecordPraise = onClick
        }
    }

    interface StudyRecordOnClickListener {
        fun onHeadClick(data: StudyNoteItem)
        fun onPraiseClick(data: StudyNoteItem, position: Int)
    }


}
