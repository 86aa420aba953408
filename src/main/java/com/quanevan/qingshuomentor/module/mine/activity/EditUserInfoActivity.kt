/*
 * Lets a user edit profile fields and manage a horizontal photo album, with a presenter doing the
 * loading and saving. On setup it asks the presenter for the user info and an upload credential,
 * and showUserInfo and showCredential take the results. Picking or shooting an image goes through
 * avatarImageCallback to the shared ImageUploader. Upload progress and results come back as tagged
 * events, and onEventReceived handles them on the UI thread. The shared mType field decides
 * whether a finished upload becomes the header image or a new album photo. Save reads the field
 * texts and sends them with headPath, falling back to the header image from the launching intent.
 */
package com.quanevan.qingshuomentor.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import app.model.UploadBatch
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import app.mine.adapter.MentorsAlbumV2Strategy
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean
import com.quanevan.qingshuomentor.module.mine.bean.UserInfoBean
import app.mine.contract.EditUserInfoContact
import h.q.a.m.g.dialog.EmotionTeacherDialog
import h.q.a.m.g.dialog.NumberSelectDialog
import h.q.a.m.g.dialog.ProvinceDialog
import app.mine.presenter.EditUserInfoPresenter
import com.quanevan.qingshuomentor.module.mine.view.ModifyDataItemLayout
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.ImageUploader
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog
import com.quanevan.qingshuomentor.utils.RoundedImageView
import app.util.StatusBarUtils
import com.quanevan.qingshuomentor.widget.image.ImageLoader
import app.media.picker.ImageSelector
import app.media.picker.FileCallback
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import java.io.File

class EditUserInfoActivity : MVPActivity<EditUserInfoPresenter>(), EditUserInfoContact.View2, FasterAdapter.OnItemClickListener, MentorsAlbumV2Strategy.DeleteListener {

    /**
     * Set by selectPic before each pick and read in handleUploadSuccess. Any value other than
     * SELECT_TYPE_HEAD, including the initial -1, is treated as an album upload.
     */
    private var mType: Int = -1
    private lateinit var mentorsAlbumV2Strategy: MentorsAlbumV2Strategy
    private lateinit var mentorsAlbumV2Adapter: FasterAdapter<MentorsAlbumV2Bean>
    /**
     * Stays null until showCredential runs, and uploadAvatarFile refuses to upload while it is
     * null.
     */
    private var tencentBean: QCloudCredentialBean? = null
    private lateinit var upLoadImageUtils: ImageUploader
    private var mImageDialog: SelectImageDialog? = null
    private var mImageSelector: ImageSelector? = null
    /**
     * Empty until a header upload succeeds; save uses the intent's original header image while it
     * is still empty.
     */
    private var headPath: String = ""
    override fun layoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on every call, so the
     * captured isHead always matches the latest mType.
     */
    private fun selectPic(mType: Int) {
        this.mType = mType
        val isHead = this.mType == SELECT_TYPE_HEAD
        if (mImageDialog == null) {
            mImageDialog = SelectImageDialog(this)
        }
        mImageDialog?.setTitle(null)
        mImageDialog?.setRepositoryVisible(false)
        mImageDialog?.setDeleteVisible(false)
        mImageDialog?.setListener(object : SelectImageDialog.OnImageSourceListener {
            override fun onAlbumClick() {
                // mImageSelector is assigned in onContentViewSet, so this relies on setup having
                // run before the dialog is clicked.
                mImageSelector!!.pickImage(2, isHead, avatarImageCallback)
            }

            override fun onRepositoryClick() {}
            override fun onDeleteClick() {}
            override fun onCameraClick() {
                mImageSelector!!.takePhoto(1, isHead, avatarImageCallback)
            }
        })
        mImageDialog?.show()
    }

    /**
     * After removal, the remaining URLs are sent as one comma-joined string with a trailing comma.
     * For URLs a and b this gives "a,b,", and an empty album gives "".
     */
    override fun onItemDelete(position: Int) {
        mentorsAlbumV2Adapter.removeItem(position)
        mentorsAlbumV2Adapter.notifyItemRemoved(position)
        val stringBuilder = java.lang.StringBuilder()
        for (albumV2Bean in mentorsAlbumV2Adapter.data) {
            stringBuilder.append(albumV2Bean.url).append(",")
        }
        presenter.uploadAvatar(stringBuilder.toString())
    }

