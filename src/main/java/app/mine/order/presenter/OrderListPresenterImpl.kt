/*
 * Declares this contract's presenter and adds no behaviour of its own.
 */
package app.mine.order.presenter

import app.mine.order.contacts.OrderListContacts

class OrderListPresenterImpl : OrderListContacts.Presenter() {

}
