/*
 * Shows one journal entry. start() passes a preview bean and an id as intent extras, and
 * onContentViewSet fills the header and web view from the preview right away. It then asks the
 * presenter for full details by id, which come back through showJournalDetails. That callback
 * reloads the HTML and fills a horizontal list of keyword tags. A scroll listener fades the title
 * bar from transparent to opaque white over the first 600 pixels of scrolling.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.mine.adapter.JournalExamineTagStrategy
import app.mine.contract.JournalExamineContact
import app.mine.presenter.JournalExaminePresenter
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.recycler.adapter.FasterAdapter
import app.decoration.RecyclerUtils.replaceData
import kotlinx.android.synthetic.main.activity_journal_examine.*

@SuppressLint("SetTextI18n")
class JournalExamineActivity : MVPActivity<JournalExaminePresenter>(), JournalExamineContact.View {

    // Set from EXTRA_ID in onContentViewSet; it becomes -1 when the extra is absent.
    private var journalId: Long = 0
    // Both lateinit fields are assigned in onContentViewSet and used by showJournalDetails to show
    // the keyword tags.
    private lateinit var strategy: JournalExamineTagStrategy
    private lateinit var adapter: FasterAdapter<String>

    private fun initScrollListener() {
        // Starting at 0 gives a fully transparent bar with the title hidden before any scroll
        // happens.
        updateTitleBar(0f)

        scroll_view.setOnScrollListener(object : MonitorNestedScrollView.ScrollStateListener {
            override fun onScrollStateChanged(view: NestedScrollView, scrollState: Int) {
            }

            override fun onScrollChanged(
                l: Int,
                scrollY: Int,
                oldl: Int,
                oddY: Int
            ) {
                // The ratio is not clamped here; for example scrollY 300 gives 0.5, and 900 gives
                // 1.5, which updateTitleBar cuts down to 1.
                val alpha = scrollY.toFloat() / 600.toFloat()
                updateTitleBar(alpha)
            }
        })
    }

    /**
     * 更新标题栏
     */
    private fun updateTitleBar(aFloat: Float) {
        val alpha = aFloat
            .coerceAtMost(1f)
            .coerceAtLeast(0f)
        // White with variable opacity, for example alpha 0.5 gives (0.5*255).toInt() = 127.
        val intColor =
            Color.argb((alpha * 255).toInt(), 255, 255, 255)
        // Skips the work when the bar already has this exact color. Every scroll past 600 px maps
        // to the same opaque white, so repeated events do nothing.
        if (title_layout!!.background != null && title_layout!!.background is ColorDrawable && (title_layout!!.background as ColorDrawable).color == intColor) {
            return
        }
        // The title, showView and the back button's selected state switch only at full opacity;
        // any value below 1 keeps the title hidden.
        title_show.visibility = if (alpha == 1f) View.VISIBLE else View.INVISIBLE
        showView.visibility = if (alpha == 1f) View.VISIBLE else View.INVISIBLE
        img_back.isSelected = alpha == 1f
        title_layout!!.setBackgroundColor(intColor)
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        initScrollListener()
        webView.setBackgroundColor(0); // 设置背景色
        StatusBarUtils.setStatusBarColor(this, 0)
        StatusBarUtils.setLightMode(this, true)

        // -1 is the fallback when the extra is missing, and that value is still passed to the
        // presenter.
        journalId = intent.getLongExtra(EXTRA_ID, -1)

        val details = intent.getParcelableExtra<JournalV2Bean?>(EXTRA_DETAIL)
        // The detail passed in the intent is shown immediately. showJournalDetails later reloads the
        // web view with the fetched content.
        details?.let(::loadBaseData)

        showLoadingDialog("")
        presenter.loadJournalDetails(journalId)

        recycler_content.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context!!)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_content.layoutManager = layoutManager

        strategy = JournalExamineTagStrategy()
        adapter = FasterAdapter.Builder<String>()
                .build()
        recycler_content.adapter = adapter
    }

    // Fills the header texts, cover image and web body from the intent's preview bean.
    private fun loadBaseData(details: JournalV2Bean) {
        title_show.text = App.currentUser.nickname
        ImageLoader2.load(context, img_header, details.coverUrl)
        tv_title.text = details.title
        // The browse count is followed by the literal suffix 阅读.
        tv_number.text = details.browseNumber.toString() + "阅读"
        // A null base URL is passed, and the shared stylesheet is put in front of the content.
        webView.loadDataWithBaseURL(
            null,
            HTML_STYLE + details.content,
            "text/html",
            "utf-8",
            null
        )
    }

    override fun layoutId() = R.layout.activity_journal_examine

    @OnClick(R.id.btn_share, R.id.img_back)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.img_back -> finish()
            // Sharing only shows a toast here.
            R.id.btn_share -> {
                showToast("分享")
            }
        }
    }

    override fun showJournalDetails(data: JournalDetailsBean) {
        webView.loadDataWithBaseURL(
            null,
            HTML_STYLE + data.content,
            "text/html",
            "utf-8",
            null
        )

        val keyword = data.keyword
        // Empty pieces are dropped, so "a,,b" gives ["a","b"], and an empty keyword string gives
        // an empty list instead of [""].
        val list = keyword.split(",").filter { it != "" }
        replaceData(list, strategy, adapter)
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_DETAIL = "detail"

        @JvmStatic
        fun start(activity: Activity, detail: JournalV2Bean, id: Long) {
            val intent = Intent(activity, JournalExamineActivity::class.java)
            intent.putExtra(EXTRA_DETAIL, detail)
            intent.putExtra(EXTRA_ID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

        /**
         * Sets a 16px font for every element and a grey color for paragraphs. The journal content
         * is appended after the empty body element this string ends with.
         */
        const val HTML_STYLE = "<style>*" +
                " {" +
                "font-size:" + 16 + "px;" +
                "}" +
                "p {" +
                "color:#424242;" +
                "}" +
                "</style>" +
                "<body style='margin:0;padding:0;line-height:1.5;letter-spacing:2px;'>" +
                "</body>"
    }
}
