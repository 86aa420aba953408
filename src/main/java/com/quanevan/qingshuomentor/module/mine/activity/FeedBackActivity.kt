/*
 * Collects a feedback message, optional images and a category, and hands them to the presenter for
 * submission. At start the activity asks the presenter for a cloud credential, and showCredential
 * stores it and initialises the shared ImageUploader. A picked or captured image goes through
 * avatarImageCallback to uploadFile. That method uploads it only when a credential is held, and
 * the result comes back as an event whose handler fills pathList and the adapter together. The
 * submit button's selected state is recomputed from the trimmed text and pathList after edits,
 * deletions and successful uploads.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import app.mine.adapter.FeedbackImageAdapter
import app.mine.contract.FeedbackContract
import app.mine.presenter.FeedbackPresenter
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.ImageUploader
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.tui.TUIEditText
import com.quanevan.qingshuomentor.view.tui.TUITextView
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import java.io.File

@SuppressLint("NonConstantResourceId")
class FeedBackActivity   /*用户反馈*/: MVPActivity<FeedbackPresenter?>(), FeedbackContract.View2,
    FeedbackImageAdapter.OnInsertListener {
    private lateinit var imageSelector: ImageSelector
    private lateinit var adapter: FeedbackImageAdapter
    /**
     * Null until showCredential runs; uploadFile checks it to choose between uploading and showing
     * a signature error that requests a new credential.
     */
    private var tencentBean: QCloudCredentialBean? = null // token
    /**
     * Created in showCredential from ImageUploader.getInstance() in the same step that sets
     * tencentBean, so it is non-null whenever tencentBean is, which lets uploadFile use !!.
     */
    private var upLoadImageUtils: ImageUploader? = null
    /**
     * Uploaded paths, in upload order, sent unchanged with the feedback.
     */
    private val pathList: MutableList<String> = ArrayList()
    /**
     * Starts at 1 and is changed only by checkFlag, which only assigns 1, 2 or 3.
     */
    private var feedbackType = 1

    override fun layoutId(): Int {
        return R.layout.activity_feedback
    }

    /**
     * Out-of-range positions leave pathList untouched, but the button is still recomputed. For
     * example, text of only spaces plus the last image removed leaves pathList empty, so the
     * button is deselected.
     */
    override fun onDelPath(position: Int) {
        if (pathList.isNotEmpty() && pathList.size > position) {
            pathList.removeAt(position)
        }
        val trim = findViewById<TUIEditText>(R.id.content).text.toString().trim()
        findViewById<TUITextView>(R.id.btn_submit).isSelected = !(trim == "" && pathList.isEmpty())
    }

    /**
     * Camera and album both feed avatarImageCallback, so each image takes the same upload path;
     * the other two dialog options do nothing.
     */
    override fun onInsert() {
        val dialog = SelectImageDialog(this)
        dialog.setListener(object : SelectImageDialog.OnImageSourceListener {
            override fun onCameraClick() {
                imageSelector.takePhoto(TAKE_PHOTO_TYPE, false, avatarImageCallback)
            }

            override fun onAlbumClick() {
                imageSelector.pickImage(PICK_IMAGE_TYPE, false, avatarImageCallback)
            }

            override fun onRepositoryClick() {}
            override fun onDeleteClick() {}
        })
        dialog.show()
    }

    @OnClick(R.id.btn_submit, R.id.tv_check1, R.id.tv_check2, R.id.tv_check3)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_submit -> {
                val content = findViewById<TUIEditText>(R.id.content)
                val contentStr = content.text.toString()
                // Blank text is accepted only when at least one image has been uploaded; the
                // contact field may be empty. Text of only spaces with no images is rejected with
                // a toast.
                if (TextUtils.isEmpty(contentStr.trim()) && pathList.isEmpty()) {
                    showToast("请描述您的问题或建议，以便我们跟进解决")
                    return
                }
                val contact = findViewById<TUIEditText>(R.id.contact)
                val contactStr = contact.text.toString()
                // The content is sent untrimmed, even though only its trimmed form is used for the
                // emptiness check.
                presenter!!.submitFeedback(
                    pathList,
                    feedbackType,
                    contentStr,
                    contactStr
                )
            }

            R.id.tv_check1 -> checkFlag(true, false, false)
            R.id.tv_check2 -> checkFlag(false, true, false)
            R.id.tv_check3 -> checkFlag(false, false, true)
            else -> {}
        }
    }

    /**
     * Dispatches on the tag string and ignores unknown tags. Each UI step is wrapped in
     * runOnUiThread, except finish_page, which calls finish() directly.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "up_load_img_success" -> {
                runOnUiThread { dismissProgress(this) }
            }

            "event_feed_back_img" -> {
                runOnUiThread { onUploadImageSuccess(this, event) }
            }

            "finish_page" -> finish()

            "up_load_img" -> {
                // Only shows the loading dialog; the dialog is hidden again by the success, error
                // or up_load_img_success handlers.
                runOnUiThread { uploadPendingImage(this) }
            }

            "up_load_invalid_access_key_id" -> {
                // Requests a fresh credential, which arrives through showCredential and
                // re-initialises the uploader.
                runOnUiThread { refreshCredential(this) }
            }

            "event_register_upload_error" -> {
                runOnUiThread { onUploadError(this, event) }
            }

            else -> {}
        }
    }

    /**
     * Runs for the first credential and for every refresh; later calls re-initialise the existing
     * uploader instead of fetching a new instance.
     */
    override fun showCredential(bean: QCloudCredentialBean) {
        tencentBean = bean
        if (upLoadImageUtils != null) upLoadImageUtils!!.init(context, tencentBean)
        else {
            upLoadImageUtils = ImageUploader.getInstance()
            upLoadImageUtils!!.init(context, tencentBean)
        }
    }

    /**
     * imageSelector and adapter are lateinit and must be assigned here before onInsert or an
     * upload result uses them.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        findViewById<RecyclerView>(R.id.recycler_content).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FeedBackActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        adapter = FeedbackImageAdapter()
        adapter.setListener(this)
        findViewById<RecyclerView>(R.id.recycler_content).adapter = adapter
        imageSelector = ImageSelector.with(this)
        // This selects the first option by default, which matches the initial feedbackType of 1.
        checkFlag(true, false, false)
        presenter!!.requestCredential()
        // Repeats the check in onDelPath, so the button reflects both the text and the images
        // after each edit.
        findViewById<TUIEditText>(R.id.content).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = findViewById<TUIEditText>(R.id.content).text.toString().trim()
                findViewById<TUITextView>(R.id.btn_submit).isSelected =
                    !(text == "" && pathList.isEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * If all three flags are false, the type falls through to 3. Every call in this class passes
     * exactly one true flag.
     */
    private fun checkFlag(guide: Boolean, favorite: Boolean, notClear: Boolean) {
        findViewById<TUITextView>(R.id.tv_check1).isSelected = guide
        findViewById<TUITextView>(R.id.tv_check2).isSelected = favorite
        findViewById<TUITextView>(R.id.tv_check3).isSelected = notClear
        // The three choices are exclusive and map to feedbackType 1, 2 and 3 in that order. This
        // value is sent with the feedback.
        feedbackType = if (guide) 1 else if (favorite) 2 else 3
    }

    // Uploads the picked or captured image once the cloud credential is available
    private val avatarImageCallback: FileCallback = FileCallback { file: File ->
        uploadFile(this, file)
    }


    companion object {
        /**
         * Distinct bit values that identify pick and capture requests to ImageSelector.
         */
        const val PICK_IMAGE_TYPE = 1 shl 0
        const val TAKE_PHOTO_TYPE = 1 shl 1

        /**
         * The chosen image is dropped rather than kept, so after the new credential arrives the
         * user must pick the image again.
         */
        private fun showSignatureError(activity: FeedBackActivity) {
            activity.showToast("获取照片签名异常，请重新选择照片")
            activity.presenter!!.requestCredential()
        }

        private fun uploadPendingImage(activity: FeedBackActivity) {
            activity.showLoadingDialog(null)
        }

        private fun dismissProgress(activity: FeedBackActivity) {
            activity.hideLoadingDialog()
        }

        private fun refreshCredential(activity: FeedBackActivity) {
            activity.presenter!!.requestCredential()
        }

        /**
         * The event body is cast to String and shown as the toast text; any other body type throws
         * ClassCastException.
         */
        private fun onUploadError(activity: FeedBackActivity, event: Event<*>) {
            activity.hideLoadingDialog()
            activity.showToast(event.body as String)
        }

        /**
         * Only results tagged 110 are kept, which is the tag uploadFile passes to upload, so
         * results of other uploads are ignored. The local file goes to the adapter and the
         * uploaded path to pathList in the same step, so a position in one matches the same
         * position in the other.
         */
        private fun onUploadImageSuccess(activity: FeedBackActivity, event: Event<*>) {
            activity.hideLoadingDialog()
            val bean: UpLoadImageBean = event.body as UpLoadImageBean
            if (bean.type == 110) {
                activity.adapter.addImage(File(bean.srcPath))
                val path = bean.path
                activity.pathList.add(path)
                activity.findViewById<TUITextView>(R.id.btn_submit).isSelected = true
            }
        }

        /**
         * The upload result arrives later as an event; nothing is added to pathList or the adapter
         * here.
         */
        private fun uploadFile(activity: FeedBackActivity, file: File) {
            if (activity.tencentBean == null) {
                activity.runOnUiThread { showSignatureError(activity) }
            } else {
                activity.upLoadImageUtils!!.upload(file.absolutePath, 110)
            }
        }
    }
}