    @OnClick(R.id.btn_emotion, R.id.btn_gender, R.id.tv_save, R.id.img_header, R.id.btndelete, R.id.tv_add, R.id.btn_location, R.id.btn_height)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.img_header -> selectPic(SELECT_TYPE_HEAD)
            R.id.tv_add -> selectPic(SELECT_TYPE_ALBUM)
            R.id.btn_location -> {
                // The dialog gets the row's current text as its starting value, and the chosen
                // text is written straight back into the same row.
                val provinceDialog = ProvinceDialog(this, findViewById<ModifyDataItemLayout>(R.id.btn_location).content.toString())
                provinceDialog.setItemSelectListener { data, index -> findViewById<ModifyDataItemLayout>(R.id.btn_location).content = data }
                provinceDialog.show()
            }
            R.id.btn_height -> {
                val numberSelectDialog = NumberSelectDialog(1, this, findViewById<ModifyDataItemLayout>(R.id.btn_height).content.toString())
                numberSelectDialog.setItemSelectListener { data, index -> findViewById<ModifyDataItemLayout>(R.id.btn_height).content = data }
                numberSelectDialog.show()
            }
            R.id.btn_emotion -> {
                val numberSelectDialog = EmotionTeacherDialog(1, this, findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content.toString())
                numberSelectDialog.setItemSelectListener { data, index -> findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content = data }
                numberSelectDialog.show()
            }
            // Values are read from the row texts as displayed, so gender goes out as the label
            // loadBaseData set, not as the numeric sex.
            R.id.tv_save -> {
                showLoadingDialog("")
                val nickName = findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content.toString()
                val gender = findViewById<ModifyDataItemLayout>(R.id.btn_gender).content.toString()
                val height = findViewById<ModifyDataItemLayout>(R.id.btn_height).content.toString()
                val location = findViewById<ModifyDataItemLayout>(R.id.btn_location).content.toString()
                val emotion = findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content.toString()
                // The fallback casts the extra that start() puts in; headPath then keeps this
                // value for later saves.
                if (headPath == "") {
                    headPath = (intent.getParcelableExtra(EXTRA_USER_DATA)as UserInfoBean).headImage
                }
                presenter.saveUserInfo(nickName, gender, height, location, emotion, headPath)
            }
        }
    }

    /**
     * Each handler touches views or dialogs, so every branch runs through runOnUiThread. Unknown
     * tags are ignored.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            "event_register_upload_error" -> runOnUiThread { showEventError(event) }
            "up_load_invalid_access_key_id" -> runOnUiThread { onUploadInvalidKey() }
            "event_register_upload_head" -> runOnUiThread { handleUploadSuccess(event) }
            "up_load_img_success" -> runOnUiThread { onUploadSuccess() }
            "up_load_img" -> runOnUiThread { onUploadStart() }
            else -> {
            }
        }
    }

    private val avatarImageCallback: FileCallback = FileCallback { file -> uploadAvatarFile(file) }

    /**
     * Without a credential it shows an error and asks for a new one instead of uploading; the user
     * then has to pick the photo again.
     */
    private fun uploadAvatarFile(file: File) {
        if (tencentBean == null) {
            runOnUiThread { showSignError() }
        } else {
            upLoadImageUtils.upload(file!!.absolutePath, 4)
        }
    }

    /**
     * The adapter must be built before it is set on the list. The user info and the credential are
     * requested back to back with no ordering between their callbacks.
     */
    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true) //设置黑色字体
        mImageSelector = ImageSelector.create(this)
        upLoadImageUtils = ImageUploader.getInstance()
        mentorsAlbumV2Strategy = MentorsAlbumV2Strategy()
        mentorsAlbumV2Strategy.setDeleteListener(this)
        mentorsAlbumV2Strategy.setDeleteMode(true)
        mentorsAlbumV2Adapter = FasterAdapter.Builder<MentorsAlbumV2Bean>()
                .setOnItemClickListener(this)
                .build()
        findViewById<RecyclerView>(R.id.rv_album).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rv_album).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_album).addItemDecoration(DividerDecoration.DividerBuilder().build()) //添加分割线

        findViewById<RecyclerView>(R.id.rv_album).adapter = mentorsAlbumV2Adapter
        //加载数据
        showLoadingDialog("")
        presenter.loadUserInfo()
        presenter.loadTencentSign()
        // The nickname and gender rows get no arrow; onClicked has no dialog branch for them.
        findViewById<ModifyDataItemLayout>(R.id.btn_nickname).hideArrow()
        findViewById<ModifyDataItemLayout>(R.id.btn_gender).hideArrow()
    }

    /**
     * Maps sex 1 to the male label and anything else to the female one. relationshipStatus 1 to 5
     * pick a label, and any other value, such as 0 or 6, shows the private label.
     */
    private fun loadBaseData(userInfoBean: UserInfoBean) {
        ImageLoader.with(this).load(userInfoBean.headImage).into(findViewById<RoundedImageView>(R.id.img_header))
        findViewById<ModifyDataItemLayout>(R.id.btn_nickname).content = userInfoBean.nickName
        findViewById<ModifyDataItemLayout>(R.id.btn_gender).content = if (userInfoBean.sex == 1) "男" else "女"
        findViewById<ModifyDataItemLayout>(R.id.btn_height).content = userInfoBean.height
        findViewById<ModifyDataItemLayout>(R.id.btn_location).content = userInfoBean.mobileRegion
        findViewById<ModifyDataItemLayout>(R.id.btn_emotion).content = when (userInfoBean.relationshipStatus) {
            1 -> {
                "单身"
            }
            2 -> {
                "热恋"
            }
            3 -> {
                "求交往"
            }
            4 -> {
                "离异"
            }
            5 -> {
                "已婚"
            }
            else -> {
                "保密"
            }
        }
        val dataList = userInfoBean.photoList
        // The album list is replaced wholesale through the strategy rather than appended.
        RecyclerUtils.replaceData(dataList, mentorsAlbumV2Strategy, mentorsAlbumV2Adapter)
    }

    override fun showUserInfo(userInfo: UserInfoBean) {
        loadBaseData(userInfo)
    }

    /**
     * Only clicks from the album adapter open the preview.
     */
    override fun onItemClick(adapter: FasterAdapter<*>?, view: View?, listPosition: Int) {
        if (adapter == mentorsAlbumV2Adapter) {
            showAlbum(mentorsAlbumV2Adapter.data, listPosition)
            return
        }
    }

    /**
     * Each photo URL becomes one item's name in input order. total carries the clicked index, not
     * a count: a click on the third of five photos sets total to 2.
     */
    private fun showAlbum(photos: List<MentorsAlbumV2Bean>, position: Int) {
        val batch = UploadBatch()
        val items: MutableList<UploadBatch.UploadItem> = ArrayList(photos.size)
        batch.items = items
        batch.total = position
        for (photo in photos) {
            val item = UploadBatch.UploadItem()
            item.name = photo.url
            items.add(item)
        }
        PhotoAlbumPreviewActivity.start(this, batch, false)
    }

    /**
     * Fetching the credential again leads back to showCredential, which re-initializes the
     * uploader.
     */
    private fun onUploadInvalidKey() {
        presenter.loadTencentSign()
    }

    private fun showSignError() {
        showToast("获取照片签名异常，请重新选择照片")
        presenter.loadTencentSign()
    }

    /**
     * The loading dialog is hidden before the isFinishing check, so it is dismissed even when the
     * activity is closing.
     */
    private fun handleUploadSuccess(event: Event<*>) {
        hideLoadingDialog()
        val upLoadImageBean = event.body as UpLoadImageBean
        if (isFinishing) {
            return
        }
        if (mType == SELECT_TYPE_HEAD) {
            // Stored so that a later save sends the new header path instead of the original one.
            headPath = upLoadImageBean.path
            ImageLoader.with(this).load(upLoadImageBean.path)
                    .placeholder(R.drawable.avatar_rect_placeholder)
                    .error(R.drawable.avatar_rect_placeholder)
                    .into(findViewById<RoundedImageView>(R.id.img_header))
        } else {
            // The new photo is appended, then the full URL list is sent in the same trailing-comma
            // form as onItemDelete.
            val list: MutableList<MentorsAlbumV2Bean> = ArrayList()
            list.add(MentorsAlbumV2Bean(upLoadImageBean.path))
            mentorsAlbumV2Adapter.addItems(list, mentorsAlbumV2Strategy)
            mentorsAlbumV2Adapter.notifyDataSetChanged()
            val stringBuilder = java.lang.StringBuilder()
            for (albumV2Bean in mentorsAlbumV2Adapter.data) {
                stringBuilder.append(albumV2Bean.url).append(",")
            }
            presenter.uploadAvatar(stringBuilder.toString())
        }
    }

    /**
     * Together with onUploadStart this brackets an upload with the loading dialog.
     */
    private fun onUploadSuccess() {
        hideLoadingDialog()
    }

    private fun onUploadStart() {
        showLoadingDialog(null)
    }

    private fun showEventError(event: Event<*>) {
        hideLoadingDialog()
        // The error event's body is assumed to be a String message; any other type would fail this
        // cast.
        val info = event.body as String
        showToast(info)
    }

    /**
     * The credential is kept for the null check in uploadAvatarFile and handed to the shared
     * uploader; this runs again after each credential refetch.
     */
    override fun showCredential(data: QCloudCredentialBean) {
        tencentBean = data
        upLoadImageUtils.init(context, tencentBean)
    }

    companion object {
        const val SELECT_TYPE_HEAD = 1
        const val SELECT_TYPE_ALBUM = 2
        const val EXTRA_USER_DATA = "extra_user_data"

        /**
         * The bean put in here is what the save branch reads back when no new header was uploaded.
         */
        fun start(activity: Activity, userInfo: UserInfoBean) {
            val intent = Intent(activity, EditUserInfoActivity::class.java)
            intent.putExtra(EXTRA_USER_DATA, userInfo)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
