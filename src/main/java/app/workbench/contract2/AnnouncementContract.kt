/*
 * Declares a list view of AnnouncementBean items and a list presenter bound to it, whose only
 * added operation is a keyword query.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.AnnouncementBean
import app.core.callback.BaseListPresenter
import app.core.callback.ListView

interface AnnouncementContract {
    interface AnnouncementView : ListView<AnnouncementBean>

    abstract class AnnouncementPresenter : BaseListPresenter<AnnouncementView>() {
        open abstract fun queryAnnouncement(keyword: String)
    }
}
