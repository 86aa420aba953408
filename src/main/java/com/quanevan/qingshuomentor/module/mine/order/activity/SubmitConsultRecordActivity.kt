/*
 * Lets the user write a consultation record or edit an existing one, and attach photos that are
 * uploaded before submission. On start it requests a cloud credential, and showCloudCredential
 * uses that credential to initialise the ImageUploader. Photos picked through the dialog are
 * uploaded one by one, and the results come back as bus events to onEventReceived. A successful
 * upload adds the local file to the adapter and the remote path to listPath, so the two lists stay
 * in the same order. Confirm joins listPath with commas and submits it together with the text and
 * the record id.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog
import com.quanevan.qingshuomentor.view.TitleToolBarWhite
import com.quanevan.qingshuomentor.view.tui.TUITextView
import app.analytics.AppEventBus
import app.analytics.Event
import app.cloud.upload.ImageUploader
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import app.media.picker.FileListCallback
import app.mine.order.contacts.SubmitConsultRecordContacts
import app.mine.order.item.SubmitRecordAlbumAdapter
import com.quanevan.qingshuomentor.module.mine.order.presenter.SubmitConsultRecordPresenterImpl
import app.util.CollectionUtils
import app.util.StatusBarUtils
import h.q.a.m.g.photo.PhotoItem
import java.io.File

/**
 * 提交/编辑咨询记录页
 */
