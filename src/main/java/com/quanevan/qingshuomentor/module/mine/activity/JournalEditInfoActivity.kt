/*
 * Lets the user set a journal's cover image, two-level category and keywords, then either hand the
 * edited bean back to the caller or publish it. The JournalV2Bean arrives as an Intent extra.
 * initCoverImg fills the cover and keyword field from it, while the presenter fetches the upload
 * credential and the category labels. Picked images go to ImageUploader, and the results come back
 * as bus events handled in onEventReceived. touchSelect recomputes the publish button's selected
 * state on keyword edits, label loads and clicks, and finished uploads; the publish dialog checks
 * the same conditions again before calling presenter.publishJournal.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import app.mine.adapter.JournalLabelChildStrategy
import app.mine.adapter.JournalLabelStrategy
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelChildBean
import app.mine.contract.JournalEditContentContact
import com.quanevan.qingshuomentor.module.mine.dialog.JournalPublishDialog
import app.mine.presenter.JournalEditContentPresenter
import com.quanevan.qingshuomentor.module.regitser.activity.CropImageActivity
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.ImageUploader
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog
import app.util.LogUtils
import com.quanevan.qingshuomentor.utils.RoundedImageView
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.tui.TUITextView
import com.quanevan.qingshuomentor.widget.image.ImageLoader2
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter

import java.io.File

class JournalEditInfoActivity : MVPActivity<JournalEditContentPresenter>(), JournalEditContentContact.View, FasterAdapter.OnItemClickListener {
    /**
     * Null until loadTencentBean runs. Both upload paths check it and request the credential again
     * instead of uploading while it is null.
     */
    private var tencentBean: QCloudCredentialBean? = null
    /**
     * Created lazily and initialised in loadTencentBean together with tencentBean, so it is set
     * whenever tencentBean is non-null.
     */
    private var upLoadImageUtils: ImageUploader? = null
    private var strategyParent: JournalLabelStrategy? = null
    private var strategyChild: JournalLabelChildStrategy? = null
    /**
     * Lateinit adapters assigned in initRecycle. touchSelect and onClick read their data, so
     * initRecycle must run before either.
     */
    private lateinit var adapterParent: FasterAdapter<JournalLabelBean>
    private lateinit var adapterChild: FasterAdapter<JournalLabelChildBean>
    private lateinit var imageSelector: ImageSelector

    /**
     * The bean being edited. The back path writes imgPath, categories and keyword onto it and
     * returns it to the caller.
     */
    private var detail: JournalV2Bean? = null
    /**
     * An empty or null value means there is no cover. touchSelect requires a non-empty value, and
     * the publish path rejects an empty one.
     */
    private var imagePath: String? = ""

    companion object {
        const val DETAIL_KEY = "detail"
        /**
         * Request codes passed to imageSelector and matched again in onActivityResult.
         */
        const val REQUEST_CODE_GALLERY = 0x05
        const val REQUEST_CODE_CAMERA = 0x06

        /**
         * detail must not be null, because initCoverImg dereferences it with !! as soon as the
         * content view is set.
         */
        fun start(activity: Activity, detail: JournalV2Bean?) {
            val intent = Intent(activity, JournalEditInfoActivity::class.java)
            intent.putExtra(DETAIL_KEY, detail)
            // The caller gets the edited bean under "back_data" in its own onActivityResult.
            activity.startActivityForResult(intent, 999)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun onBackPressed() {
        // The back key is ignored; the page is left through img_back
    }

    override fun layoutId(): Int {
        return R.layout.activity_journal_edit_info
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        imageSelector = ImageSelector.with(this)
        // Must be read before initCoverImg, which dereferences it.
        detail = intent.getParcelableExtra(DETAIL_KEY)
        // Shows the logo as a placeholder; initCoverImg replaces it when a cover is found.
        Glide.with(this).load(R.drawable.icon_about_logo).into(findViewById<RoundedImageView>(R.id.image_header))
        initRecycle()
        initCoverImg()
        presenter.requestTencentBean()
        presenter.loadLabels()
        //检测输入框
        findViewById<EditText>(R.id.tv_keyword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // The toast appears only when the length is exactly 15; nothing here trims longer
                // text.
                if (findViewById<EditText>(R.id.tv_keyword).text.toString().length == 15) {
                    showToast("关键字最多不超过15个字")
                }
                touchSelect()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun initCoverImg() {
        val content = detail!!.content
        imagePath = detail!!.imgPath
        // A stored imgPath takes priority. The content's first image is used only when imgPath is
        // null or empty.
        if (imagePath != null && imagePath != "") {
            ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.image_header), imagePath)
            findViewById<LinearLayout>(R.id.ll_camera_container).visibility = View.GONE
        } else if (content != null && content.contains("<img src=")) {
            try {
                // skip the tag and the opening quote of the src value
                val startIndex = content.indexOf("<img src=") + "<img src=".length + 1
                // The cover is taken from the first "<img src=" up to the closing quote of that
                // src value. For <p><img src="a/b.jpg"> the range is 13 to 20, giving a/b.jpg.
                // If there is no closing quote, substring throws and the empty catch leaves the
                // cover unset.
                val endIndex = content.indexOf(content[startIndex - 1], startIndex)
                val path = content.substring(startIndex, endIndex)
                if (path != "") {
                    imagePath = path
                    ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.image_header), path)
                    findViewById<LinearLayout>(R.id.ll_camera_container).visibility = View.GONE
                }
                // Logged whether or not a cover was set, including when the path is empty.
                LogUtils.errorTag("输出图片地址", "输出图片地址----->$path")
            } catch (e: Exception) {
            }

        }
        // A null keyword becomes "". Full-width commas are turned into ASCII ones, so "a，b" shows
        // as "a,b". The keyword listener is attached after this call, so setText here does not
        // trigger touchSelect.
        val keyWord = if (detail!!.keyword == null) {
            ""
        } else {
            detail!!.keyword
        }
        var keyword = keyWord
        if (keyword != "") {
            keyword = keyword!!.replace("，", ",")
        }
        findViewById<EditText>(R.id.tv_keyword).setText(keyword)
    }

    override fun loadJournalDetail(data: JournalDetailsBean) {
    }

    /**
     * Both grids use four columns. This activity listens to both adapters, and onItemClick tells
     * them apart by adapter identity.
     */
    private fun initRecycle() {
        strategyParent = JournalLabelStrategy()
        strategyChild = JournalLabelChildStrategy()
        findViewById<RecyclerView>(R.id.recycler_content_parent).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content_child).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_content_parent).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recycler_content_child).layoutManager = GridLayoutManager(context, 4)
        adapterParent = FasterAdapter.Builder<JournalLabelBean>().setOnItemClickListener(this).build()
        adapterChild = FasterAdapter.Builder<JournalLabelChildBean>().setOnItemClickListener(this).build()
        findViewById<RecyclerView>(R.id.recycler_content_parent).adapter = adapterParent
        findViewById<RecyclerView>(R.id.recycler_content_child).adapter = adapterChild
    }

    @OnClick(R.id.image_header, R.id.ll_camera_container, R.id.img_back, R.id.tv_publish)
    fun onClick(view: View) {
        var header = ""
        when (view.id) {
            R.id.image_header, R.id.ll_camera_container -> {
                selectPic(avatarImageCallback)
            }
            R.id.img_back -> {
                // Full-width commas are normalised the same way as in touchSelect and the publish
                // path.
                header = findViewById<TextView>(R.id.tv_keyword).text.toString()
                if (header != "") {
                    header = header.replace("，", ",")
                }
                // Builds the categories string: the checked parent id, then ",id" for each checked
                // child. A parent 3 with child 7 gives "3,7"; a parent alone gives "3".
                val builder = StringBuilder()
                for (bean in adapterParent.getData()) {
                    if (bean.check) {
                        builder.append(bean.id.toString())
                    }
                }
                for (bean in adapterChild.getData()) {
                    if (bean.check) {
                        builder.append(",")
                        builder.append(bean.id.toString())
                    }
                }
                // Unlike the publish path, this path returns without checking for a cover,
                // category or keyword.
                detail!!.imgPath = imagePath
                detail!!.categories = builder.toString()
                detail!!.keyword = header
                val intent = Intent()
                intent.putExtra("back_data", detail)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.tv_publish -> {
                // The selected state comes from touchSelect, so the dialog opens only when a
                // cover, keyword and child category are all present.
                if (!findViewById<TUITextView>(R.id.tv_publish).isSelected) return
                val dialog = JournalPublishDialog(context)
                dialog.setListener(object : JournalPublishDialog.OnPublishListener {
                    override fun onPublish(type: Int) {
                        // Type 1 publishes. Any other type closes the page without setting a
                        // result.
                        if (type == 1) {
                            // An id of 0 is sent as an empty reportId.
                            val reportId = if (detail!!.id == 0L) {
                                ""
                            } else {
                                detail!!.id.toString()
                            }
                            val imgUrl = imagePath
                            val articleTitle = detail!!.title
                            val md = detail!!.content
                            var label = findViewById<TextView>(R.id.tv_keyword).text.toString()
                            if (label != "") {
                                label = label.replace("，", ",")
                            }
                            // Each failed check returns from onPublish before dialog.dismiss, so
                            // the dialog stays open while the toast shows.
                            if (imgUrl == "") {
                                showToast("请添加封面图")
                                return
                            }
                            var parentId = ""
                            // The last checked parent wins. onItemClick keeps at most one checked.
                            for (bean in adapterParent.getData()) {
                                if (bean.check) {
                                    parentId = bean.id.toString()
                                }
                            }
                            if (parentId == "") {
                                showToast("请选择文章分类")
                                return
                            }
                            var childId = ""
                            for (bean in adapterChild.getData()) {
                                if (bean.check) {
                                    childId = bean.id.toString()
                                }
                            }
                            // Built before the child check, but only sent once childId is
                            // non-empty, so it always has the form "parent,child".
                            val keyId = "$parentId,$childId"
                            if (childId == "") {
                                showToast("请选择文章分类")
                                return
                            }
                            if (label == "") {
                                showToast("请输入关键词")
                                return
                            }
                            // The loading dialog stays up until another path hides it or the page
                            // finishes; addJournalEnd finishes on success.
                            showLoadingDialog("")
                            presenter.publishJournal(reportId, articleTitle, md, imgUrl!!, keyId, label)
                        }else{
                            finish()
                        }
                        // Reached only after a successful publish call or the finish branch.
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * Only the parent grid is refreshed. The child grid fills when a parent is clicked.
     */
    override fun loadLabel(listLabel: List<JournalLabelBean>) {
        RecyclerUtils.replaceData(listLabel, strategyParent, adapterParent)
        touchSelect()
    }

    /**
     * Handles bus events by tag. Each branch that touches views, dialogs or the presenter does so
     * inside runOnUiThread.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "finish_page" -> {
                finish()
            }
            "up_load_img" -> {
                runOnUiThread {
                    showLoadingDialog(null)
                }
            }
            "up_load_img_success" -> {
                runOnUiThread {
                    hideLoadingDialog()
                }
            }
            "up_load_invalid_access_key_id" -> {
                // A rejected credential triggers a new request, and loadTencentBean then
                // re-initialises the uploader.
                runOnUiThread {
                    presenter.requestTencentBean()
                }
            }
            "event_register_upload_error" -> {
                runOnUiThread {
                    hideLoadingDialog()
                    // For this tag the event body is expected to be the error text; any other type
                    // fails the cast.
                    val msg = event.body as String
                    showToast(msg)
                }
            }
            "event_journal_img" -> {
                runOnUiThread {
                    hideLoadingDialog()
                    val bean = event.body as UpLoadImageBean
                    // 111 is the tag passed to upload from this page; uploads with any other tag
                    // are ignored.
                    if (bean.type == 111) {
                        ImageLoader2.load(context, findViewById<RoundedImageView>(R.id.image_header), bean.path)
                        imagePath = bean.path
                        findViewById<LinearLayout>(R.id.ll_camera_container).visibility = View.GONE
                        touchSelect()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the crop screen's RESULT_CROPPED counts as a picked image here, not RESULT_OK.
        if ((requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) && resultCode == CropImageActivity.RESULT_CROPPED) {
            // Reads the cropped file path from the result Intent's data URI and uploads it with
            // the same tag as uploadAvatarFile.
            val path = data!!.data!!.path
            if (tencentBean == null) {
                runOnUiThread {
                    showToast("获取照片签名异常，请重新选择照片")
                    presenter.requestTencentBean()
                }
            } else {
                upLoadImageUtils!!.upload(path, 111)
            }
        }
    }

    /**
     * Stores the credential and initialises the shared uploader with it. A later call, such as
     * after an invalid-key event, re-initialises it with the new bean.
     */
    override fun loadTencentBean(bean: QCloudCredentialBean) {
        tencentBean = bean
        if (upLoadImageUtils == null) {
            upLoadImageUtils = ImageUploader.getInstance()
        }
        upLoadImageUtils!!.init(context, tencentBean)
    }

    /**
     * An empty id shows a "created" toast, any other id a "modified" one. JOURNAL_MODIFY is posted
     * so other screens can refresh, and the page finishes without setting a result.
     */
    override fun addJournalEnd(id: String) {
        if (id == "") {
            showToast("文章创建成功")
        } else {
            showToast("文章修改成功")
        }
        AppEventBus.postTag("JOURNAL_MODIFY")
        finish()
    }

    /**
     * Each grid is single-select: every item is cleared, then the clicked one is checked and the
     * grid redrawn. Clicking a parent replaces the child grid with that parent's childList, so
     * children of a previous parent leave the grid.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, position: Int) {
        if (adapter == adapterParent) {
            for (bean in adapterParent.getData()) {
                bean.check = false
            }
            adapterParent.getItem(position).check = true
            adapterParent.notifyDataSetChanged()
            val bean = adapterParent.getItem(position)
            RecyclerUtils.replaceData(bean.childList, strategyChild, adapterChild)
        } else if (adapter == adapterChild) {
            for (bean in adapterChild.getData()) {
                bean.check = false
            }
            adapterChild.getItem(position).check = true
            adapterChild.notifyDataSetChanged()
        }
        touchSelect()
    }

    /**
     * Selects the publish button only when there is a cover, the keyword is non-empty and the
     * category string contains a comma. A comma appears only when a child is checked: parent 3
     * alone gives "3" and stays disabled, while parent 3 with child 7 gives "3,7" and enables it.
     */
    fun touchSelect() {
        var label = findViewById<TextView>(R.id.tv_keyword).text.toString()
        if (label != "") {
            label = label.replace("，", ",")
        }
        val builder = StringBuilder()
        for (bean in adapterParent.getData()) {
            if (bean.check) {
                builder.append(bean.id.toString())
            }
        }
        for (bean in adapterChild.getData()) {
            if (bean.check) {
                builder.append(",")
                builder.append(bean.id.toString())
            }
        }
        findViewById<TUITextView>(R.id.tv_publish).isSelected =
                (imagePath != null && imagePath != ""
                        && label != "" && builder.toString().contains(","))
    }

    /**
     * Files that ImageSelector returns through this callback go to uploadAvatarFile. Cropped
     * results that arrive through onActivityResult are uploaded there instead.
     */
    private val avatarImageCallback = FileCallback {
        uploadAvatarFile(this@JournalEditInfoActivity,it)
    }

    /**
     * Camera and album both pass true and the same callback to ImageSelector, with the request
     * codes that onActivityResult checks.
     */
    private fun selectPic(callback: FileCallback) {
        val dialog = SelectImageDialog(this@JournalEditInfoActivity)
        dialog.setListener(object : SelectImageDialog.OnImageSourceListener {
            override fun onCameraClick() {
                imageSelector.takePhoto(REQUEST_CODE_CAMERA, true, callback)
            }

            override fun onAlbumClick() {
                imageSelector.pickImage(REQUEST_CODE_GALLERY, true, callback)
            }

            override fun onRepositoryClick() {
            }

            override fun onDeleteClick() {
            }
        })
        dialog.show()
    }

    /**
     * Applies the same credential check as onActivityResult, then uploads with tag 111, which the
     * "event_journal_img" handler accepts.
     */
    private fun uploadAvatarFile(activity: JournalEditInfoActivity, file: File) {
        if (activity.tencentBean == null) {
            activity.runOnUiThread {
                activity.showToast("获取照片签名异常，请重新选择照片")
                activity.presenter.requestTencentBean()
            }
        } else {
            activity.upLoadImageUtils!!.upload(file.absolutePath, 111)
        }
    }
}
