/*
 * Declares the list screen for CustomerSayBean items, whose presenter also takes an integer type
 * through setType.
 */
package app.discover.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean

interface CustomerSayContact {

    interface View : ListView<CustomerSayBean> {
    }


    abstract class Presenter : BaseListPresenter<View>(){

        abstract fun setType(type : Int)

    }

}
