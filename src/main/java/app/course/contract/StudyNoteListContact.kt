/*
 * Declares a study-note list screen whose presenter loads notes by subject and type. It also has a
 * variant that takes a caller's Callback.
 */
package app.course.contract

import app.core.callback.BaseListPresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem

/**
 * 学习笔记列表
 */
interface StudyNoteListContact {
    interface View : ListView<StudyNoteItem>

    abstract class Presenter : BaseListPresenter<View>() {
        abstract fun loadStudyNotes(subjectId: String, type: Int)
        abstract fun loadStudyNotesWithCallback(
            subjectId: String,
            type: Int,
            call: Callback<StudyNoteItem>
        )
    }
}
