/*
 * Both calls return the course API request mapped to the player's types, with no scheduling and no
 * subscription, so the caller picks threads and lifecycle. A reply the server marks as failed
 * becomes an error of the stream.
 */
package app.course.presenter

import app.course.contract.IMediaPlayStrategy
import app.network.RetrofitClient
import app.network.exception.ApiException
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.bean.ResponseCompat
import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry
import io.reactivex.Observable

/**
 * 课程（媒体类型 2）的播放数据：课时详情来自 subject/detail，播放列表是课程包的课时（package-subject/list）。
 */
class NullMediaPlayStrategy : IMediaPlayStrategy {

    override fun getRecordDetail(id: Long): Observable<MediaPlayRecordDetailEntry> {
        val map = HashMap<String, Any>()
        map["subjectId"] = id
        return RetrofitClient.getCourseApi().getCourseDetails(map, App.currentUser.courseToken)
            .map { MediaPlayRecordDetailEntry.transform(data(it)) }
    }

    override fun getRecordList(packageId: Long): Observable<List<MediaExtraJsonBean>> {
        val map = HashMap<String, Any>()
        map["packageId"] = packageId
        return RetrofitClient.getCourseApi().getPackageCourseList(map, App.currentUser.courseToken)
            .map { data(it).map { course -> MediaExtraJsonBean.transform(course) } }
    }

    private fun <T> data(response: ResponseCompat<T>): T {
        // Throwing inside map makes RxJava end the stream with onError carrying an ApiException
        // with the server's message, instead of mapping the reply's data.
        if (!response.isSuccess) throw ApiException(response.msg)
        return response.data
    }
}
