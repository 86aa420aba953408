/*
 * Binds a StudyNoteItem into the item_study_record row like the list variant, and also shows the
 * note's photos in a StudyRoundHeadView built from a comma-separated URL string. Taps on the
 * praise count and the avatar go to a listener that can be set only once, and do nothing before it
 * is set.
 */
package app.course.adapter

import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem
import com.quanevan.qingshuomentor.module.course.view.StudyRoundHeadView
import app.util.SingleClickListener
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class StudyRecordStrategy : ItemBinder<StudyNoteItem>() {

    private var onStudyRecordPraise: StudyRecordOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: StudyNoteItem) {

        holder.setImageUrlWithError(
            R.id.img_head,
            data.userPhotoUrl,
            com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder,
            com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_name, data.userNickname)
        holder.setText(R.id.tv_record, data.note)
        holder.setText(R.id.tv_good, "" + data.count)
        // Selected only when hasAdmire is 0.
        holder.setSelected(R.id.tv_good, data.hasAdmire == 0)
        val photoUrl = data.photoUrl
        // A null or empty string hides the view with GONE, freeing its space; otherwise each
        // comma-separated piece becomes one image entry, e.g. "a,b" gives two entries and "a,"
        // gives "a" plus an empty entry.
        if (!photoUrl.isNullOrEmpty()) {
            val images = mutableListOf<String?>()
            photoUrl.split(",").forEach {
                images.add(it)
            }
            holder.findView<StudyRoundHeadView>(R.id.show_head).setHeadData(images)
            holder.setViewVisibility(R.id.show_head, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.show_head, View.GONE)
        }
        holder.setOnClickListener(R.id.tv_good, object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The position is looked up at tap time, so it reflects where the row sits then.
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
        return R.layout.item_study_record
    }

    /**
     * Later calls are ignored once a listener is stored.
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
