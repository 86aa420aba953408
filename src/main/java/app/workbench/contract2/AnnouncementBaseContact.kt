/*
 * Declares an MVP pair: a view that takes announcement strings as an ArrayList, and an abstract
 * presenter bound to that view type with one load method.
 */
package app.workbench.contract2

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import java.util.ArrayList

interface AnnouncementBaseContact {
    interface AnnouncementBaseView : MvpContract.View2 {
        fun showAnnouncements(announcements: ArrayList<String>)
    }

    abstract class AnnouncementBasePresenter : BasePresenter<AnnouncementBaseView>() {
        open abstract fun loadAnnouncements()
    }
}
