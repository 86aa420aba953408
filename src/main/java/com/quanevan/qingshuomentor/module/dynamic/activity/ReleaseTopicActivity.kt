/*
 * Screen for composing a topic post from a title, body text, and either picked images or one
 * recorded voice clip, then publishing it through the presenter. On creation it asks the presenter
 * for two cloud credentials, type 1 for images and 2 for voice, and onCredentialLoaded feeds each
 * one into its uploader singleton. Picked images are uploaded one by one, and upload results come
 * back as tagged Events in onEventReceived, which appends each finished image to the grid adapter.
 * complete() validates input and either publishes at once or first uploads the voice clip,
 * publishing only when the voice upload event returns. Photo picking is refused while a voice clip
 * is held.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import app.analytics.Event
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean
import app.dynamic.contract.ReleaseDynamicContact
import app.dynamic.presenter.ReleaseDynamicPresenter
import app.dynamic.strategy.UploadImageAdapter
import com.quanevan.qingshuomentor.module.dynamic.veiw.DynamicInputContainer
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.cloud.upload.ImageUploader
import app.cloud.upload.RadioUploader
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog
import app.util.AudioPlayer
import app.util.EmptyUtils
import app.util.FileUtils
import app.util.StatusBarUtils
import app.util.LogUtils
import app.media.picker.ImageSelector
import app.media.picker.FileListCallback
import kotlinx.android.synthetic.main.activity_release_topic.*
import java.io.File

/**
 * The suppression covers the "n/1000" counter and similar text built by concatenation.
 */