@SuppressLint("NonConstantResourceId", "ClickableViewAccessibility")
class SubmitConsultRecordActivity : MVPActivity<SubmitConsultRecordPresenterImpl>(),
    SubmitConsultRecordContacts.View, SubmitRecordAlbumAdapter.OnPhotoActionListener {

    @BindView(R.id.titleToolBar)
    lateinit var titleBar: TitleToolBarWhite

    @BindView(R.id.et_this_time)
    lateinit var etThisTime: EditText

    @BindView(R.id.recycler_photo_album)
    lateinit var recyclerPhotoAlbum: RecyclerView

    @BindView(R.id.tv_confirm)
    lateinit var tvConfirm: TUITextView

    /**
     * Replaced with a new instance when an existing record loads, so always read it through this
     * field rather than keeping a copy.
     */
    private var photoAdapter: SubmitRecordAlbumAdapter? = null
    private var tempPosition = 0
    private var tempEntry: PhotoItem? = null

    private var cameraPermissionSelector: ImageSelector? = null

    private var imageUploader: ImageUploader? = null

    private var tencentBean: QCloudCredentialBean? = null

    private var detailsBean: OrderDetailsConsultRecordBean? = null

    /**
     * Remote image paths, index-aligned with the adapter's photos: onDelete removes by adapter
     * position, and submit joins them into one comma-separated string.
     */
    private var listPath = ArrayList<String>()

    /**
     * -1 means a new record; the value is passed unchanged to submitConsultRecord, so the
     * presenter gets -1 when creating.
     */
    private var consultationRecordId = -1L

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        etThisTime.setSelection(7)
        recyclerPhotoAlbum.isNestedScrollingEnabled = false
        recyclerPhotoAlbum.setHasFixedSize(true)
        recyclerPhotoAlbum.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val items = ArrayList<PhotoItem>()
        photoAdapter = SubmitRecordAlbumAdapter(items)
        photoAdapter!!.setListener(this)
        recyclerPhotoAlbum.adapter = photoAdapter

        cameraPermissionSelector = ImageSelector.create(this)
        imageUploader = ImageUploader.getInstance()
        // 获取临时凭证
        presenter.requestCloudCredential()
        consultationRecordId = intent.getLongExtra(EXTRA_CONSULTATION_RECORD_ID, -1L)
        // A real id switches the page to edit mode and fetches the saved content, which
        // showConsultRecordDetail then fills in.
        if (consultationRecordId != -1L) {
            titleBar.setTitle("编辑咨询记录")
            showLoadingDialog("")
            presenter.loadConsultRecord(consultationRecordId)
        }
        // While the text can scroll, the parent is told not to steal the gesture, so the field
        // scrolls instead of the page; ACTION_UP releases it, and returning false lets the
        // EditText handle the event normally.
        etThisTime.setOnTouchListener { v: View, event: MotionEvent ->
            if (v.id == R.id.et_this_time) {
                val canScroll = canVerticalScroll(etThisTime)
                if (canScroll) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
    }

    private fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY = editText.scrollY
        //垂直方向上总的范围 , 如果没有滚动的视图，该值为0
        val scrollRange = editText.layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        // True unless the text sits exactly at the top and there is nothing below, with one pixel
        // of tolerance at the bottom; a negative range with scrollY 0 yields false.
        return if (scrollRange == 0) false else scrollY > 0 || scrollY < scrollRange - 1
    }

    override fun layoutId(): Int {
        return R.layout.activity_submit_consult_record
    }

    override fun showSubmitSuccess() {
        showToast("提交成功!")
        // Tells subscribers of this tag that order content changed before the page closes.
        AppEventBus.postTag("order_content_change")
        finish()
    }

    override fun onDelete(position: Int, entry: PhotoItem) {
        tempPosition = position
        tempEntry = entry
        // Checked before the removal. When the list was full, the removal is paired with an
        // insertion notice at the last slot so that slot is redrawn as well.
        val wasFull = photoAdapter!!.photos.size == SubmitRecordAlbumAdapter.MAX_COUNT
        photoAdapter!!.photos.remove(entry)
        photoAdapter!!.notifyItemRemoved(position)
        if (wasFull) photoAdapter!!.notifyItemInserted(SubmitRecordAlbumAdapter.MAX_COUNT - 1)
        // Must use the same position as the adapter, or listPath and the shown photos drift apart.
        listPath.removeAt(position)
    }

    override fun onAddClick() {
        // Without a credential the tap only re-requests one, and the user must tap again once it
        // arrives.
        if (tencentBean == null) {
            presenter.requestCloudCredential()
        } else {
            val selectImageDialog = SelectImageDialog(this)
            selectImageDialog.setTitle("选择上传方式")
            selectImageDialog.setRepositoryVisible(false)
            selectImageDialog.setDeleteVisible(false)
            selectImageDialog.setListener(object : SelectImageDialog.OnImageSourceListener {
                override fun onCameraClick() {
                    cameraPermissionSelector!!.takePhoto(TAKE_PHOTO_REQUEST, false, fileCallback)
                }

                override fun onAlbumClick() {
                    // Remaining slots, for example 4 - 1 existing photo = 3 images allowed in this
                    // pick.
                    val imageCount = MAX_PHOTO_COUNT - photoAdapter!!.photos.size
                    cameraPermissionSelector!!.pickImages(
                        PICK_IMAGES_REQUEST,
                        imageCount,
                        fileListCallback
                    )
                }

                override fun onDeleteClick() {
                }

                override fun onRepositoryClick() {
                }
            })
            selectImageDialog.show()
        }
    }

    /**
     * Runs again whenever a credential is re-requested, including after the invalid-key event, so
     * the uploader is re-initialised with fresh keys.
     */
    override fun showCloudCredential(data: QCloudCredentialBean?) {
        tencentBean = data
        if (imageUploader != null) {
            imageUploader!!.init(context, tencentBean)
        } else {
            imageUploader = ImageUploader.getInstance()
            imageUploader!!.init(context, tencentBean)
        }
    }

    override fun showConsultRecordDetail(bean: OrderDetailsConsultRecordBean) {
        detailsBean = bean
        etThisTime.setText(bean.content)
        // Existing URLs are added to listPath first, so indices 0..n-1 match the PhotoItem
        // positions built below.
        if (bean.feedbackImgUrlList != null && bean.feedbackImgUrlList.isNotEmpty()) {
            listPath.addAll(bean.feedbackImgUrlList)
            val items: MutableList<PhotoItem?> = ArrayList()
            var index = 0
            for (path in bean.feedbackImgUrlList) {
                val item = PhotoItem()
                item.url = path
                item.position = index++
                items.add(item)
            }
            // A new adapter replaces the empty one, so the listener is set again on this instance.
            photoAdapter = SubmitRecordAlbumAdapter(items)
            photoAdapter!!.setListener(this)
            recyclerPhotoAlbum.adapter = photoAdapter
        }
    }

    @OnClick(R.id.tv_say_late, R.id.tv_confirm)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.tv_say_late -> finish()
            R.id.tv_confirm -> {
                val content = etThisTime.text.toString()
                // For example, ["a","b"] becomes "a,b"; the text and paths are sent as they are,
                // without checks in this method.
                val images = CollectionUtils.join(listPath, ",")
                showLoadingDialog("")
                presenter.submitConsultRecord(content, images, consultationRecordId)
            }
        }
    }

    //单张图片上传
    private val fileCallback = FileCallback { file: File ->
        imageUploader!!.upload(
            file.absolutePath, 31
        )
    }

    //多图片上传
    private val fileListCallback = FileListCallback { files: List<File> ->
        for (file in files) {
            // Each file is uploaded on its own, and every result arrives later as a separate
            // event, in whatever order the uploads finish.
            imageUploader!!.upload(
                file.absolutePath, 31
            )
        }
    }

    override fun onEventReceived(event: Event<*>) {
        // Bus events may arrive off the main thread, so every branch switches to the UI thread
        // before touching views or the presenter.
        when (event.tag) {
            "up_load_invalid_access_key_id" -> runOnUiThread { presenter.requestCloudCredential() }
            "up_load_img" -> runOnUiThread { showLoadingDialog(null) }
            "up_load_img_success" -> runOnUiThread { hideLoadingDialog() }
            "event_register_upload_error" -> runOnUiThread {
                hideLoadingDialog()
                showToast(event.body as String)
            }
            "event_submit_confirm_record" -> runOnUiThread {
                hideLoadingDialog()
                // The local file is shown in the list, while the remote path that the submit sends
                // is appended to listPath.
                val bean = event.body as UpLoadImageBean
                val file = File(bean.srcPath)
                photoAdapter!!.addPhoto(file)
                //添加数据
                listPath.add(bean.path)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Caps how many images the album picker may return, counted against the photos already
         * shown.
         */
        const val MAX_PHOTO_COUNT = 4
        const val PICK_IMAGE_REQUEST = 6
        const val PICK_IMAGES_REQUEST = 5
        const val TAKE_PHOTO_REQUEST = 3

        /**
         * Absent from the intent, it reads as -1, which means create mode.
         */
        const val EXTRA_CONSULTATION_RECORD_ID = "extra_consultation_record_id"

        /**
         * @param activity       启动的Activity 页
         */
        fun start(activity: Activity, consultationRecordId: Long) {
            // Passing -1 opens an empty form; any other id loads that record for editing.
            val intent = Intent()
            SubmitConsultRecordActivity()
            intent.setClass(activity, SubmitConsultRecordActivity::class.java)
            intent.putExtra(EXTRA_CONSULTATION_RECORD_ID, consultationRecordId)
            activity.startActivity(intent)
            // Applies the slide-in transition to this start.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
