/*
 * Declares a list screen of JournalV2Bean entries that also shows workbench banners; its presenter
 * adds loadTopJournals beside what BaseListPresenter provides.
 */
package app.discover.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean

interface DiscoverTopContact {
    interface View : ListView<JournalV2Bean> {
        fun showWorkbenchBanners(banner : List<WorkbenchBannerBean>)
    }
    abstract class Presenter : BaseListPresenter<View>(){

        abstract fun loadTopJournals()

    }
}
