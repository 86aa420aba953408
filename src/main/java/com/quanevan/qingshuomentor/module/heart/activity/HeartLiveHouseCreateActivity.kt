/*
 * Creates a themed room, or edits one when a HeartPourInfo arrives under EXTRA_DATA_KEY.
 * onContentViewSet builds a three-column tag grid and two length-hint watchers, then asks the
 * presenter for the price. In edit mode it copies the room into the fields, roomId, bgBean and
 * tagString. The background choice returns through onEventReceived and the tag choice through
 * onItemClick. tv_create validates the input and passes title, description, tagString, background
 * URL and roomId to presenter.createLiveHouse, whose result comes back through setLoading.
 */
package com.quanevan.qingshuomentor.module.heart.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.AppEventBus
import app.analytics.Event
import h.q.a.m.f.adapter.ThemeAdapter
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo
import com.quanevan.qingshuomentor.module.heart.bean.HeartThemeBean
import h.q.a.m.f.contact.LiveHouseCreateContact
import app.heart.presenter.HeartLiveHouseCreatePresenter
import app.util.StatusBarUtils
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.recycler.adapter.FasterAdapter
import app.decoration.RecyclerUtils.replaceData
import kotlinx.android.synthetic.main.activity_create_heart_live_house.*

/**
 * 创建直播间
 */
@SuppressLint("SetTextI18n")
class HeartLiveHouseCreateActivity : MVPActivity<HeartLiveHouseCreatePresenter>(), LiveHouseCreateContact.View2,
    FasterAdapter.OnItemClickListener {

    private lateinit var strategy: ThemeAdapter
    private lateinit var adapter: FasterAdapter<HeartThemeBean>
    // Stays 0 in create mode; loadBaseInfo sets it from the edited room, and it is always sent to
    // createLiveHouse.
    private var roomId: Int = 0
    // Null until a background is picked or copied from the edited room; submitting is refused
    // while it is null.
    private var bgBean: HeartLiveBgBean? = null
    private var extraInfo: HeartPourInfo? = null
    // Defaults to the grid's first tag, which mockData marks checked, so an untouched grid still
    // submits a tag.
    private var tagString = "情绪"

    override fun layoutId() = R.layout.activity_create_heart_live_house

    // Runs after the adapters exist and after mockData(""), so the grid is rebuilt with the room's
    // tag checked. Wrapping the cover in a HeartLiveBgBean lets an unchanged background pass the
    // submit check.
    private fun loadBaseInfo() {
        titleToolBar.setTitle("编辑主题心窝")
        tv_create.text = "修改"
        et_title.setText(extraInfo!!.theme)
        et_desc.setText(extraInfo!!.topic)
        ImageLoader2.load(context, img_bg, extraInfo!!.cover)
        img_replace.visibility = View.VISIBLE
        roomId = extraInfo!!.id
        bgBean = HeartLiveBgBean(0, extraInfo!!.cover!!, true)
        mockData(extraInfo!!.tag!!)
        tagString = extraInfo!!.tag!!
    }


    // An empty tag keeps the default of the first item checked. Any other tag checks only an exact
    // match: "恋爱" clears 情绪 and checks the third item, while an unknown tag leaves nothing
    // checked.
    private fun mockData(tag: String) {
        var list = ArrayList<HeartThemeBean>().apply {

            add(HeartThemeBean("情绪", true))
            add(HeartThemeBean("婚姻", false))
            add(HeartThemeBean("恋爱", false))
            add(HeartThemeBean("家庭", false))
            add(HeartThemeBean("人际", false))
            add(HeartThemeBean("成长", false))
            add(HeartThemeBean("职场", false))
            add(HeartThemeBean("亲子", false))
        }
        if (tag != "") {
            for (b in list) {
                b.check = tag == b.tag
            }
        }
        replaceData(list, strategy, adapter)
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = GridLayoutManager(this, 3)
        adapter = FasterAdapter.Builder<HeartThemeBean>()
            .setOnItemClickListener(this)
            .build()

        strategy = ThemeAdapter()
        recycler_content.adapter = adapter
        // Read before mockData and loadBaseInfo, because its presence decides create or edit mode.
        extraInfo = intent.getParcelableExtra(EXTRA_DATA_KEY)
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the same 6-character minimum as the submit check.
                tv_title_desc.visibility = if (et_title.text.toString().length < 6) View.VISIBLE else View.GONE
            }
        })
        et_desc.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = et_desc.text.toString()
                // Shows the typed length against 60, e.g. "12/60".
                tv_enter_count.text = "${text.length}/60"
                // Uses the same 10-character minimum as the submit check.
                tv_title_desc_desc.visibility = if (et_desc.text.toString().length < 10) View.VISIBLE else View.GONE
            }
        })
        showLoadingDialog("")
        mockData("")
        if (extraInfo != null) {
            loadBaseInfo()
        }
        presenter.fetchPrice()
    }

    // Called by the presenter on success. true shows the edit toast and false the create toast;
    // the event bus tag is posted before the screen finishes.
    override fun setLoading(create: Boolean) {

        AppEventBus.postTag("create_live_room_success")
        showToast(if (create) "修改成功！" else "创建成功！")
        finish()
    }

    override fun showPrice(price: Double) {
        et_price.text = "￥" + TimeFormatter.formatTwoDecimalsDown(price) + "/分钟"
    }

    @OnClick(R.id.img_bg, R.id.tv_create, R.id.img_replace)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_bg, R.id.img_replace -> {
                // Passes the current background to the picker; the new choice arrives as an
                // "extra_bg_url" event.
                HeartLiveHouseCreateSelectBgActivity.launch(this, bgBean)
            }
            R.id.tv_create -> {
                val title = et_title.text.toString()
                val desc = et_desc.text.toString()
                // Checks run in order and only the first failure is shown. For example, an
                // 8-character title with a 5-character description gives the description toast.
                // Only minimum lengths are checked here.
                when {
                    title.length < 6 -> showToast("请输入6~15字的主题名称")
                    desc.length < 10 -> showToast("请输入10~60字的主题简介")
                    bgBean == null -> showToast("请选择背景")
                    else -> {
                        showLoadingDialog("")
                        presenter.createLiveHouse(title, desc, tagString, bgBean!!.photoUrl, roomId)
                    }
                }
            }
        }
    }

    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "extra_bg_url" -> {
                // The body is cast to HeartLiveBgBean and replaces the background used on submit.
                bgBean = event.body as HeartLiveBgBean
                ImageLoader2.load(context, img_bg, bgBean!!.photoUrl)
                img_replace.visibility = View.VISIBLE
            }
        }
    }

    // Works on this.adapter, not the parameter. It clears every check, then checks the tapped
    // item, so exactly one tag stays selected.
    override fun onItemClick(adapter1: FasterAdapter<*>?, view: View?, listPosition: Int) {
        tagString = this.adapter.getItem(listPosition).tag
        for (b in this.adapter.getData()) {
            b.check = false
        }
        this.adapter.getItem(listPosition).check = true
        this.adapter.notifyDataSetChanged()
    }

    companion object {
        const val EXTRA_DATA_KEY = "extra_data"
        /**
         * A null bean opens create mode; a non-null bean opens edit mode.
         */
        fun start(activity: Activity, bean: HeartPourInfo?) {

            val intent = Intent(activity, HeartLiveHouseCreateActivity()::class.java)
            intent.putExtra(EXTRA_DATA_KEY, bean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
