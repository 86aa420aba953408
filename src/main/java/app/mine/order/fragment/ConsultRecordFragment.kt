package app.mine.order.fragment

import android.os.Bundle
import android.view.View
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.BaseFragment
import com.quanevan.qingshuomentor.module.mine.order.fragment.ConsultRecordDetailsFragment
import app.core.callback.TitledFragmentPagerAdapter
import kotlinx.android.synthetic.main.fragment_consult_record.*

class ConsultRecordFragment : BaseFragment() {

    override fun layoutId(): Int = R.layout.fragment_consult_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = arrayOf("从近到远", "从远到近")
        // arguments!! throws if the fragment was built without newInstance; a missing key yields
        // -1.
        val userId = arguments!!.getLong(USER_ID_KEY, -1)
        // Page order matches titles: the first page gets 1, the second 0.
        val fragments =
            arrayOf(
                ConsultRecordDetailsFragment().getInstance(1, userId),
                ConsultRecordDetailsFragment().getInstance(0, userId)
            )
        viewpager.adapter = TitledFragmentPagerAdapter(childFragmentManager, titles, fragments)
        // Setting the limit to the page count keeps both pages alive, so neither is rebuilt on
        // swipe.
        viewpager.offscreenPageLimit = (viewpager.adapter as TitledFragmentPagerAdapter).count
        tab_layout.setViewPager(viewpager)
    }

    companion object {

        const val USER_ID_KEY = "user_id"

        fun newInstance(userId: Long): ConsultRecordFragment {
            val args = Bundle()
            args.putLong(USER_ID_KEY, userId)
            val fragment = ConsultRecordFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
