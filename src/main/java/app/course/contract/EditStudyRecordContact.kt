/*
 * Defines how the presenter requests a study-record note edit and how the view is told it
 * succeeded.
 */
package app.course.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

interface EditStudyRecordContact {
    interface View : MvpContract.View2 {
        fun onStudyRecordEdited()
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun editNote(note: String, targetType: Int, targetId: String)
    }
}
