/*
 * Declares an MVP contract pairing a Presenter base with its View.
 */
package app.mine.order.presenter

import app.core.callback.MvpContract

interface ServiceOrderListPresenterImpl {

    abstract class Presenter : app.core.callback.BasePresenter<View>()

    interface View : MvpContract.View2

}
