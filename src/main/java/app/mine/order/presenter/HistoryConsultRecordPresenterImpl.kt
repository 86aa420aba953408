/*
 * Declares the presenter for this contract with no members of its own.
 */
package app.mine.order.presenter

import app.mine.order.contacts.HistoryConsultRecordContact

class HistoryConsultRecordPresenterImpl : HistoryConsultRecordContact.Presenter() {
}
