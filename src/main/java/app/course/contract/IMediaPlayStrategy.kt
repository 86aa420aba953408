/*
 * A player gets one record by id and that record's package playlist through these two calls; each
 * answer is an Observable, and the list is emitted whole.
 */
package app.course.contract

import com.quanevan.qingshuomentor.module.course.play.MediaExtraJsonBean
import com.quanevan.qingshuomentor.module.course.play.MediaPlayRecordDetailEntry
import io.reactivex.Observable

/**
 * 一种媒体类型的播放数据来源：单条记录的详情，和它所在专辑（课程包）的播放列表。
 */
interface IMediaPlayStrategy {
    fun getRecordDetail(id: Long): Observable<MediaPlayRecordDetailEntry>

    fun getRecordList(packageId: Long): Observable<List<MediaExtraJsonBean>>
}
