/*
 * Hosts the rich-text editor for writing or revising a journal article's title and body. On start
 * it reads a JournalV2Bean from the launching intent and asks the presenter for cloud upload
 * credentials. When the bean has a nonzero id, it also fetches the server copy into both detail
 * and pageData. Toolbar buttons restyle the RichEditor, and picked images go through
 * ImageUploader, whose progress returns as tagged events that toggle the loading dialog and insert
 * the image. Next validates the input and hands detail on. Leaving by the navigation icon compares
 * the edits with the stored draft or the server copy and, when they differ, offers to publish,
 * keep one local draft, or discard.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.database.DaoManager
import app.data.bean.UserProfile
import app.analytics.AppEventBus
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean
import app.mine.contract.JournalEditContentContact
import com.quanevan.qingshuomentor.module.mine.dialog.EditJournalDialog
import app.mine.presenter.JournalEditContentPresenter
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.ImageUploader
import com.quanevan.qingshuomentor.tools.text.HtmlUtils
import app.util.KeyboardUtils
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.view.RichEditor
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import kotlinx.android.synthetic.main.activity_journal_edit_content.*
import java.io.File

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class JournalEditContentActivity : MVPActivity<JournalEditContentPresenter>(), JournalEditContentContact.View {

    private lateinit var imageSelector: ImageSelector
    /**
     * Upload credentials from the presenter. While this is null, a picked image is not uploaded
     * and a fresh credential request is made instead.
     */
    private var tencentBean: QCloudCredentialBean? = null
    /**
     * Created when the first credentials arrive and re-initialised with each later set.
     */
    private var upLoadImageUtils: ImageUploader? = null
    /**
     * The bean being edited. onContentViewSet leaves it non-null, and onActivityResult can replace
     * it.
     */
    private var detail: JournalV2Bean? = null
    /**
     * Server copy from loadJournalDetail, used as the baseline for deciding whether an existing
     * article was changed. It stays null until that load returns.
     */
    private var pageData: JournalDetailsBean? = null
    override fun layoutId(): Int = R.layout.activity_journal_edit_content

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        imageSelector = ImageSelector.with(this)
        detail = intent.getParcelableExtra(DETAIL_EXTRA)
        // Requested up front because uploadImageFile needs the result, and it re-requests if the
        // credentials have not arrived.
        presenter.requestTencentBean()
        rich_Editor.setPlaceholder("请输入正文~")


        detail?.let { info ->
            bindJournalToViews(info)
            // A zero id is treated throughout as an article not yet on the server, so only nonzero
            // ids are fetched.
            if (info.id != 0L) {
                presenter.loadJournal(info.id.toString())
            }
        } ?: run {
            // With no extra, an empty bean is created so the later detail!! accesses find an
            // object.
            detail = JournalV2Bean()
        }

        tv_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // The counter shows the current length over 30; for example, typing Hello gives
                // 5/30.
                tv_title_count.setText("${tv_title.getText().toString().length}/30")
                // Next is drawn as selected only while the title is non-empty; clicks on it are
                // still validated in onClick1.
                tv_next.setSelected(tv_title.getText().toString().length > 0)

            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        title_bar.setNavigationOnClickListener { view -> handleNavigationClick(this, view) }

        bindDecorationListener()


    }

    /**
     * Posts JOURNAL_MODIFY on the bus, a tag that onEventReceived also answers with finish(), then
     * closes this screen.
     */
    override fun addJournalEnd(id: String) {
        showToast("文章修改成功")
        AppEventBus.postTag("JOURNAL_MODIFY")
        finish()
    }
    @SuppressLint("SetTextI18n")
    override fun loadJournalDetail(data: JournalDetailsBean) {
        pageData = data
        detail!!.apply {
            title = data.title
            content = data.content
            imgPath = data.cover_url
            categories = data.categories
            keyword = data.keyword
        }
        rich_Editor.setHtmlInfo(data.content)

    }

    override fun loadTencentBean(bean: QCloudCredentialBean) {
        tencentBean = bean
        if (upLoadImageUtils != null) {
            upLoadImageUtils!!.init(context, tencentBean)
        } else {
            upLoadImageUtils = ImageUploader.getInstance()
            upLoadImageUtils!!.init(context, tencentBean)
        }
    }

    override fun loadLabel(listLabel: List<JournalLabelBean>) {}

    /**
     * The empty body swallows the system back press, leaving the toolbar navigation icon, with its
     * unsaved-change check, as the way out.
     */
    override fun onBackPressed() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK reply for request code 999 replaces detail with its back_data extra.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            detail = data!!.getParcelableExtra("back_data")
        }
    }

    @OnClick(
        R.id.button_bold,
        R.id.button_underline,
        R.id.button_list_ul,
        R.id.button_image,
        R.id.button_rich_do,
        R.id.button_rich_undo,
        R.id.button_list_ol
    )
    /**
     * Formatting buttons first drop editor focus and hide the keyboard, then toggle their style;
     * undo and redo act directly.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.button_bold -> {
                hideEditorKeyboard()
                rich_Editor.setBold()
            }

            R.id.button_underline -> {
                hideEditorKeyboard()
                rich_Editor.setUnderline()
            }


            R.id.button_list_ul -> {
                hideEditorKeyboard()
                rich_Editor.setBullets()
            }

            R.id.button_list_ol -> {
                hideEditorKeyboard()
                rich_Editor.setNumbers()
            }

            R.id.button_image -> {
                // The limit counts image URLs already in the HTML, so with 9 present a tenth is
                // refused with a toast. An empty body skips the count.
                if (!TextUtils.isEmpty(rich_Editor.html)) {
                    val picList = HtmlUtils.returnImageUrlsFromHtml(rich_Editor.html)
                    if (picList.size >= 9) {
                        Toast.makeText(this, "最多添加9张照片~", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                KeyboardUtils.hideKeyboard(tv_title)
                // webCallback receives the captured or picked file and starts its upload.
                openImagePicker(webCallback)
            }

            R.id.button_rich_undo -> {
                rich_Editor.undo()
            }

            R.id.button_rich_do -> {
                rich_Editor.redo()
            }
        }
    }

    private fun hideEditorKeyboard() {
        rich_Editor.clearEditorFocus()
        KeyboardUtils.hideKeyboard(tv_title)
    }

    @OnClick(R.id.tv_next, R.id.img_del_notice)
    fun onClick1(v: View) {
        when (v.id) {
            R.id.tv_next -> {
                val title = tv_title.getText().toString()
                // An empty title or an HTML body equal to "" stops here with a toast. A null html
                // passes this check and is stored as an empty string below.
                if (title == "") {
                    showToast("请输入文章标题")
                    return
                }
                if (rich_Editor.html == "") {
                    showToast("请输入正文内容")
                    return
                }
                detail!!.apply {
                    this.title = title
                    content = if (rich_Editor.html == null) "" else rich_Editor.html
                }

                // Editing continues in JournalEditInfoActivity, which receives the updated detail.
                JournalEditInfoActivity.start(this, detail)
            }

            R.id.img_del_notice -> fl_notice_container.setVisibility(View.GONE)
            else -> {}
        }
    }

    /**
     * Keeps the toolbar icons in step with the decorations the editor reports: an active one gets
     * its highlighted drawable (trailing underscore), otherwise the plain one is shown.
     */
    private fun bindDecorationListener() {
        rich_Editor.setOnDecorationChangeListener(object : RichEditor.OnDecorationChangeListener {
            override fun onDecorationChanged(
                text: String, types: List<RichEditor.DecorationType>
            ) {
                val decorationNames: MutableList<String> = mutableListOf()
                for (type in types) {
                    decorationNames.add(type.name)
                }

                if (decorationNames.contains("BOLD")) {
                    button_bold.setImageResource(R.drawable.bold_)
                } else {
                    button_bold.setImageResource(R.drawable.bold)
                }
                if (decorationNames.contains("UNDERLINE")) {
                    button_underline.setImageResource(R.drawable.underline_)
                } else {
                    button_underline.setImageResource(R.drawable.underline)
                }
                // The two list checks run in order, and each resets the other list icon. If both
                // ORDEREDLIST and UNORDEREDLIST were reported, the unordered icon ends highlighted
                // and the ordered one plain.
                if (decorationNames.contains("ORDEREDLIST")) {
                    button_list_ul.setImageResource(R.drawable.list_ul)
                    button_list_ol.setImageResource(R.drawable.list_ol_)
                } else {
                    button_list_ol.setImageResource(R.drawable.list_ol)
                }
                if (decorationNames.contains("UNORDEREDLIST")) {
                    button_list_ol.setImageResource(R.drawable.list_ol)
                    button_list_ul.setImageResource(R.drawable.list_ul_)
                } else {
                    button_list_ul.setImageResource(R.drawable.list_ul)
                }
            }
        })
    }

    // Closes the editor directly when nothing changed, otherwise asks what to do with the edits.
    @Suppress("UNUSED_PARAMETER")
    private fun handleNavigationClick(activity: JournalEditContentActivity, view: View) {
        // Null fields of detail are normalised to "" so they compare equal to an empty editor or
        // to empty stored fields.
        val newTitle = activity.tv_title.text.toString()
        val newContent = if (activity.rich_Editor.html == null) "" else activity.rich_Editor.html
        val localBean = activity.detail
        val localCover = if (localBean!!.imgPath == null) "" else localBean.imgPath
        val localCategory = if (localBean.categories == null) "" else localBean.categories
        val localKeyword = if (localBean.keyword == null) "" else localBean.keyword

        // A zero id is compared against the single staged draft row; a nonzero id is compared
        // against the server copy.
        if (localBean.id == 0L) {
            val staging =
                DaoManager.getInstance().getJournalEditEntryDao().queryBuilder().limit(1).build()
                    .unique()
            if (staging == null) {
                // If nothing was entered at all (empty title, body, cover, categories and
                // keyword), the screen closes without asking.
                if (newTitle == "" && newContent == "" && localCover == "" && localCategory == "" && localKeyword == "") {
                    activity.finish()
                } else {
                    val dialog = EditJournalDialog(activity.context, 0)
                    dialog.setOptionListener { result ->
                        onNewDraftDialogResult(
                            activity,
                            newTitle,
                            newContent,
                            localCover,
                            localCategory,
                            localKeyword,
                            result
                        )
                    }
                    dialog.show()
                }
            } else {
                // The same empty check runs first, then edits identical to the staged row also
                // close without asking. The row reuses UserProfile columns: nickname holds the
                // title, avatar the body, phone the cover, remark the categories and region the
                // keyword.
                if (newTitle == "" && newContent == "" && localCover == "" && localCategory == "" && localKeyword == "") {
                    activity.finish()
                } else if (staging.nickname == newTitle && staging.avatar == newContent &&
                    staging.phone == localCover && staging.remark == localCategory && staging.region == localKeyword
                ) {
                    activity.finish()
                } else {
                    val dialog = EditJournalDialog(activity.context, 0)
                    dialog.setOptionListener { result ->
                        onDraftDialogResult(
                            activity,
                            newTitle,
                            newContent,
                            localCover,
                            localCategory,
                            localKeyword,
                            result
                        )
                    }
                    dialog.show()
                }
            }
        } else {
            // If pageData has not arrived yet, info is null and the dialog is always shown.
            val info = activity.pageData
            if (info != null && info.title == newTitle && info.content == newContent &&
                info.cover_url == localCover && info.categories == localCategory && info.keyword == localKeyword
            ) {
                activity.finish()
            } else {
                val dialog = EditJournalDialog(activity.context, 3)
                dialog.setOptionListener { result ->
                    onEditDialogResult(
                        activity,
                        newTitle,
                        newContent,
                        localCover,
                        localCategory,
                        localKeyword,
                        result
                    )
                }
                dialog.show()
            }
        }
    }

    /**
     * The primary choice stores the edits as the local draft; any other choice discards them and
     * closes.
     */
    private fun onNewDraftDialogResult(
        activity: JournalEditContentActivity,
        title: String,
        content: String?,
        imgPath: String?,
        categories: String?,
        keyword: String?,
        option: Int
    ) {
        if (option == DIALOG_RESULT_PRIMARY) {
            activity.saveDraftLocally(title, content!!, imgPath!!, categories!!, keyword!!)
        } else {
            activity.finish()
        }
    }

    /**
     * Gives the same outcome as onNewDraftDialogResult and is used when a staged draft already
     * exists.
     */
    private fun onDraftDialogResult(
        activity: JournalEditContentActivity,
        title: String,
        content: String?,
        imgPath: String?,
        categories: String?,
        keyword: String?,
        option: Int
    ) {
        if (option == DIALOG_RESULT_PRIMARY) {
            activity.saveDraftLocally(title, content!!, imgPath!!, categories!!, keyword!!)
        } else {
            activity.finish()
        }
    }

    /**
     * Existing articles get three outcomes: primary publishes to the server, secondary keeps the
     * edits as a local draft, and anything else closes without saving.
     */
    private fun onEditDialogResult(
        activity: JournalEditContentActivity,
        title: String,
        content: String?,
        imgPath: String?,
        categories: String?,
        keyword: String?,
        option: Int
    ) {
        when (option) {
            DIALOG_RESULT_PRIMARY -> activity.saveChanges(title, content, imgPath, categories, keyword)
            DIALOG_RESULT_SECONDARY -> activity.saveDraftLocally(title, content!!, imgPath!!, categories!!, keyword!!)
            else -> activity.finish()
        }
    }

    /**
     * Shows a loading dialog, then asks the presenter to publish under the article's id. The
     * values reaching here were normalised from null to "" in handleNavigationClick.
     */
    private fun saveChanges(title: String, content: String?, imgPath: String?, categories: String?, keyword: String?) {
        showLoadingDialog("")
        val entryId = detail!!.id.toString()
        presenter.publishJournal(entryId, title, content!!, imgPath!!, categories!!, keyword!!)
    }

    /**
     * Only one draft is kept, because the table is cleared before the new row is written; that is
     * why handleNavigationClick can read it with limit(1). The row takes detail's id, which is 0
     * for a new article.
     */
    private fun saveDraftLocally(
        title: String,
        content: String,
        imgPath: String,
        categories: String,
        keyword: String
    ) {
        val profile = UserProfile()
        profile.id = if (detail == null) 0L else detail!!.id
        profile.nickname = title
        profile.avatar = content
        profile.phone = imgPath
        profile.remark = categories
        profile.region = keyword
        DaoManager.getInstance().getJournalEditEntryDao().deleteAll()
        DaoManager.getInstance().getJournalEditEntryDao().insertOrReplace(profile)
        finish()
    }


    /**
     * Upload progress arrives as tagged bus events, and the view work for each is posted with
     * runOnUiThread. Unknown tags are ignored.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "finish_page" -> finish()
            "up_load_img" -> runOnUiThread(Runnable { onUploadStarted(this@JournalEditContentActivity) })
            "up_load_invalid_access_key_id" -> runOnUiThread(Runnable { onInvalidAccessKey(this@JournalEditContentActivity) })
            "up_load_img_success" -> runOnUiThread(Runnable { onUploadSucceeded(this@JournalEditContentActivity) })
            "event_register_upload_error" -> runOnUiThread(Runnable { onUploadError(this@JournalEditContentActivity, event) })
            "event_feed_back_img" -> runOnUiThread(Runnable { onImageUploaded(this@JournalEditContentActivity, event) })
            "JOURNAL_MODIFY" -> finish()
            else -> {}
        }
    }

    /**
     * An invalid key only triggers a fresh credential request; the image is not sent again.
     */
    private fun onInvalidAccessKey(activity: JournalEditContentActivity) {
        (activity.presenter as JournalEditContentPresenter).requestTencentBean()
    }

    private fun onSignatureError(activity: JournalEditContentActivity) {
        activity.showToast("获取照片签名异常，请重新选择照片")
        activity.presenter.requestTencentBean()
    }

    private fun onUploadStarted(activity: JournalEditContentActivity) {
        activity.showLoadingDialog(null)
    }

    private fun onUploadSucceeded(activity: JournalEditContentActivity) {
        activity.hideLoadingDialog()
    }

    private fun onUploadError(activity: JournalEditContentActivity, evt: Event<*>) {
        activity.hideLoadingDialog()
        activity.showToast(evt.body as String)
    }

    /**
     * Only uploads tagged 110, the type that uploadImageFile passes to upload, are inserted into
     * the body.
     */
    private fun onImageUploaded(activity: JournalEditContentActivity, evt: Event<*>) {
        activity.hideLoadingDialog()
        val info = evt.body as UpLoadImageBean
        if (info.type == 110) {
            activity.hideEditorKeyboard()
            activity.rich_Editor.insertImage(info.path, "dachshund")
        }
    }


    /**
     * Fills the views from the intent bean. Status 2 shows the notice banner with bean.reason, and
     * img_del_notice hides it again.
     */
    private fun bindJournalToViews(bean: JournalV2Bean) {
        tv_title.setText(bean.title)
        // a reopened draft's text (an article on the server gets its text in loadJournalDetail)
        rich_Editor.setHtmlInfo(bean.content)
        tv_title_count.setText("${tv_title.getText().toString().length}/30")
        tv_next.setSelected(tv_title.getText().toString().length > 0)
        if (bean.status == 2) {
            fl_notice_container.setVisibility(View.VISIBLE)
            tv_notice.setText(bean.reason)
        }
    }

    /**
     * One callback handles both camera and album results; the delete and repository choices do
     * nothing here.
     */
    private fun openImagePicker(callback: FileCallback) {
        val dialog = SelectImageDialog(this)
        dialog.setListener(object : SelectImageDialog.OnImageSourceListener {
            override fun onCameraClick() {
                imageSelector.takePhoto(1, false, callback)
            }

            override fun onAlbumClick() {
                imageSelector.pickImage(
                    2,
                    false,
                    callback
                )
            }

            override fun onDeleteClick() {}

            override fun onRepositoryClick() {}
        })
        dialog.show()
    }

    private val webCallback = FileCallback { file ->
        uploadImageFile(
            this@JournalEditContentActivity,
            file
        )
    }

    /**
     * Without credentials the file is not uploaded: the user is asked to pick again, and
     * credentials are requested again.
     */
    private fun uploadImageFile(activity: JournalEditContentActivity, file: File) {
        if (activity.tencentBean == null) {
            activity.runOnUiThread { onSignatureError(activity) }
        } else {
            activity.upLoadImageUtils!!.upload(file.absolutePath, 110)
        }
    }

    companion object {
        const val DIALOG_RESULT_PRIMARY = 1
        const val DIALOG_RESULT_SECONDARY = 2
        const val DETAIL_EXTRA = "detail"

        /**
         * Passes detail under DETAIL_EXTRA; a null detail starts a blank new article.
         */
        fun start(activity: Activity, detail: JournalV2Bean?) {
            val intent = Intent(activity, JournalEditContentActivity::class.java)
            intent.putExtra(DETAIL_EXTRA, detail)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
