/*
 * Shows a mentor's profile in a full-width dialog built from a MentorDetailsInfoBean, with a row
 * of share options below it. onContentViewSet writes each field into two parallel views: the plain
 * ids and the ids ending in "1". It then calls loadShare. Tapping a share item renders the
 * ll_mentor_container1 layout into a bitmap with captureView and passes the item position and that
 * bitmap to the registered MentorDetailOnCLick. A listener must be set through
 * setOnItemClickListener before any share item is tapped, because the click handler dereferences
 * it with !!.
 */
package com.quanevan.qingshuomentor.module.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import app.mine.adapter.MentorLabelDetailStrategy
import app.mine.adapter.MentorLabelDetailPlusStrategy
import app.mine.adapter.ShareMentorAdapter
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean
import com.quanevan.qingshuomentor.utils.RoundedImageView
import app.util.ScreenUtils
import app.util.TimeUtils
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.recycler.adapter.FasterAdapter

@SuppressLint("SetTextI18n", "NonConstantResourceId")
class MentorDetailDialog(context: Context, baseData: MentorDetailsInfoBean) : BaseDialog(context) {

    /**
     * Item renderers for the two label grids, created in onContentViewSet; the plain grid uses
     * strategy and the "1" grid uses strategyPlus.
     */
    private lateinit var strategy: MentorLabelDetailStrategy
    private lateinit var strategyPlus: MentorLabelDetailPlusStrategy
    /**
     * Assigned in loadShare, so it is only usable after onContentViewSet has run.
     */
    private lateinit var adapter: FasterAdapter<Pair<Int, String>>
    private var mentorDetailOnClick: MentorDetailOnCLick? = null
    private var extData: MentorDetailsInfoBean = baseData

    interface MentorDetailOnCLick {
        fun onShareSelected(info: Pair<Int, Bitmap>)
    }

    /**
     * Keeps only the first callback; later calls are ignored once one is set.
     */
    fun setOnItemClickListener(callback: MentorDetailOnCLick) {
        if (this.mentorDetailOnClick == null)
            this.mentorDetailOnClick = callback
    }

    override fun layoutId(): Int = R.layout.dialog_mentor_detail

    @OnClick(R.id.linear_close)
    fun onClick() {
        this.dismiss()
    }

    override fun onContentViewSet() {
        setCanceledOnTouchOutside(true)
        // Stretches the dialog window to the full screen width.
        window!!.attributes.width = ScreenUtils.getScreenWidth()

        ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.img_head), extData.photoUrl)
        ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.img_head1), extData.photoUrl)

        findViewById<PFMTextView>(R.id.tv_mentor_name).text = extData.realName
        findViewById<PFMTextView>(R.id.tv_mentor_name1).text = extData.realName

        findViewById<PFMTextView>(R.id.tv_desc).text = extData.title
        findViewById<PFMTextView>(R.id.tv_desc1).text = extData.title

        val workAddress = extData.addr

        // Slashes become two spaces, so "A/B" shows as "A  B"; a null or empty addr leaves both
        // address views blank.
        val addressStr = if (workAddress != null && workAddress != "") {
            workAddress.replace("/".toRegex(), "  ")
        } else ""
        findViewById<PFMTextView>(R.id.tv_address).text = addressStr
        findViewById<PFMTextView>(R.id.tv_address1).text = addressStr

        var jobTime = extData.jobTime
        // A null jobTime becomes "0", which skips the year calculation below and shows 0.
        if (jobTime == null)
            jobTime = "0"

        // Years of work, derived from the start year at the front of jobTime
        var timeStr = 0
        try {
            if (jobTime != "0")
                // Takes the first four characters as a start year: with jobTime "2015-06" and a
                // current year of 2024, this gives 9. A shorter or non-numeric value throws, is
                // caught, and leaves 0.
                timeStr = TimeUtils.currentYear() - Integer.parseInt(jobTime.substring(0, 4))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<PFMTextView>(R.id.tv_time).text = timeStr.toString() + "年"
        findViewById<PFMTextView>(R.id.tv_time1).text = timeStr.toString() + "年"
        findViewById<PFMTextView>(R.id.tv_count).text = "" + extData.receptionCount
        findViewById<PFMTextView>(R.id.tv_count1).text = "" + extData.receptionCount


        strategy = MentorLabelDetailStrategy()
        strategyPlus = MentorLabelDetailPlusStrategy()
        findViewById<RecyclerView>(R.id.recycler_content).setHasFixedSize(true)
        // Both label grids show three columns.
        findViewById<RecyclerView>(R.id.recycler_content).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recycler_content1).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content1).layoutManager = GridLayoutManager(context, 3)
        // cname holds comma-separated labels, and only the first three are kept, so "a,b,c,d"
        // shows a, b and c. A null or empty cname leaves both grids without an adapter.
        val split = extData.cname
        if (split != null && split != "") {
            var dataList = listOf(*split.split(",".toRegex()).toTypedArray())
            if (dataList.size > 3) {
                dataList = dataList.subList(0, 3)
            }

            // The same trimmed list feeds both grids, each rendered with its own strategy.
            findViewById<RecyclerView>(R.id.recycler_content).adapter = FasterAdapter.Builder<String>().fillData(dataList, strategy).build()
            findViewById<RecyclerView>(R.id.recycler_content1).adapter = FasterAdapter.Builder<String>().fillData(dataList, strategyPlus).build()
        }

        val motto = extData.motto

        findViewById<TextView>(R.id.tv_motto).text = motto
        findViewById<TextView>(R.id.tv_motto1).text = motto

        loadShare()
    }

    private fun loadShare() {
        // List order sets the position sent to onShareSelected: 0 is the icon_share_down entry and
        // 4 is the icon_share_sina entry.
        val items: MutableList<Pair<Int, String>> = ArrayList()
        items.add(Pair(R.drawable.icon_share_down, "下载图片"))
        items.add(Pair(R.drawable.icon_share_wechat, "微信好友"))
        items.add(Pair(R.drawable.icon_share_wechatcircle, "朋友圈"))
        items.add(Pair(R.drawable.icon_share_qq, "QQ"))
        items.add(Pair(R.drawable.icon_share_sina, "微博"))
        adapter = FasterAdapter.Builder<Pair<Int, String>>()
                .setLoadMoreEnabled(false)
                .fillData(items, ShareMentorAdapter())
                .build()
        findViewById<RecyclerView>(R.id.recycler_content_list).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_content_list).setHasFixedSize(true)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_content_list).layoutManager = manager

        // The bitmap is captured anew on each tap, so it reflects the container as currently
        // drawn.
        adapter.setOnItemClickListener { _, _, position ->
            val container = findViewById<LinearLayout>(R.id.ll_mentor_container1)

            val bitmap = captureView(container)
            mentorDetailOnClick!!.onShareSelected(Pair(position, bitmap))
        }
    }

    private fun captureView(view: View): Bitmap {
        val w = view.width
        val h = view.height
        // createBitmap rejects a zero width or height, so the container must already be laid out.
        // RGB_565 stores no alpha channel.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        val c = Canvas(bmp)

        // Paints the view's own background first, or white when there is none, so transparent
        // areas get a defined colour in the image.
        val bgDrawable = view.background
        if (bgDrawable != null)
            bgDrawable.draw(c)
        else
            c.drawColor(Color.WHITE)
        // Re-lays the view at the origin with its current size so that draw places it at the
        // bitmap's top-left corner.
        view.layout(0, 0, w, h)
        view.draw(c)
        return bmp
    }
}
