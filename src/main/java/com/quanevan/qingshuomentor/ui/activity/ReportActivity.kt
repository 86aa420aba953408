/*
 * Lets the user report a user or, when a dynamic id is passed, a dynamic, by picking one category
 * from a two-column grid, typing a reason and attaching at least one image. A picked image goes
 * through the picker callback to ImageUploader, which needs credentials that the presenter
 * delivers to loadTencentBean. The upload result comes back as an event to onEventReceived, and
 * only then is its path added to pathList. On submit, the category, text and comma-joined paths go
 * to the presenter, and onReportSuccess shows a dialog whose click closes the page.
 */
package com.quanevan.qingshuomentor.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_report_user.*

import app.analytics.Event
import app.heart.dialog.CommonImageDialog
import app.mine.adapter.FeedbackImageAdapter
import app.cloud.upload.ImageUploader
import app.report.adapter.UserReportAdapter
import app.report.bean.UserReportItem
import com.quanevan.qingshuomentor.ui.contract.ReportUserContract
import com.quanevan.qingshuomentor.ui.presenter.ReportUserPresenterImpl
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.decoration.GridSpacingDecoration.GridBuilder

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog

import java.io.File

/**
 * 举报
 */
@SuppressLint("NonConstantResourceId")
class ReportActivity : MVPActivity<ReportUserPresenterImpl>(), ReportUserContract.View,
    FasterAdapter.OnItemClickListener, FeedbackImageAdapter.OnInsertListener {

    private lateinit var imageSelector: ImageSelector

    private var extraType = 0
    private lateinit var feedAdapter: FeedbackImageAdapter

    /**
     * Set only by loadTencentBean; while it is null, a picked image is not uploaded and
     * credentials are requested again.
     */
    private var tencentBean: QCloudCredentialBean? = null
    private var userId: String? = null
    /**
     * Created on the first credential delivery and re-initialised with each later one.
     */
    private var upLoadImageUtils: ImageUploader? = null
    /**
     * Holds the path of each uploaded image in upload order; onDelPath removes entries by the
     * position the image adapter reports, so both must stay in the same order.
     */
    private val pathList: MutableList<String> = ArrayList()

    private lateinit var adapter: FasterAdapter<UserReportItem>

    /**
     * Checks category, then reason, then images, and stops at the first missing one with a toast;
     * the loading dialog shown at the end stays up until the presenter responds.
     */
    @OnClick(R.id.btn_submit)
    fun onClick() {
        var reportType: String = ""
        // onItemClick keeps at most one item selected, so this loop yields the label of that
        // single item, or "" if none is chosen.
        for (item in adapter.getData()) {
            if (item.selected) reportType += item.content
        }
        if (reportType == "") {
            showToast("请选择举报类型~")
            return
        }
        val reportContent = et_content.text.toString()
        if (reportContent == "") {
            showToast("请填写举报的理由~")
            return
        }
        var imageUrl = ""
        // Puts a comma after every path, so paths a and b give "a,b,"; an empty list gives "" and
        // is rejected below.
        for (path in pathList) imageUrl = "$imageUrl$path,"
        if (imageUrl == "") {
            showToast("举报请上传图片~")
            return
        }
        showLoadingDialog("")
        presenter.submitReport(userId, reportType, reportContent, imageUrl)
    }

    /**
     * Each UI handler is posted with runOnUiThread, so it runs on the main thread whichever thread
     * delivers the event; finish_page calls finish directly.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            //上传图片失败
            "event_register_upload_error" -> runOnUiThread { onUploadError(event) }
            //密钥ID无效
            "up_load_invalid_access_key_id" -> runOnUiThread { onInvalidAccessKey() }
            //上传腾讯图片
            "up_load_img" -> runOnUiThread { onUploadStarted() }
            //上传图片成功
            "up_load_img_success" -> runOnUiThread { onUploadSucceeded() }
            //添加图片
            "event_feed_back_img" -> runOnUiThread { onImageUploaded(event) }
            //关闭当前页面
            "finish_page" -> finish()
            else -> {}
        }
    }

    private fun onUploadError(event: Event<*>) {
        hideLoadingDialog()
        // The cast assumes the error body is a String; a body of any other type throws
        // ClassCastException.
        val msg = event.body as String
        showToast(msg)
    }

    /**
     * Reached when an image is picked before credentials have arrived; that image is dropped, and
     * the user has to pick it again once the new request completes.
     */
    private fun onSignatureError() {
        showToast("获取照片签名异常，请重新选择照片")
        presenter.requestCredential()
    }

    private fun onUploadStarted() {
        showLoadingDialog(null)
    }

    private fun onUploadSucceeded() {
        hideLoadingDialog()
    }

    private fun onInvalidAccessKey() {
        presenter.requestCredential()
    }

    /**
     * Works as a single choice: it clears every flag, marks the tapped item, then refreshes the
     * whole list so the old and new selections both redraw.
     */
    override fun onItemClick(adapter1: FasterAdapter<*>, view: View, listPosition: Int) {
        for (item in this.adapter.getData()) item.selected = false
        this.adapter.getItem(listPosition).selected = true
        this.adapter.notifyDataSetChanged()
    }

    override fun onDelPath(position: Int) {
        // A position equal to or beyond the list size leaves pathList unchanged.
        if (!pathList.isEmpty() && pathList.size > position) pathList.removeAt(position)
        val reportContent: String = content.text.toString().trim()
        // The submit button is highlighted when there is text or at least one image left.
        btn_submit.isSelected = reportContent != "" || !pathList.isEmpty()
    }

    override fun onInsert() {
        val dialog = SelectImageDialog(this)
        dialog.setListener(object : SelectImageDialog.OnImageSourceListener {
            override fun onCameraClick() {
                imageSelector.takePhoto(2, false, avatarImageCallback)
            }

            override fun onAlbumClick() {
                imageSelector.pickImage(1, false, avatarImageCallback)
            }

            override fun onDeleteClick() {
            }

            override fun onRepositoryClick() {
            }
        })
        dialog.show()
    }

    /**
     * Camera and album results both end up in uploadImageFile.
     */
    private val avatarImageCallback = FileCallback { file: File -> uploadImageFile(file) }

    override fun layoutId(): Int = R.layout.activity_report_user

    /**
     * The extras are read first because setReportInfo needs the type, which defaults to
     * TYPE_REPORT_USER, and the optional dynamic id; credentials are requested last, and
     * tencentBean stays null until they arrive.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        userId = intent.getStringExtra(EXTRA_USER_ID)
        extraType = intent.getIntExtra(EXTRA_TYPE, TYPE_REPORT_USER)
        presenter.setReportInfo(extraType, intent.getStringExtra(EXTRA_DYNAMIC_ID))

        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = GridLayoutManager(this, 2)
        recycler_content.addItemDecoration(
            GridBuilder().setIncludeBottom(false)
                .setSpacing(DensityUtils.DP_10).build()
        )
        val itemConverter = UserReportAdapter()
        adapter = FasterAdapter.Builder<UserReportItem>().setOnItemClickListener(this).build()
        recycler_content.adapter = adapter
        val itemList = ArrayList<UserReportItem>()
        itemList.add(UserReportItem("违法诈骗", false))
        itemList.add(UserReportItem("色情低俗", false))
        itemList.add(UserReportItem("垃圾广告", false))
        itemList.add(UserReportItem("骚扰谩骂", false))
        itemList.add(UserReportItem("政治敏感", false))
        itemList.add(UserReportItem("虚假不实", false))
        // Loads the six fixed categories into the grid through the item converter.
        RecyclerUtils.replaceData(itemList, itemConverter, adapter)

        recycler_img.setHasFixedSize(true)
        recycler_img.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        feedAdapter = FeedbackImageAdapter().apply { setListener(this@ReportActivity) }
        recycler_img.adapter = feedAdapter
        imageSelector = ImageSelector.with(this)
        presenter.requestCredential()
    }

    /**
     * The !! depends on loadTencentBean always creating the uploader whenever it sets tencentBean.
     */
    private fun uploadImageFile(file: File) {
        // 110 标记本页上传的图片，回调时据此识别
        if (tencentBean == null) runOnUiThread { onSignatureError() }
        else upLoadImageUtils!!.upload(file.absolutePath, 110)
    }

    /**
     * The first call takes the ImageUploader singleton and initialises it; later calls
     * re-initialise the existing uploader with the new credentials.
     */
    override fun loadTencentBean(bean: QCloudCredentialBean) {
        this.tencentBean = bean
        upLoadImageUtils?.init(context, bean) ?: run {
            upLoadImageUtils = ImageUploader.getInstance()
            upLoadImageUtils!!.init(context, bean)
        }
    }

    /**
     * The loading dialog is cleared before the type is checked, so it closes even for results
     * tagged with another type.
     */
    private fun onImageUploaded(event: Event<*>) {
        onUploadSucceeded()
        val result = event.body as UpLoadImageBean
        // Any other type is ignored; for a match, the preview shows the local file at srcPath
        // while pathList keeps result.path for submission.
        if (result.type == 110) {
            feedAdapter.addImage(File(result.srcPath))
            pathList.add(result.path)
        }
    }

    override fun onReportSuccess() {
        val dialog = CommonImageDialog(context, 1).apply {
            setCommonImageOnClickListener(DismissAndFinishListener(this, this@ReportActivity))
        }
        dialog.show()
    }

    /**
     * Holds both the dialog and the activity, so one click dismisses the dialog and then finishes
     * the page.
     */
    private class DismissAndFinishListener(
        private val dialog: CommonImageDialog,
        private val activity: ReportActivity
    ) : CommonImageDialog.CommonImageOnClickListener {
        override fun onClick() {
            dialog.dismiss()
            activity.finish()
        }
    }

    companion object {
        const val TYPE_REPORT_USER = 1 // 举报用户
        const val TYPE_REPORT_DYNAMIC = 2 // 举报动态

        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_DYNAMIC_ID = "dynamic_id"
        const val EXTRA_TYPE = "type"

        /**
         * Returns without launching if the activity or userId is null; otherwise it opens the page
         * with the slide-in-from-right transition.
         */
        @JvmStatic
        fun start(activity: Activity?, userId: String?, type: Int) {
            if (activity == null || userId == null) return
            activity.startActivity(
                Intent(activity, ReportActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_TYPE, type)
            )
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

        /**
         * Same as the overload above, but it also passes the dynamic id, which onContentViewSet
         * hands to the presenter.
         */
        @JvmStatic
        fun start(activity: Activity?, userId: String?, dynamicId: String, type: Int) {
            if (activity == null || userId == null) return
            activity.startActivity(
                Intent(activity, ReportActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_DYNAMIC_ID, dynamicId)
                    .putExtra(EXTRA_TYPE, type)
            )
            activity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }
    }
}
