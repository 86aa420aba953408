/*
 * Shows a centered, full-width dialog to enter or edit a case record. The record holds one of
 * three case types chosen from selectable text views, a contact name, a phone number, an hours
 * text, and an image from the album or camera. A non-null CumulativeCasesBean prefills every field
 * and the image and supplies the id that is sent back. Otherwise the supervisor type is
 * preselected and the id is empty. Picked images arrive through imageCallback, which stores the
 * file in imageFile and loads it into imgPic. Tapping add validates the input and hands the type
 * code, the texts and imageFile to the OnAddListener without closing the dialog.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.call.state.EmojiManager;

import java.io.File;

/**
 * 累积案例
 */
@SuppressLint("NonConstantResourceId")
public class CumulativeCasesDialog extends BaseDialog {
    /**
     * These type codes are sent as the type string. Consultation is written as the literal 3 in
     * onClicked, and the prefill treats any other value as consultation.
     */
    public static final int TYPE_SUPERVISOR = 1;
    public static final int TYPE_EXPERIENCE = 2;

    @BindView(R.id.tv_supervisor)
    public TUITextView tvSupervisor;
    @BindView(R.id.tv_experience)
    public TUITextView tvExperience;
    @BindView(R.id.tv_consultation)
    public TUITextView tvConsultation;
    @BindView(R.id.et_contact_name)
    public TUIEditText etName;
    @BindView(R.id.et_contact_phone)
    public TUIEditText etPhone;
    @BindView(R.id.et_time)
    public TUIEditText etTime;
    @BindView(R.id.img_pic)
    public ImageView imgPic;

    /**
     * Must be set through setOnAddListener before add is tapped, because onClicked calls it
     * directly.
     */
    public OnAddListener listener;
    public Context context;
    public CumulativeCasesBean casesBean;
    /**
     * Created in onContentViewSet, so image picking works only after the content view is set.
     */
    public CameraPermissionSelector imageSelector;
    public SelectImageDialog imageDialog;
    /**
     * Null until an image is picked; when editing without a new pick, onAdd receives null.
     */
    public File imageFile;

    public FileCallback imageCallback = new FileCallback() {
        @Override
        public void onFileSelected(@NonNull File file) {
            imageFile = file;

            ImageLoader.with(context)
                    .load(imageFile)
                    .into(imgPic);
        }
    };

    public CumulativeCasesDialog(CumulativeCasesBean casesBean, Context context) {
        super(context);
        this.context = context;
        this.casesBean = casesBean;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_cumulative_cases;
    }

    @Override
    public void onContentViewSet() {
        // The context must be a FragmentActivity; any other Context throws ClassCastException
        // here.
        imageSelector = CameraPermissionSelector.create((FragmentActivity) context);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        if (casesBean != null) {
            // Example: type 1 selects supervisor, type 2 selects experience, and 3 or any other
            // value selects consultation.
            if (casesBean.getType() == TYPE_SUPERVISOR)
                tvSupervisor.setSelected(true);
            else if (casesBean.getType() == TYPE_EXPERIENCE)
                tvExperience.setSelected(true);
            else
                tvConsultation.setSelected(true);
            etName.setText(casesBean.getName());
            etPhone.setText(casesBean.getPhone());
            // The hours text goes into etTime and comes back as the service argument of onAdd.
            etTime.setText(casesBean.getHours());
            ImageLoader.with(getContext())
                    .load(casesBean.getFiles())
                    .placeholder(R.drawable.regist_image_placeholder)
                    .error(R.drawable.regist_image_placeholder)
                    .into(imgPic);
        } else {
            // New records start on supervisor, so a type is marked before any tap; each type case
            // in onClicked selects its own view and clears the other two.
            tvSupervisor.setSelected(true);
        }

    }

    @OnClick({R.id.tv_supervisor, R.id.tv_experience, R.id.tv_consultation, R.id.img_pic, R.id.add, R.id.img_dismiss})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_supervisor:
                tvSupervisor.setSelected(true);
                tvExperience.setSelected(false);
                tvConsultation.setSelected(false);
                break;
            case R.id.tv_experience:
                tvSupervisor.setSelected(false);
                tvExperience.setSelected(true);
                tvConsultation.setSelected(false);
                break;
            case R.id.tv_consultation:
                tvSupervisor.setSelected(false);
                tvExperience.setSelected(false);
                tvConsultation.setSelected(true);
                break;
            case R.id.img_pic:
                // Created once and reused; its title, visibility settings and listener are
                // reapplied on every tap.
                if (imageDialog == null)
                    imageDialog = new SelectImageDialog(context);

                // Title, repository and delete options are switched off, leaving the album and
                // camera choices, whose callbacks both deliver to imageCallback.
                imageDialog.setTitle(null);
                imageDialog.setRepositoryVisible(false);
                imageDialog.setDeleteVisible(false);
                imageDialog.setListener(new SelectImageDialog.OnImageSourceListener() {
                    @Override
                    public void onAlbumClick() {
                        imageSelector.pickImage(2, false, imageCallback);
                    }

                    @Override
                    public void onRepositoryClick() {

                    }

                    @Override
                    public void onCameraClick() {
                        imageSelector.takePhoto(1, false, imageCallback);
                    }

                    @Override
                    public void onDeleteClick() {

                    }
                });
                imageDialog.show();
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.add:
                String nameString = etName.getText().toString().trim();
                String phoneString = etPhone.getText().toString().trim();
                String timeString = etTime.getText().toString().trim();

                // Example: with experience selected, caseType is 2 and is sent as "2"; if neither
                // supervisor nor experience is selected, it becomes 3.
                int caseType;
                if (tvSupervisor.isSelected()) caseType = TYPE_SUPERVISOR;
                else if (tvExperience.isSelected()) caseType = TYPE_EXPERIENCE;
                else caseType = 3;


                // Only name and phone are required, so the hours text may be empty.
                if (nameString.equals("") || phoneString.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    break;
                }

                // The hours text is not checked for emoji.
                if (EmojiManager.getInstance().containsEmoji(nameString) || EmojiManager.getInstance().containsEmoji(phoneString)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }

                // An image is required only for new records; an edit may submit with imageFile
                // still null.
                if (casesBean == null) {
                    if (imageFile == null) {
                        Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                String casesId = "";
                if (casesBean != null)
                    casesId = casesBean.getId();

                listener.onAdd(casesId, String.valueOf(caseType), nameString, phoneString, timeString, imageFile);
                break;
        }
    }

    public void setOnAddListener(OnAddListener listener) {
        if (this.listener == null)
            this.listener = listener;
    }

    public interface OnAddListener {
        void onAdd(String cumulativeCasesId, String type, String contactName, String contactPhone, String service, File imageFile);
    }
}
