/*
 * Shows one post with its comments and lets the user comment by text or voice, like comments,
 * toggle a warm mark, share, report and start a chat with the author. The caller either passes the
 * whole list item, which fills the header at once through initBaseData, or passes only an id. In
 * both cases the presenter gets the id and loadHeader runs, and each result comes back through
 * showDynamicDetail, which redraws the header and replaces the comment list with the first page.
 * Later pages arrive through onLoadMore, loadMoreComments and showComments. A voice comment is
 * stored by onSend and handed to RadioUploader, which is set up once getTencentSign's credential
 * reaches onCredentialLoaded. The upload reports back through event-bus tags in onEventReceived,
 * which then sends the comment. A successful send lands in hideLoading, which reloads the header
 * and posts a tag chosen by the list type.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.AppEventBus
import app.analytics.Event
import app.model.UploadBatch
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicWarmItemBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.DynamicDetailContact
import com.quanevan.qingshuomentor.module.dynamic.dialpg.DynamicCommentInputDialog
import com.quanevan.qingshuomentor.module.dynamic.dialpg.DynamicShareDialog
import app.dynamic.presenter.DynamicDetailPresenter
import app.dynamic.strategy.DynamicCommentStrategy
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.RadioUploader
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.ui.activity.ReportActivity
import com.quanevan.qingshuomentor.ui.dialog.CommonMessageDialog
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog
import app.util.BitmapUtils
import app.util.DensityUtils
import app.util.EmptyUtils
import app.util.ActivityNavigator
import app.util.ProfileNavigator
import app.util.ShareHelper
import app.util.StatusBarUtils
import app.call.state.EmojiManager
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.permission.PermissionManager
import app.decoration.DividerDecoration
import app.recycler.adapter.FasterAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_dynamic_detaills.*
import java.io.File

/**
 * Besides the presenter view, it serves as the comment-row click listener for the strategy, the
 * send listener for the input dialog and the refresh/load-more listener, so all of these callbacks
 * end up in this activity.
 */
