/*
 * The presenter keeps one subject id and type, set through init, which the first-page load also
 * calls. It also keeps pageIndex, the next page to ask for. The first page goes to showData and
 * sets pageIndex to 2; each later page goes to showRefreshData and raises pageIndex by one, on
 * success only. Every request goes through request, which asks for ten notes of the stored
 * subject.
 */
package app.course.presenter

import app.course.contract.StudyNoteListContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.ui.toast.ToastHelper
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteBean
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem

/**
 * 学习笔记列表：一节课（type 1）或一个课程包（type 2）的笔记，每页 10 条；点赞 / 取消点赞。
 */
class StudyNoteListPresenter : StudyNoteListContact.Presenter() {

    /**
     * Empty and 0 until init runs. loadData and refreshData read these fields, so init or a
     * first-page load has to come first.
     */
    private var id = ""
    private var type = 0

    fun init(id: String, type: Int) {
        this.id = id
        this.type = type
    }

    override fun refreshData() {
        loadStudyNotes(id, type)
    }

    override fun loadData() {
        request(pageIndex, object : CompatResponseObserver<StudyNoteBean>() {
            override fun onSuccess(data: StudyNoteBean, msg: String) {
                // Raised only on success, so after a failure loadData asks for the same page
                // again. For example, once pages 1 and 2 are loaded pageIndex is 3, and a failed
                // page 3 leaves it at 3.
                pageIndex++
                view.showRefreshData(data.records)
            }

            override fun onFailure(throwable: Throwable, msg: String) {
                view.showError(throwable)
            }

            override fun onFinish() {
            }
        })
    }

    override fun loadStudyNotes(subjectId: String, type: Int) {
        loadStudyNotesWithCallback(subjectId, type) { }
    }

    /** The first page; call gets its first note, when there is one. */
    override fun loadStudyNotesWithCallback(subjectId: String, type: Int, call: Callback<StudyNoteItem>) {
        init(subjectId, type)
        request(1, object : CompatResponseObserver<StudyNoteBean>() {
            override fun onSuccess(data: StudyNoteBean, msg: String) {
                // Set here rather than before the request, so a failed refresh keeps the old page
                // count and loadData goes on from where it was.
                pageIndex = 2
                view.showData(data.records)
                if (!data.records.isNullOrEmpty()) call.call(data.records[0])
            }

            override fun onFailure(throwable: Throwable, msg: String) {
                view.showRefreshError(throwable)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Reads id and type from the fields, not from arguments, so it asks for the subject last given
     * to init.
     */
    private fun request(page: Int, observer: CompatResponseObserver<StudyNoteBean>) {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        map["thisPage"] = page
        map["limit"] = 10
        RetrofitClient.getCourseApi().getStudyRecordList(map, App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(observer)
    }

    /**
     * flag 2 likes the note, 1 takes the like back; call gets the note as the server has it now.
     */
    fun admire(noteId: String, flag: Int, call: Callback<StudyNoteItem>) {
        val map = HashMap<String, Any>()
        map["noteId"] = noteId
        map["type"] = flag
        RetrofitClient.getCourseApi().admireNote(map, App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<StudyNoteItem>() {
                override fun onSuccess(data: StudyNoteItem, msg: String) {
                    call.call(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // The failure goes straight to the toast helper rather than the view, and call
                    // is not run.
                    ToastHelper.getInstance().show(msg)
                }

                override fun onFinish() {
                }
            })
    }
}
