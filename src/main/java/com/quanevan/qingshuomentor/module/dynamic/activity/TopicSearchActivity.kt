/*
 * Lets the user pick a topic, either from a recommended list or from keyword search results, and
 * hands it back to the activity that started it. Callers open it through startForResult, which
 * runs a slide-in transition. onContentViewSet builds both lists, each with its own adapter and
 * strategy, then asks the presenter for recommendations. The presenter answers through showTopics
 * and showSearchResults, which swap the data in through RecyclerUtils. A tap in either list puts
 * the item on the launching intent as "EXTRA_TOPIC_INFO", sets RESULT_OK and finishes.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.library.flowlayout.FlowLayoutManager
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

import app.dynamic.contract.TopicSearchContact
import app.dynamic.presenter.TopicSearchPresenter
import app.dynamic.strategy.TopicRecommendStrategy
import app.dynamic.strategy.TopicSearchStrategy
import app.util.KeyboardUtils
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.decoration.RecyclerUtils
import app.decoration.DividerDecoration
import app.recycler.adapter.FasterAdapter

import kotlinx.android.synthetic.main.activity_topic_search.*

class TopicSearchActivity : MVPActivity<TopicSearchPresenter>(), TopicSearchContact.View2, FasterAdapter.OnItemClickListener {

    // Created in onContentViewSet and later dereferenced with !!, so presenter callbacks must
    // arrive after that method has run.
    private var recommendStrategy: TopicRecommendStrategy? = null
    private var searchStrategy: TopicSearchStrategy? = null
    private var recommendAdapter: FasterAdapter<TopicBean>? = null
    private var searchAdapter: FasterAdapter<TopicBean>? = null

    @OnClick(R.id.iv_close)
    fun onClick() {
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.activity_topic_search
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        recycler_recommend.setHasFixedSize(true)
        recycler_recommend.layoutManager = FlowLayoutManager()
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = LinearLayoutManager(this)

        // Gives each search result a half-dp bottom divider on a white background.
        recycler_content.addItemDecoration(DividerDecoration.DividerBuilder()
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(this, R.color.dark_eaeaea))
                .setBottomWidth(DensityUtils.DP_0_5)
                .setColor(ContextCompat.getColor(context!!, R.color.color_eeeeee))
                .build())

        recommendStrategy = TopicRecommendStrategy()
        searchStrategy = TopicSearchStrategy()
        recommendAdapter = FasterAdapter.Builder<TopicBean>()
                .setOnItemClickListener(this)
                .build()
        searchAdapter = FasterAdapter.Builder<TopicBean>()
                .setOnItemClickListener(this)
                .build()
        recycler_recommend.adapter = recommendAdapter
        recycler_content.adapter = searchAdapter

        // Called only after both adapters are attached, so showTopics always finds
        // recommendAdapter set.
        presenter.recommendTopic()

        // The search action is always consumed; blank input starts no search
       et_content.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               // Trimming turns whitespace-only input into an empty string; for example, "  "
               // starts no search and leaves the keyboard open.
               val keywords = et_content.text.toString().trim()
                if (!TextUtils.isEmpty(keywords)) {
                   KeyboardUtils.hideKeyboard(et_content)
                    // The recommendations are hidden as soon as a search starts; showSearchResults
                    // shows them again if nothing matches.
                    ll_container_recommend.visibility = View.GONE
                    presenter.searchTopic(keywords)
                }
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    override fun showTopics(recommendTopic: List<TopicBean>) {
        RecyclerUtils.replaceData(recommendTopic, recommendStrategy, recommendAdapter!!)
    }

    override fun showSearchResults(searchTopic: List<TopicBean>) {
        // With no matches, the empty hint and the recommendations both show so the user can still
        // pick a topic; otherwise both are hidden.
        if (searchTopic.isEmpty()) {
            tv_search_empty.visibility = View.VISIBLE
            ll_container_recommend.visibility = View.VISIBLE
        } else {
            tv_search_empty.visibility = View.GONE
            ll_container_recommend.visibility = View.GONE
        }
        RecyclerUtils.replaceData(searchTopic, searchStrategy, searchAdapter!!)
    }

    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        // Takes the item from whichever adapter reported the click; if neither matches, the result
        // is still RESULT_OK but carries no topic extra.
        if (adapter == recommendAdapter) {
           intent.putExtra("EXTRA_TOPIC_INFO", recommendAdapter!!.getItem(listPosition))
        } else if (adapter == searchAdapter) {
            intent.putExtra("EXTRA_TOPIC_INFO", searchAdapter!!.getItem(listPosition))

        }
        // Reuses the activity's own launching intent as the result data.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * Opens the picker for a result; the caller receives the chosen topic under requestCode.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, TopicSearchActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