@SuppressLint("SetTextI18n")
class ReleaseTopicActivity : MVPActivity<ReleaseDynamicPresenter>(), ReleaseDynamicContact.View2,
    DynamicInputContainer.OnDynamicInputListener, UploadImageAdapter.OnAddClickListener {


    companion object {
        /**
         * Request code handed to ImageSelector.pickImages; the picked files are delivered through
         * callback, not matched in onActivityResult here.
         */
        const val REQUEST_CODE_IMAGE = 0xE9//选择照片
        /**
         * Key under which start() stores the TopicBean and onContentViewSet reads it back.
         */
        const val EXTRA_TOPIC_DATA = "extra_topic_data"

        fun start(activity: Activity, topicBean: TopicBean) {
            val intent = Intent(activity, ReleaseTopicActivity::class.java)
            intent.putExtra(EXTRA_TOPIC_DATA, topicBean)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    /**
     * Built on the first delete request and reused afterwards.
     */
    private var dialog: CommonDialog? = null
    /**
     * voiceFile and voiceSecond are set together by onVoiceRecorded and cleared together by the
     * delete dialog; complete() uploads voice only when both are set.
     */
    private var voiceFile: File? = null
    private var voiceSecond: Int = 0

    /**
     * Comes from the launch intent or from the TopicSearchActivity result; publishing sends its
     * id, or -1 when there is none.
     */
    private var topicBean: TopicBean? = null
    private var imageSelector: ImageSelector? = null

    //图片
    private var tencentBeanImage: QCloudCredentialBean? = null
    /**
     * A null image credential makes uploadImages drop the picked files and request a new sign.
     */
    private var tencentBeanVoice: QCloudCredentialBean? = null

    /**
     * Singletons that can only upload after onCredentialLoaded has called init with a credential.
     */
    private var upLoadImageUtils: ImageUploader? = null
    private var upLoadVoiceUtils: RadioUploader? = null
    /**
     * fileList limits how many more images may be picked, and listPath is what publishDynamic
     * receives as the image list.
     */
    private var adapter: UploadImageAdapter? = null

    override fun layoutId() = R.layout.activity_release_topic

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        imageSelector = ImageSelector.create(this)
        // The input container is given the EditText so its emoji and delete actions edit the same
        // text.
        input_container.etContent = et_content
        input_container.setOnDynamicInputContainerListener(this)
        input_container.setKeyBoardObservable(root_layout.keyBoardObservable)


        upLoadImageUtils = ImageUploader.getInstance()
        upLoadVoiceUtils = RadioUploader.getInstance()
        recycler_content.setHasFixedSize(true)
        recycler_content.layoutManager = GridLayoutManager(this, 3)
        adapter = UploadImageAdapter()
        adapter!!.setListener(this)
        recycler_content.adapter = adapter
        // The topic extra is optional; without it topicBean stays null and the label keeps its
        // layout text until a topic is chosen.
        if (intent.getParcelableExtra<TopicBean>(EXTRA_TOPIC_DATA) != null) {
            topicBean = intent.getParcelableExtra(EXTRA_TOPIC_DATA)
            tv_label.text = topicBean!!.topic
        }
        et_content!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The complete button looks active only while the body is non-empty; the counter
                // shows the length out of 1000 but no limit is enforced here.
                btn_complete.isSelected = !et_content!!.text.toString().isNullOrEmpty()
                tv_content_count.text = et_content!!.text.toString().length.toString() + "/1000"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Deleting just after a "]" removes the whole bracketed token. For "ab[cry]x" with the
        // cursor at 7, lastMsg is "ab[cry", newMessage is "x", the last "[" is at 2, so the text
        // becomes "abx" with the cursor at 2.
        et_content.setOnKeyListener { v, keyCode, event ->
            LogUtils.errorTag("setOnKeyListener", event.action)

            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val message = et_content.text.toString()
                val index = et_content.selectionStart
                /**
                 * 软键盘文本为空时
                 */
                if (message.isNullOrEmpty()) {
                    // Returning false lets the EditText do its normal delete. At cursor 0 the
                    // check below uses offset -1, which startsWith rejects, so no substring is
                    // attempted.
                    return@setOnKeyListener false
                }
                /**
                 * 判断光标前一个字符是否是]
                 */
                if (message.startsWith("]", index - 1) && event.action == KeyEvent.ACTION_DOWN) {

                    /**
                     * 获取光标处 ] 之前的内容
                     */
                    val lastMsg =
                        message.substring(0, index - 1)//汪汪[大哭 大哭]
                    val newMessage =
                        message.substring(index, message.length)
                    /**
                     * 获取[最后出现的位置
                     */
                    val splitPosition = lastMsg.lastIndexOf("[")
                    // With no unclosed "[" before the cursor, cutMsg is all of lastMsg and only the
                    // "]" is dropped.
                    val cutMsg = lastMsg.substring(0, if (splitPosition <= lastMsg.lastIndexOf("]")) lastMsg.length else splitPosition)//汪汪
                    val afterMsg = cutMsg + newMessage

                    LogUtils.errorTag("删除后的消息--->", afterMsg)
                    et_content.setText(afterMsg)
                    et_content.setSelection(cutMsg.length)
                    // Consuming the event stops the EditText from also removing one more
                    // character.
                    return@setOnKeyListener true
                }
            }
            false
        }
        // Argument 1 pairs with the image credential and 2 with the voice credential, as in
        // onCredentialLoaded and the refresh handlers.
        presenter.getTencentSign(1)
        presenter.getTencentSign(2)
    }

    /**
     * Every handler runs inside runOnUiThread, so its view changes happen on the main thread
     * whatever thread delivered the event. Invalid-key tags only fetch a fresh credential of the
     * matching type.
     */
    override fun onEventReceived(event: Event<*>) {
        when (event.tag) {
            //图片文件
            "up_load_img" -> {
                runOnUiThread { showProgressDialog() }
            }

            "up_load_img_success" -> runOnUiThread { hideProgressAndRetryImage() }
            // 上传语音
            "up_load_voice" -> {
                runOnUiThread { showVoiceUploadProgress() }
            }
            "up_load_voice_dismiss" -> {
                runOnUiThread { hideProgress() }
            }

            "event_dynamic_upload_img" -> runOnUiThread {
                onImageUploaded(event)
            }
            "reply_upload_voice_back" -> runOnUiThread {
                onVoiceUploaded(event)
            }

            "up_load_invalid_access_key_id_voice" -> runOnUiThread { refreshVoiceCredential() }
            "up_load_invalid_access_key_id" -> runOnUiThread { refreshImageCredential() }
            "event_register_upload_error" -> runOnUiThread {
                showUploadError(event)
            }
        }
    }

    /**
     * Type 1 stores the image credential; any other value is treated as voice. When an uploader
     * field is null, the singleton is fetched again before init.
     */
    override fun onCredentialLoaded(data: QCloudCredentialBean, type: Int) {
        if (type == 1) {
            tencentBeanImage = data
            when {
                upLoadImageUtils != null -> upLoadImageUtils!!.init(context, tencentBeanImage!!)
                else -> {
                    upLoadImageUtils = ImageUploader.getInstance()
                    upLoadImageUtils!!.init(context, tencentBeanImage!!)
                }
            }
        } else {
            tencentBeanVoice = data
            when {
                upLoadVoiceUtils != null -> upLoadVoiceUtils!!.init(context, tencentBeanVoice!!)
                else -> {
                    upLoadVoiceUtils = RadioUploader.getInstance()
                    upLoadVoiceUtils!!.init(context, tencentBeanVoice!!)
                }
            }
        }
    }

    /**
     * Shows the player for the new clip and binds the delete button to confirm removal of this
     * recording.
     */
    override fun onVoiceRecorded(file: File, second: Int) {
        voiceSecond = second
        voiceFile = file
        sound_dynamic_play_container.visibility = View.VISIBLE
        sound_dynamic_play_view.setDetachStopPlay(true)
        sound_dynamic_play_view.setAudio(file.absolutePath, second)
        iv_delete_sound_file.setOnClickListener {
            showDeleteVoiceDialog(file, it)
        }
    }

    /**
     * maxCount is the number of free slots: with three images already in the adapter, the picker
     * may return MAX_COUNT - 3 more. A full grid opens no picker.
     */
    override fun onChoosePhoto() {
        if (voiceFile != null) {
            showToast("语音和图片只能二选一噢~")
            return
        }
        val maxCount = UploadImageAdapter.MAX_COUNT - adapter!!.fileList.size
        if (maxCount == 0) {
            return
        }
        imageSelector!!.pickImages(REQUEST_CODE_IMAGE, maxCount, callback)
    }

    override fun onAddClick() {
        onChoosePhoto()
    }

    /**
     * 上传图片
     * @param fileList files
     */
    private fun uploadImages(fileList: List<File>) {
        // The picked files are not kept, so after the credential arrives the user has to pick
        // again, as the toast asks.
        if (tencentBeanImage == null) {
            runOnUiThread { showSignError() }
            return
        }
        for (file in fileList) {
            // Each file gets its own upload with argument 102; every result arrives separately as
            // an "event_dynamic_upload_img" event.
            upLoadImageUtils!!.upload(file.absolutePath, 102)
        }
    }

    private fun showSignError() {
        showToast("获取照片签名异常，请重新选择照片")
        presenter.getTencentSign(1)
    }

    /**
     * Receives the files chosen in the picker and starts their upload.
     */
    private val callback = FileListCallback { uploadImages(it) }

    private fun hideProgress() {
        hideLoadingDialog()
    }

    /**
     * Only hides the loading dialog.
     */
    private fun hideProgressAndRetryImage() {
        hideLoadingDialog()
    }

    private fun refreshVoiceCredential() {
        presenter.getTencentSign(2)
    }

    private fun showVoiceUploadProgress() {
        showLoadingDialog(null)
    }

    private fun showProgressDialog() {
        showLoadingDialog(null)
    }

    private fun refreshImageCredential() {
        presenter.getTencentSign(1)
    }

    /**
     * Only request 10000 from the topic search is handled; a cancelled search keeps the current
     * topic.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                topicBean = data!!.getParcelableExtra("EXTRA_TOPIC_INFO")
                tv_label.text = topicBean!!.topic
            }
            return
        }

    }

    /**
     * Called by the input container's delete button. It removes a whole bracketed token as the key
     * listener does; otherwise it sends a synthetic DEL press and release so the EditText deletes
     * normally.
     */
    override fun onDelete() {
        val temp = et_content!!.text.toString()
        val index = et_content!!.selectionStart//这里的下标是指输入框的所有内容的下标
        LogUtils.errorTag("onDelEmoji1", "onDelEmoji1")

        // index > 0 keeps substring(index - 1, index) inside the text.
        if (temp != "" && index > 0) {//如果有内容
            val lastMsg = temp.substring(index - 1, index)

            if ("]" == lastMsg) {//是emoji
                val beforeMsg =
                    temp.substring(0, index - 1)
                //获取选择框后还有几个字符
                val afterMsg = temp.substring(index, temp.length)

                val splitPosition = beforeMsg.lastIndexOf("[")
                // If the last "[" is before a later "]", only the stray "]" goes: for "x[a]y]"
                // with the cursor at the end, beforeMsg is "x[a]y", "[" is at 1 and "]" at 3, so
                // cutMsg stays "x[a]y".
                val cutMsg = beforeMsg.substring(0, if (splitPosition <= beforeMsg.lastIndexOf("]")) beforeMsg.length else splitPosition)
                //当前编辑框中的消息
                val editMessage = cutMsg + afterMsg

                LogUtils.errorTag("删除后的消息--->", editMessage)
                et_content.setText(editMessage)
                et_content.setSelection(cutMsg.length)
                return
            }
        }

        // The press and release mimic one real key stroke on the EditText.
        val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
        et_content.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
    }

    /**
     * ButterKnife binds these four view ids to this handler.
     */
    @OnClick(R.id.btn_complete, R.id.btn_back, R.id.tv_label, R.id.sound_dynamic_play_view)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.sound_dynamic_play_view -> {//语音
                sound_dynamic_play_view.togglePlay()
            }
            R.id.btn_complete -> {
                complete()
            }
            R.id.btn_back -> {
                finish()
            }
            R.id.tv_label -> {
                // 10000 is the request code that onActivityResult checks for the chosen topic.
                TopicSearchActivity.startForResult(this, 10000)
            }
        }
    }

    /**
     * Checks run in order: a title of at least 5 characters, then some content (text, voice or
     * images). The 28-character upper bound in the message is not checked here.
     */
    private fun complete() {
        when {
            et_title.length() < 5 -> {
                showToast("请输入动态标题，且不少于5个字(5~28字)")
                return
            }
            // Images count as content only through listPath, so files still uploading do not
            // satisfy this check.
            et_content.length() == 0 && voiceFile == null && adapter!!.listPath.isEmpty() -> {
                showToast("请编辑动态发布内容")
                return
            }
            else -> {
                showLoadingDialog("")
                // With a voice clip, publishing waits for the "reply_upload_voice_back" event;
                // without one it publishes now with duration 0 and an empty voice path.
                if (voiceSecond != 0 && voiceFile != null) {
                    upLoadVoiceUtils!!.upload(voiceFile!!.absolutePath, 101)
                } else {
                    presenter.publishDynamic(
                        if (topicBean?.id != null) topicBean!!.id else -1, et_title.text.toString()
                            .trim(), et_content!!.text.toString().trim(),
                        input_container.isChecked(), adapter!!.listPath, 0, ""
                    )
                }
            }
        }
    }

    private fun showUploadError(event: Event<*>) {
        hideLoadingDialog()
        showToast(event.body as String)
    }

    /**
     * srcPath is the local file shown in the grid and path is the uploaded location kept as its
     * tag. Nothing is added once the activity is finishing.
     */
    private fun onImageUploaded(event: Event<*>) {
        hideLoadingDialog()
        val body = event.body as UpLoadImageBean
        if (!this@ReleaseTopicActivity.isFinishing) {
            val files = listOf(File(body.srcPath))
            val tags = listOf(body.path)
            adapter!!.addFilesWithTags(files, tags)
            input_container.setImgFile(files)
        }
    }

    /**
     * The upload's loading dialog is replaced by a new one that covers publishing, which sends the
     * recorded duration and the uploaded voice path.
     */
    private fun onVoiceUploaded(event: Event<*>) {
        hideLoadingDialog()
        val body = event.body as UpLoadImageBean
        if (!this@ReleaseTopicActivity.isFinishing) {
            showLoadingDialog("")
            presenter.publishDynamic(
                if (topicBean?.id != null) topicBean!!.id else -1, et_title.text.toString()
                    .trim(), et_content!!.text.toString().trim(),
                input_container.isChecked(), adapter!!.listPath, voiceSecond, body.path
            )
        }
    }

    /**
     * The cached listener reads the voiceFile field rather than the file argument, so reusing the
     * dialog still deletes the current recording. Playback stops only if the player is on this
     * file, then the file is deleted and both voice fields and the container's voice are cleared.
     */
    private fun showDeleteVoiceDialog(file: File, v: View?) {
        if (dialog == null) dialog = CommonDialog.Builder(this)
            .setTitle("确认删除吗？")
            .setContent("确认将删除录制的音频文件")
            .setConfirmText("确认")
            .setCancelText("取消")
            .setListener(object : CommonDialog.ButtonClickListener {
                override fun onConfirm() {
                    sound_dynamic_play_container.visibility = View.GONE
                    if (!EmptyUtils.isEmptyCharSequence(
                            AudioPlayer.getInstance().currentPath
                        )) {
                        if (AudioPlayer.getInstance().currentPath == voiceFile?.absolutePath) {
                            AudioPlayer.getInstance().stopPlayback()
                        }
                    }
                    voiceFile?.let { FileUtils.deleteRecursively(it) }
                    voiceFile = null
                    voiceSecond = 0
                    input_container.clearVoiceFile()
                }

                override fun onCancel() {

                }
            })
            .build()
        dialog!!.show()
    }

}
