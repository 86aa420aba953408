/*
 * Binds one customer review card in a list: it masks the reviewer's nickname, builds a mentor
 * address line with years of certification, fills in text and avatars, and attaches click handlers
 * that forward to one CustomerSayOnClickListener. The mentor's labels and career names are merged
 * into a single list of MentorLabelBean and shown in a nested flexbox RecyclerView, trimmed to fit
 * the screen width. setOrderIndex then marks the card with its consultation number and a colour
 * band. The listener must be registered through setCustomerSayOnClickListener before any tap,
 * because each click handler dereferences it with !!.
 */
package app.discover.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBean
import com.quanevan.qingshuomentor.module.discover.bean.MentorLabelBean
import app.util.TimeFormatter
import app.util.TimeUtils
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class CustomerSayStrategy : ItemBinder<CustomerSayBean>() {
    /**
     * Number strings that setOrderIndex puts into the consultation label; only indices 0 to 19 are
     * read, because larger indices take the img_long branch instead.
     */
    private val list =
        arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20")

    interface CustomerSayOnClickListener {
        fun onChatClick(customerSayBean: CustomerSayBean)
        fun onUserClick(userId: String)
        fun onMentorClick(mentorId: String)
    }

    /**
     * Set once through setCustomerSayOnClickListener and shared by every card this binder renders.
     */
    private var onClickListener: CustomerSayOnClickListener? = null

    override fun layoutId(): Int = R.layout.item_custmer_say

    override fun onBindViewHolder(holder: ItemHolder, data: CustomerSayBean) {
        if (null == data.nickname || data.nickname == "") { //昵称为空显示为 * 号
            data.nickname = "*"
        }
        // Keeps only the first and last character around two asterisks, so "Anna" becomes "A**a",
        // a one-character name "A" becomes "A**A", and the "*" fallback becomes "***".
        val title = StringBuilder()
            .append(data.nickname.substring(0, 1))
            .append("**")
            .append(data.nickname.substring(data.nickname.length - 1))
            .toString()
        var address = ""
        // Slashes become " | " separators, so "Beijing/Chaoyang" shows as "Beijing | Chaoyang"; an
        // empty addr leaves address empty.
        if (null != data.mentor.addr) {
            if (data.mentor.addr.toString()
                    .replace("/".toRegex(), " | ") != ""
            ) {
                address = data.mentor.addr.toString()
                    .replace("/".toRegex(), " | ")
            }
        }

        if (null != data.mentor.jobTime) {
            // The first four characters of jobTime are read as a year and subtracted from the
            // current year, so a start three years back gives 3; the suffix is added only when an
            // address already exists and the count is not 0.
            val year = TimeUtils.currentYear() - data.mentor.jobTime.substring(0, 4).toInt()
            if (address != "" && year != 0) {
                address += " | 持证${year}年"
            }
        }
        holder.setText(R.id.tv_title, title)
            .setText(
                R.id.tv_time,
                TimeFormatter.formatTimeSmartAlt(data.createdAt)
            )
            .setText(R.id.content, data.evaluationContent)
            .setText(R.id.tv_mentor_name, data.mentor.realName)
            .setText(R.id.tv_mentor_address, address)
            .setImageUrlWithError(
                R.id.img_mentor_header,
                data.mentor.photoUrl,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
            .setImageUrlWithError(
                R.id.img_user_header,
                data.photoUrl,
                R.drawable.avatar_rect_placeholder,
                R.drawable.avatar_rect_placeholder
            )
            .setOnClickListener(R.id.ll_container) { v ->
                bindCardClick(data, v)
            }
            .setOnClickListener(R.id.img_chat) { v ->
                bindChatClick(data, v)
            }
            .setOnClickListener(R.id.ll_mentor_container) { v ->
                bindMentorClick(data, v)
            }


        // 职业、标签(从mentor里面取)
        val recyclerView = holder.findView(R.id.rl_label) as RecyclerView
        recyclerView.setHasFixedSize(true)
        // Views are recycled, so the flexbox layout manager is created only on the first bind of
        // this RecyclerView, while the adapter below is replaced on every bind.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = FlexboxLayoutManager(holder.context)
        }

        // Both fields are comma-separated; splitting an empty string gives one empty piece, which
        // the loops below drop.
        val label: String = data.mentor.labelName ?: ""
        val labelList: List<String> = label.split(",".toRegex())
        val career: String = if (data.mentor.cname.isNullOrEmpty()) "" else data.mentor.cname
        val careerList: List<String> = career.split(",".toRegex())

        // Labels go in first with the flag true, then career names with false, so labels always
        // come before careers.
        val stringList: MutableList<MentorLabelBean> = ArrayList()
        for (d in labelList) {
            if (d != "") {
                val c = MentorLabelBean(true, d)
                stringList.add(c)
            }
        }
        for (d in careerList) {
            if (d != "") {
                val c = MentorLabelBean(false, d)
                stringList.add(c)
            }
        }

        // Screens at least 380dp wide always get three chips when there are more than three items.
        var wideScreen: Boolean = ScreenUtils.getScreenWidthDp(holder.context) >= 380
        // Only the first three items are considered; if their text totals more than 14 characters
        // on a narrow screen, only two are shown. For example, lengths 6, 5 and 5 sum to 16, so a
        // 360dp screen shows two chips.
        if (stringList.size > 3) {
            var length = 0
            val list: List<MentorLabelBean> = stringList.subList(0, 3)
            for (m in list) {
                length += m.content.length
            }
            val subList = if (length > 14 && !wideScreen) {
                list.subList(0, 2)
            } else {
                list.subList(0, 3)
            }
            recyclerView.adapter =
                FasterAdapter.Builder<MentorLabelBean>()
                    .fillData(subList, MentorLabelStrategy())
                    .build()
            setOrderIndex(holder, data)
        } else {
            recyclerView.adapter = FasterAdapter.Builder<MentorLabelBean>()
                .fillData(stringList, MentorLabelStrategy())
                .build()
            setOrderIndex(holder, data)
        }
    }

    /**
     * Resets tv_order_number to visible and img_long to gone on each bind, since a recycled view
     * may still hold the other state. orderIndex must not be negative, because it indexes list
     * directly.
     */
    @SuppressLint("SetTextI18n")
    private fun setOrderIndex(holder: ItemHolder, data: CustomerSayBean) {
        val orderNumberTv = holder.findView(R.id.tv_order_number) as TextView
        holder.setViewVisibility(R.id.tv_order_number, View.VISIBLE)
        holder.setViewVisibility(R.id.img_long, View.GONE)
        val orderIndex = data.orderIndex
        if (orderIndex > 19) {
            //超出范围时显示img_long替换tv_order_number
            holder.setViewVisibility(R.id.tv_order_number, View.GONE)
            holder.setViewVisibility(R.id.img_long, View.VISIBLE)
        } else {
            // For example, orderIndex 4 gives "第4次咨询" on the second colour band.
            val orderNumber = "第${list[orderIndex]}次咨询"
            holder.setText(R.id.tv_order_number, orderNumber)
            orderNumberTv.text = orderNumber
            // Colour bands: 0-2, 3-5, 6-8, 9-11 and 12-19.
            if (orderIndex < 3) {
                orderNumberTv.background = getDrawable(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_v2_4cb2ff
                    )
                )
            } else if (orderIndex < 6) {
                orderNumberTv.background = getDrawable(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_v2_27c2ba
                    )
                )

            } else if (orderIndex < 9) {
                orderNumberTv.background = getDrawable(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_v2_1acd79
                    )
                )

            } else if (orderIndex < 12) {
                orderNumberTv.background = getDrawable(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_v2_feb545
                    )
                )
            } else if (orderIndex <= 19) {
                orderNumberTv.background = getDrawable(
                    ContextCompat.getColor(
                        holder.context,
                        R.color.color_v2_fa7300
                    )
                )
            }
        }
    }

    /**
     * Passes the whole bean, so the listener gets both the review and its mentor.
     */
    private fun bindChatClick(data: CustomerSayBean, view: View) {
        onClickListener!!.onChatClick(data)
    }

    /**
     * This handler and bindMentorClick both send data.mentor.userId, converted with toString.
     */
    private fun bindCardClick(data: CustomerSayBean, view: View) {
        onClickListener!!.onUserClick(data.mentor.userId.toString())
    }

    private fun bindMentorClick(data: CustomerSayBean, view: View) {
        onClickListener!!.onMentorClick(data.mentor.userId.toString())
    }

    /**
     * Builds a new rounded rectangle filled with a colour already resolved from a resource;
     * cornerRadius is in pixels, so the rounding does not scale with screen density.
     */
    fun getDrawable(solidColor: Int): GradientDrawable? {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(solidColor)
        gradientDrawable.cornerRadius = 6f
        return gradientDrawable
    }

    /**
     * Only the first non-null listener is kept and later calls are ignored, while a null argument
     * leaves the field open for a later call.
     */
    fun setCustomerSayOnClickListener(onClick: CustomerSayOnClickListener?) {
        if (this.onClickListener == null) {
            this.onClickListener = onClick
        }
    }
}
