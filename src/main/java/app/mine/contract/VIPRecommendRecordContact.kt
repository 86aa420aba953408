/*
 * List contract for VIPRecommendRecordBean rows; the presenter adds no members to
 * BaseListPresenter.
 */
package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean

interface VIPRecommendRecordContact {
    interface View : ListView<VIPRecommendRecordBean>

    abstract class Presenter : BaseListPresenter<View>() {

    }
}
