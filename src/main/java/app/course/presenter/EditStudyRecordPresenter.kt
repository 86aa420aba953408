/*
 * Sends an edited study note to the server with the current user's course token and reports the
 * outcome to the view. Success calls onStudyRecordEdited, failure shows a toast, and the loading
 * dialog is hidden in onFinish.
 */
package app.course.presenter

import com.quanevan.qingshuomentor.App
import app.course.contract.EditStudyRecordContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class EditStudyRecordPresenter : EditStudyRecordContact.Presenter() {
    /**
     * 编辑学习笔记
     */
    override fun editNote(note: String, targetType: Int, targetId: String) {
        // editNote("text", 1, "99") builds targetType 1, targetId "99" and note "text", and
        // targetType keeps its Int type in the map.
        val map = HashMap<String, Any>()
        map["targetType"] = targetType
        map["targetId"] = targetId
        map["note"] = note
        RetrofitClient.getCourseApi().editStudyRecord(map, App.currentUser.courseToken)
            .compose(DelayTransformer<Any>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String?) {
                    view.onStudyRecordEdited()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