class DynamicDetailActivity : MVPActivity<DynamicDetailPresenter>(), DynamicDetailContact.View2, DynamicCommentStrategy.DynamicCommentClickListener,
    DynamicCommentInputDialog.SendListener, OnRefreshLoadMoreListener {
    /**
     * List type from the caller, or -1 when none was passed; hideLoading maps 1 to 6 onto event
     * tags and posts nothing for any other value.
     */
    private var extraType = -1
    /**
     * The list item passed by the caller, or null when started by id only; when it is set, it
     * fills the header early and its pictures are kept for the grid and the share image.
     */
    private var extraData: DynamicItemBean? = null
    /**
     * Stays -1 until it is read from the intent or taken from extraData.
     */
    private var dynamicId:Long = -1

    private lateinit var adapter: FasterAdapter<DynamicDetailCommentBean>
    private lateinit var strategy: DynamicCommentStrategy

    /**
     * Voice uploader, null until the first credential arrives; while it is null, onSend sends the
     * content as text.
     */
    private var upLoadRadioUtils: RadioUploader? = null
    /**
     * Quote id from the last onSend; the voice path needs it later, when the upload result arrives
     * as an event.
     */
    private var quoteCommentId: Long = 0
    private var commentInputDialog: DynamicCommentInputDialog? = null
    /**
     * Latest server detail, null until showDynamicDetail runs; the topic and warm clicks check it
     * before using it.
     */
    private var dynamic: DynamicDetailBean? = null
    /**
     * Voice length in seconds from the last onSend, sent with the uploaded path; text comments
     * send 0.
     */
    private var second:Int = 0
    private var tencentBean: QCloudCredentialBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_dynamic_detaills
    }

    /**
     * Wires the list and the refresh layout, reads the extras, then starts the header and
     * credential requests.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        refresh_layout.setOnRefreshLoadMoreListener(this)
        // Lifts any line limit so the detail page shows the whole text.
        tv_content.setMaxLines(Int.MAX_VALUE)
        extraData = intent.getParcelableExtra(EXTRA_BASE_DATA)
        extraType = intent.getIntExtra(EXTRA_BASE_TYPE, -1)
        dynamicId = intent.getLongExtra(EXTRA_DYNAMIC_ID,-1)
        recycleView.setHasFixedSize(true)
        recycleView.layoutManager = LinearLayoutManager(context!!)
        // Draws a 1dp white bottom divider that starts 71dp from the left edge, on a light grey
        // background.
        recycleView.addItemDecoration(
                DividerDecoration.DividerBuilder().setBottomWidth(DensityUtils.DP_1)
                        .setBottomOffsetLeft(DensityUtils.dpToPx(71f)).setColor(Color.WHITE)
                        .setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_eeeeee)).build()
        )
        strategy = DynamicCommentStrategy()
        strategy.setClickListener(this)
        // The adapter is built without a strategy; the strategy goes in with each setItems and
        // addItems call.
        adapter = FasterAdapter.Builder<DynamicDetailCommentBean>().build()
        recycleView.adapter = adapter

        showLoadingDialog("")

        (extraData)?.let { item ->
            dynamicId = item.id
            initBaseData()
        }
        // The id must be set before loadHeader; getTencentSign fetches the upload credential, and
        // its answer reaches onCredentialLoaded.
        presenter.setId(dynamicId)
        presenter.loadHeader()
        presenter.getTencentSign()

        img_more.setImageResource(R.drawable.icon_dynamic_chat)

        // Load-more stays off until the first page arrives in showDynamicDetail, so no page
        // request runs before the header has loaded.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setEnableRefresh(true)
    }

    /**
     * Fills the header from extraData, and is called only when it is non-null, which makes the !!
     * dereferences hold. An anonymous value of 0 shows the placeholder avatar and the fixed
     * anonymous label; any other value shows the author's photo and nickname. The counts shown
     * here are the list's values until loadDynamicDetails replaces them.
     */
    private fun initBaseData() {
        if (extraData!!.anonymous == 0){
            ImageLoader.with(this).load(R.drawable.icon_dynamic_anonymous_header).into(img_header)
            tv_name.text = "匿名"
        }else{
            ImageLoader.with(this).load(extraData!!.photoUrl).into(img_header)
            tv_name.text = extraData!!.nickname
        }

        tv_time.visibility = View.VISIBLE
        tv_time.text = extraData!!.timeStr
        // The title is shown only when non-null and non-empty, with emoji codes turned into
        // images.
        if (extraData!!.title != null && extraData!!.title != ""){
            tv_title.text = EmojiManager.getInstance().toEmojiText(this, extraData!!.title)
            tv_title.visibility = View.VISIBLE
        }else{
            tv_title.visibility = View.GONE
        }
        // Content is trimmed first, so text made only of whitespace ends up as an empty view.
        tv_content.text = if(extraData!!.content!=null&&extraData!!.content.trim()!=""){
            EmojiManager.getInstance().toEmojiText(context, extraData!!.content.trim())
        }else{
            ""
        }
        play_view.setAudio(extraData!!.audioUrl, extraData!!.audioLength)
        // The grid is hidden when there are no pictures; tapping a picture opens the album preview
        // at that position.
        if (extraData!!.pictureList != null && !extraData!!.pictureList.isEmpty()) {
            three_grid_layout.setImages(extraData!!.pictureList,9)
            three_grid_layout.setThreeGridOnClickListener { list, position -> showImageAlbum(list, position) }
        } else {
            three_grid_layout.visibility = View.GONE
        }
        tv_warning.text = extraData!!.warmNum.toString()
        tv_comment.text = extraData!!.commentsNum.toString()
        // The topic container shows only the first topic's name and description.
        tv_flag.visibility = View.GONE
        if (extraData!!.topics != null && !extraData!!.topics.isEmpty() ) {
            val topicBean = extraData!!.topics[0]
            ll_topic_container.visibility = View.VISIBLE
            tv_flag_title.text = topicBean.topic
            tv_flag_content.text = topicBean.des
        }


    }

    /**
     * Packs the URLs into an UploadBatch for the preview screen, one item per URL with the URL as
     * its name, and passes the tapped index through setTotal. For example, tapping the second of
     * three pictures gives three items and a total of 1.
     */
    private fun showImageAlbum(list: List<String>, position: Int) {
        val batch = UploadBatch()
        val items: MutableList<UploadBatch.UploadItem> =
            ArrayList(list.size)
        batch.setItems(items)
        batch.setTotal(position)
        for (url in list) {
            val item = UploadBatch.UploadItem()
            item.setName(url)
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(this, batch, false)
    }

    /**
     * Runs for each loadHeader result: the first load, a pull-to-refresh, and the reload after a
     * comment is sent.
     */
    override fun showDynamicDetail(dynamic: DynamicDetailBean, commentBean: DynamicDetailCommentPackageBean, highCommentId: Long) {
        refresh_layout.finishRefresh()
        // the next comment pages load from here on (only refresh is on at start), also after the last one
        refresh_layout.setEnableLoadMore(true).resetNoMoreData()
        loadDynamicDetails(dynamic)
        onLoadCommentData(commentBean, dynamic.commentsNum)
    }

    /**
     * Replaces the whole list, so a refresh starts again from the first page. Count 0 gives the
     * plain label and an empty answer line; count 5 gives the number before the label and a line
     * saying five mentors have answered.
     */
    override fun onLoadCommentData(commentBean: DynamicDetailCommentPackageBean, commentsNum: Int) {
        tv_empty_comment.visibility = if (commentBean.records.isEmpty()) View.VISIBLE else View.GONE
        tv_comment_count.text = if (commentsNum == 0) "评论" else commentsNum.toString() + "评论"
        adapter.setItems(commentBean.records, strategy)

        tv_warning_name.text = if (commentsNum == 0) "" else "已有" + commentsNum + "位咨询师回答"
    }

    /**
     * Appends a page. An empty or null page marks that no more data remains, which stops further
     * load-more; otherwise the load is finished and a layout pass is requested for the new rows.
     */
    override fun showComments(comments: List<DynamicDetailCommentBean>?) {
        adapter.addItems(comments, strategy)
        if (EmptyUtils.isEmptyCollection(comments)) {
            refresh_layout.finishLoadMoreWithNoMoreData()
        } else {
            refresh_layout.finishLoadMore()
            recycleView.requestLayout()
        }
    }

    override fun onAvatarClick(mentorId: Long) {
        ProfileNavigator.openProfile(this, mentorId.toString(), 1)
    }

    /**
     * Starts the chat flow through deductionIntegral with false; the confirm dialog's listener
     * repeats the call with true.
     */
    override fun onChatClick(userId: Long) {
        presenter.deductionIntegral(userId.toString(), false)
    }

    @OnClick(R.id.img_header, R.id.img_share, R.id.btn_tab_share, R.id.btn_face, R.id.btn_content, R.id.tv_warning,
        R.id.tv_comment, R.id.ll_topic_container, R.id.img_more, R.id.btn_voice)
    /**
     * The four comment entry points first ask userForbid; true opens the input dialog for a
     * top-level comment, false shows the muted-user toast.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_face, R.id.btn_voice, R.id.btn_content, R.id.tv_comment ->
                presenter.userForbid { result ->
                    if (result) {
                        showCommentInputDialog(null)
                    } else {
                        showToast("您处于禁言模式，暂时不能回复动态")
                    }
                }

            // Sharing needs the presenter's data. Non-empty content replaces the title with its
            // first 100 characters, so 250 characters give 100 and 40 give all 40. The first
            // picture of the passed item, if there is one, replaces the server's sharePhoto.
            R.id.btn_tab_share, R.id.img_share -> if (presenter.dataBean != null) {
                val dataBean = presenter.dataBean!!
                val content = dataBean.content
                var title = dataBean.title
                if (content != "")
                    title = content.substring(0, content.length.coerceAtMost(100))
                var imageUrl = dataBean.sharePhoto
                if (extraData != null && extraData!!.pictureList != null && !extraData!!.pictureList.isEmpty()) {
                    imageUrl = extraData!!.pictureList[0]
                }
                val dialog = DynamicShareDialog(this)
                dialog.setShareListener(object : DynamicShareDialog.ShareListener {
                    override fun onPlatformPicked(i: Int) {
                        ShareHelper.shareWebPage(this@DynamicDetailActivity,
                            dataBean.shareUrl, title, imageUrl, "快来和我一起温暖TA~", i, ShareHelper.ShareSource.DYNAMIC, null)
                    }

                    override fun onReportClicked() {
                        // Reports the post using the author id from the presenter's data and the
                        // current dynamicId.
                        ReportActivity.start(this@DynamicDetailActivity, presenter.dataBean!!.userId.toString(), dynamicId.toString(), 0)
                    }
                })
                dialog.show()
            }

            // Works only when a list item was passed; the user's own post and posts with anonymous
            // 0 open no profile.
            R.id.img_header -> if (extraData != null) {
                val userId = extraData!!.userId
                if (userId != App.currentUser.getUserId()) {
                    if (extraData!!.anonymous != 0)
                        ProfileNavigator.openProfile(this, extraData!!.userId.toString(), extraData!!.isMentorAnchor)
                }
            }

            R.id.img_more -> {
                // Chat with the author; loadDynamicDetails shows this button only for another
                // user's non-anonymous post whose isMentorAnchor is 3.
                presenter.deductionIntegral(dynamic!!.userId.toString(), false)
            }

            R.id.ll_topic_container -> {
                if (dynamic != null && !dynamic!!.topics.isEmpty()) {
                    // Only the first topic is opened.
                    TopicListActivity.startWithTopic(this, dynamic!!.topics[0] as TopicBean)
                }
            }

            R.id.tv_warning -> {
                if (dynamic != null) {
                    // Sends the current warm state; the callback's result is the new state. For
                    // example, count 4, not warmed, tap, result true gives 5; a later tap with
                    // result false gives 4 again.
                    presenter.toggleWarning(
                        dynamicId.toString(),
                        dynamic!!.isHasWarm
                    ) { result ->
                        if (result) {
                            dynamic!!.warmNum = dynamic!!.warmNum + 1
                            dynamic!!.isHasWarm = true
                            tv_warning.text = dynamic!!.warmNum.toString()
                        } else {
                            dynamic!!.warmNum = dynamic!!.warmNum - 1
                            dynamic!!.isHasWarm = false
                            tv_warning.text = dynamic!!.warmNum.toString()
                        }
                        tv_warning.isSelected = result
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Handles bus events, mostly from the voice upload. A null tag is ignored, and UI work is
     * posted to the main thread through runOnUiThread. An invalid-key event fetches a new
     * credential, which sets up the uploader again in onCredentialLoaded.
     */
    public override fun onEventReceived(event: Event<*>) {
        val tag = event.tag ?: return
        when (tag) {
            "up_load_invalid_access_key_id_voice" -> runOnUiThread { presenter.getTencentSign() }
            "up_load_voice" -> runOnUiThread { showLoadingDialog(null) }
            "up_load_voice_dismiss" -> runOnUiThread { hideLoadingDialog() }
            "reply_upload_voice_back" -> runOnUiThread {
                hideLoadingDialog()
                val bean = event.body as UpLoadImageBean
                // Once the upload returns, its path is sent as the comment body, with the quote id
                // and length stored by onSend. Nothing is sent if the activity is already
                // finishing.
                if (!isFinishing) {
                    showLoadingDialog("")
                    presenter.sendComment(bean.path, quoteCommentId, second)
                }
            }
            "permission_audio" -> PermissionManager.of(this).requestAll(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                if (!granted!!) {
                    // Shown only when the microphone permission is denied; it cannot be dismissed
                    // by back or by an outside tap, and its settings button opens this app's
                    // system settings.
                    val dialog = PermissionRequireDialog(context, "权限申请",
                        "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音消息发送")
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setListener(object : PermissionRequireDialog.OnPermissionActionListener {
                        override fun onSettingsClick() {
                            ActivityNavigator.openCurrentAppSettings()
                        }

                        override fun onCancelClick() {
                        }
                    })
                    dialog.show()
                }
            }
            "event_register_upload_error" -> runOnUiThread {
                // Upload error: closes the loading dialog and shows the event body as a toast.
                hideLoadingDialog()
                showToast(event.body as String)
            }
        }
    }

    override fun showLoading() {
        // Ends a pending load-more with the failed state.
        refresh_layout.finishLoadMore(false)
    }

    /**
     * Handled here as a successful send. It clears the input dialog through onDeleteClick, reloads
     * the header so the new comment and the counts appear, and posts the tag for the originating
     * list type.
     */
    override fun hideLoading() {
        if(commentInputDialog!=null)commentInputDialog!!.onDeleteClick()
        showToast("评论成功！")
        presenter.loadHeader()
        when (extraType) {
            1 -> AppEventBus.postTag("dynamic_qa")
            2 -> AppEventBus.postTag("dynamic_new")
            3 -> AppEventBus.postTag("dynamic_hot")
            4 -> AppEventBus.postTag("dynamic_follow")
            5 -> AppEventBus.postTag("dynamic_mine")
            6 -> AppEventBus.postTag("dynamic_topic")
        }
    }

    /**
     * One dialog instance is reused; a null reply target means a top-level comment, and a comment
     * means a reply to it.
     */
    private fun showCommentInputDialog(replyComment: DynamicDetailCommentBean?) {
        if (null == commentInputDialog) {
            commentInputDialog = DynamicCommentInputDialog(this)
        }
        commentInputDialog!!.setVoiceMode(true)
        commentInputDialog!!.setSendListener(this)
        commentInputDialog!!.setReplyComment(replyComment)
        commentInputDialog!!.show()
    }

    /**
     * Replying to a comment passes the same userForbid check as a new comment.
     */
    override fun onQuote(commentBean: DynamicDetailCommentBean) {
        presenter.userForbid { result ->
            if (result) {
                showCommentInputDialog(commentBean)
            } else {
                showToast("您处于禁言模式，暂时不能回复动态")
            }
        }
    }

    /**
     * The uploader is the RadioUploader singleton and is set up again each time a credential
     * arrives, including the new one fetched after an invalid-key event.
     */
    override fun onCredentialLoaded(data: QCloudCredentialBean) {
        tencentBean = data
        if (upLoadRadioUtils != null)
            upLoadRadioUtils!!.init(context, tencentBean)
        else {
            upLoadRadioUtils = RadioUploader.getInstance()
            upLoadRadioUtils!!.init(context, tencentBean)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter.loadMoreComments()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh reloads the header, which also replaces the comment list.
        presenter.loadHeader()
    }

    /**
     * Built by showConfirmDialog with the user id given to it and a reference back to its own
     * dialog.
     */
    internal class DynamicMessageDialogListener(
        private val dialog: CommonMessageDialog,
        private val activity: DynamicDetailActivity,
        private val userId: String
    ) : CommonMessageDialog.ButtonClickListener {
        /**
         * Confirming repeats deductionIntegral for the same user, while cancel closes the dialog.
         */
        override fun onConfirm() {
            activity.presenter.deductionIntegral(userId, true)
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    /**
     * Chooses unlike or like from the row's current flag. The callback reads the row at the same
     * position again, adds or subtracts one from likeCount and stores the returned flag. For
     * example, 3 likes, not liked, tap gives 4 and liked.
     */
    override fun onLike(item: DynamicDetailCommentBean, position: Int) {
        if(item.isHasLike){
            presenter.unlikeComment(item.id){like ->
                val bean = adapter.getItem(position)
                bean.likeCount = bean.likeCount - 1
                bean.isHasLike = like
                adapter.notifyItemChanged(position)
            }
        }else{
            presenter.likeComment(item.id){like ->
                val bean = adapter.getItem(position)
                bean.likeCount = bean.likeCount + 1
                bean.isHasLike = like
                adapter.notifyItemChanged(position)
            }
        }
    }

    //        点击发送后的录音
    override fun onSend(content: String, quoteCommentId: Long, file: File?, second: Int) {
        // Both values are stored before branching, because the voice path sends them only later,
        // from the reply_upload_voice_back event.
        this.quoteCommentId = quoteCommentId
        this.second = second
        // Voice is uploaded only with a file, a non-zero length and a ready uploader; otherwise
        // the content is sent as text with length 0.
        if (file != null && second !=0 &&upLoadRadioUtils!=null){
            upLoadRadioUtils!!.upload(file.absolutePath, 101)
            return
        }
        showLoadingDialog("")
        presenter.sendComment(content,quoteCommentId,0)
    }

    override fun showConfirmDialog(msg: String, userId: String) {
        // The dialog builds its own listener, so its confirm retries deductionIntegral for this
        // userId and its cancel closes it.
        CommonMessageDialog.Builder(context)
                .setTitle("温馨提示")
                .setSubTitle(msg)
                .setCancelText("取消")
                .setConfirmText("确定")
                .build().apply {
                    setListener(DynamicMessageDialogListener(this, this@DynamicDetailActivity, userId))
                    show()
                }
    }

    override fun intentChatPage(data: UserSigBean) {
        // Opens a chat with the user id, IM account and nickname returned by the presenter.
        FaceUserChatActivity.start(this, data.userId.toLong(),data.imAccount,data.nickname)
    }

    /**
     * Stores the latest detail and redraws the header from server data, overriding what
     * initBaseData drew.
     */
    private fun loadDynamicDetails(dynamic: DynamicDetailBean) {
        this.dynamic = dynamic
        // The mentor flag shows for isMentorAnchor 0 or 1. img_more is hidden on the user's own
        // post and otherwise shown only for 3; anonymous 0 later hides both.
        img_mentor_flag.visibility =  if (dynamic.isMentorAnchor == 0 || dynamic.isMentorAnchor == 1) View.VISIBLE else View.GONE
        if (dynamic.userId.toLong() == App.currentUser.getUserId()) {
            img_more.visibility = View.GONE
        } else {
            img_more.visibility = if(dynamic.isMentorAnchor == 3)View.VISIBLE else View.GONE
        }
        if (dynamic.anonymous == 0){
            ImageLoader.with(this).load(R.drawable.icon_dynamic_anonymous_header).into(img_header)
            tv_name.text = "匿名"
            img_mentor_flag.visibility = View.GONE
            img_more.visibility = View.GONE
        }else{
            ImageLoader.with(this).load(dynamic.photoUrl).into(img_header)
            tv_name.text = dynamic.nickname
        }

        if (dynamic.title!=null&&dynamic.title!=""){
            tv_title.text = EmojiManager.getInstance().toEmojiText(this, dynamic.title)
            tv_title.visibility = View.VISIBLE
        }else{
            tv_title.visibility = View.GONE
        }


        if (dynamic.content!=null&&dynamic.content.trim()!=""){
            tv_content.visibility = View.VISIBLE
            tv_content.text = EmojiManager.getInstance().toEmojiText(context, dynamic.content.trim())
        }else{
            tv_content.visibility = View.GONE
            tv_content.text = ""
        }


        // The grid is filled here only when started by id; with a passed item, the grid set by
        // initBaseData is left as it is.
        if (extraData == null)
            if (dynamic.pictureList != null && !dynamic.pictureList.isEmpty()) {
                three_grid_layout.setImages(dynamic.pictureList,9)
                three_grid_layout.setThreeGridOnClickListener { list, position -> showImageAlbum(list, position) }
            } else {
                three_grid_layout.visibility = View.GONE
            }
        // The player is hidden only when the length is 0 and the URL is empty as well; a tap plays
        // the audio and counts the play against dynamicId.
        if (dynamic.audioLength == 0 && dynamic.audioUrl.isNullOrEmpty()) {
            play_view.visibility = View.GONE
        } else {
            play_view.setAudio(dynamic.audioUrl, dynamic.audioLength)
            play_view.setOnClickListener { play_view.playAndCount(1, dynamicId.toString()) }
            play_view.visibility = View.VISIBLE
        }

        if (dynamic.topics!=null&&!dynamic.topics.isEmpty() ) {
            // The first topic's name is shown as the flag.
            tv_flag.text = (dynamic.topics[0] as TopicBean).topic
        }else{
            tv_flag.visibility = View.GONE
        }

        // Loads each avatar as a bitmap for the overlapping header row
        head_more.setLoadListener { url, callback ->
            ImageLoader.with(context).load(url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    callback.call(BitmapUtils.drawableToBitmap(resource))
                }
            })
        }
        // The avatar row is cleared and refilled only when the warms list is non-empty; a null or
        // empty list leaves the earlier avatars in place.
        if (dynamic.warms !=null&&!dynamic.warms.isEmpty() ){
            head_more.clear()
            for (warm: DynamicWarmItemBean in dynamic.warms ) {
                head_more.addImage(warm.userId.toString(), warm.photoUrl)
            }
        }

        // Counts and the warm selection come from the server, so they replace the list item's
        // values.
        tv_warning.text = dynamic.warmNum.toString()
        tv_warning.isSelected = dynamic.isHasWarm
        tv_comment.text = dynamic.commentsNum.toString()
    }

    /**
     * Intent keys and launchers; both launchers slide the new screen in from the right.
     */
    companion object {

        const val EXTRA_BASE_DATA = "extra_base_data"
        const val EXTRA_BASE_TYPE = "extra_base_type"
        const val EXTRA_DYNAMIC_ID = "extra_dynamic_id"

        @JvmStatic
        fun start(context: Activity, item: DynamicItemBean, type: Int) {
            DynamicDetailActivity()
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra(EXTRA_BASE_DATA, item)
            intent.putExtra(EXTRA_BASE_TYPE, type)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }

        @JvmStatic
        fun start(context: Activity,  id: Long) {
            DynamicDetailActivity()
            val intent = Intent(context, DynamicDetailActivity::class.java)
            intent.putExtra(EXTRA_DYNAMIC_ID,  id)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

}
