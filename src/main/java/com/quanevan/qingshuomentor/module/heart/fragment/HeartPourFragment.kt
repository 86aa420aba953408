/*
 * Shows the user's single pour entry and lets them open, edit or toggle it. The presenter pushes
 * data into showPourInfo, which stores it in heartInfo and fills the card. Edit and check clicks
 * do nothing until that has happened. Toggling the check box flips the UI first, asks the
 * presenter, and rolls back if the callback reports failure. The same presenter request runs when
 * the view is created and again on either of two bus events, so the card refreshes after related
 * changes elsewhere.
 */
package com.quanevan.qingshuomentor.module.heart.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPFragment
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.heart.activity.HeartLiveHouseCreateActivity
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo
import h.q.a.m.f.contact.PourContact
import app.heart.presenter.HeartPourPresenter
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class HeartPourFragment : MVPFragment<HeartPourPresenter>(), PourContact.View2 {
    private var heartInfo: HeartPourInfo? = null
    /**
     * Mirrors the selected state of img_check; the click handler, its failure rollback and
     * showPourInfo keep the two in step.
     */
    private var checked = false
    override fun layoutId(): Int {
        return R.layout.fragment_heart_pour
    }

    @OnClick(R.id.fl_container, R.id.img_edit, R.id.img_check, R.id.img_open_pour)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_open_pour -> {
                // Passing null opens the create screen empty, unlike the edit path below, which
                // passes the loaded entry.
                HeartLiveHouseCreateActivity.Companion.start(activity!!, null)
            }
            R.id.fl_container, R.id.img_edit -> if (heartInfo != null) {
                HeartLiveHouseCreateActivity.Companion.start(activity!!, heartInfo)
            }
            R.id.img_check -> if (heartInfo != null) {
                checked = !checked
                requireView().findViewById<TUIImageView>(R.id.img_check).isSelected = checked
                // Sends code 1 when the box becomes checked and 3 when it becomes unchecked; on
                // success the new state is broadcast under a bus tag.
                presenter.pour(if (checked) 1 else 3, heartInfo!!.id) { callBack ->
                    if (callBack) {
                        AppEventBus.postTagWithBody("update_heart_order_check_box_index", checked)
                    } else {
                        // 请求失败时恢复勾选状态
                        checked = !checked
                        requireView().findViewById<TUIImageView>(R.id.img_check).isSelected = checked
                    }
                }
            }
            else -> {}
        }
    }

    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "update_heart_order_check_box", "create_live_room_success" -> presenter.cancelPour()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.cancelPour()
    }

    override fun showPourInfo(data: HeartPourInfo?) {
        // A null result leaves the previous card, or the empty placeholder, as it was.
        if (data != null) {
            this.heartInfo = data
            requireView().findViewById<LinearLayout>(R.id.ll_heart_pour_empty_container).visibility = View.GONE
            requireView().findViewById<TUITextView>(R.id.tv_flag).text = data.tag
            ImageLoader2.load(context, requireView().findViewById<ImageView>(R.id.img_bg), data.cover)
            requireView().findViewById<PFMTextView>(R.id.tv_title).text = data.theme
            // Status 1 and 2 both count as checked; any other status shows the box unchecked.
            checked = data.status == 1 || data.status == 2
            requireView().findViewById<TUIImageView>(R.id.img_check).isSelected = data.status == 1 || data.status == 2
        }
    }
}
