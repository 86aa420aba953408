/*
 * Runs a centered, full-width dialog for adding or editing one qualification certificate: a name,
 * a type chosen from a list, a certificate number and a photo. When a QualificationBean is passed
 * in, onContentViewSet fills the fields from it, and its id is sent back on submit. Without one,
 * the submit makes a new entry and a photo is required. Clicks on the bound views all reach
 * onClicked, which either validates and hands the values to the QualificationSubmitCallback,
 * closes the dialog, opens the photo source chooser, or opens the type list. Choosing a photo
 * stores it in photoFile and shows it in imgPic.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import app.call.state.EmojiManager;
import app.core.callback.BaseDialog;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.register.dialog.TeacherSelectDialog;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class QualificationCertificationDialog extends BaseDialog {
    @BindView(R.id.et_name)
    TUIEditText etName;
    @BindView(R.id.et_type)
    TextView etType;
    @BindView(R.id.et_number)
    TUIEditText etNumber;
    @BindView(R.id.img_pic)
    ImageView imgPic;

    /**
     * Created in onContentViewSet, so the image source listeners only work after the content view
     * has been set.
     */
    private CameraPermissionSelector imagePicker;
    /**
     * Request codes handed to the picker for the camera and gallery paths. Both paths report back
     * through the same imageCallback.
     */
    public static final int PICK_CAMERA = 1;
    public static final int PICK_GALLERY = 2;

    /**
     * Stays null until the user picks an image. When an existing entry is edited without a new
     * image, null is what gets submitted.
     */
    private File photoFile;
    /**
     * Null means a new entry. Non-null supplies the initial field values and the id sent on
     * submit.
     */
    private QualificationBean qualification;
    private QualificationSubmitCallback submitCallback;
    private SelectImageDialog imageDialog;
    private Context context;

    public QualificationCertificationDialog(QualificationBean qualification, Context context) {
        super(context);
        this.context = context;
        this.qualification = qualification;
    }

    /**
     * Shared by the gallery and camera paths. It keeps the chosen file for submission and previews
     * it, using the placeholder both while loading and on error.
     */
    private FileCallback imageCallback = new FileCallback() {
        @Override
        public void onFileSelected(@NonNull File image) {
            photoFile = image;
            //加载图片
            ImageLoader.with(context)
                    .load(photoFile)
                    .placeholder(R.drawable.regist_image_placeholder)
                    .error(R.drawable.regist_image_placeholder)
                    .into(imgPic);
        }
    };


    @Override
    public int layoutId() {
        return R.layout.dialog_qualification_certification;
    }

    @Override
    public void onContentViewSet() {
        // The cast requires the dialog's Context to be a FragmentActivity; any other Context
        // throws ClassCastException here.
        imagePicker = CameraPermissionSelector.create((FragmentActivity) context);
        // Centers the window, gives it full width and content height, and zeroes the decor padding
        // so the width really reaches the screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        if (this.qualification != null) {
            etName.setText(qualification.getName());
            // Turns the stored numeric type into its label. Any code outside 0 to 4 leaves the
            // label's existing text unchanged. The reverse mapping happens on submit.
            switch (qualification.getType()) {
                case 0:
                    etType.setText("其他");
                    break;
                case 1:
                    etType.setText("国家二级心理咨询师");
                    break;
                case 2:
                    etType.setText("国家三级心理咨询师");
                    break;
                case 3:
                    etType.setText("精神科医师");
                    break;
                case 4:
                    etType.setText("心理治疗师");
                    break;
            }

            etNumber.setText(qualification.getNumber());
            ImageLoader.with(getContext())
                    .load(qualification.getPhoto())
                    .placeholder(R.drawable.regist_image_placeholder)
                    .error(R.drawable.regist_image_placeholder)
                    .into(imgPic);

        }
    }


    @OnClick({R.id.add, R.id.img_dismiss, R.id.img_pic, R.id.et_type})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Values are trimmed, so input made only of spaces counts as empty and fails the
                // check below.
                String name = etName.getText().toString().trim();
                String typeStr = etType.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (name.equals("") || number.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    return;
                } else if (EmojiManager.getInstance().containsEmoji(name) ||
                        EmojiManager.getInstance().containsEmoji(typeStr) ||
                        EmojiManager.getInstance().containsEmoji(number)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }
                // A photo is required only for a new entry. An edited entry may keep its stored
                // photo and submit a null file.
                if (qualification == null && photoFile == null) {
                    Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Turns the shown label back into its numeric code as a string; for example the
                // psychiatrist label becomes "3". Any text that matches no label, including an
                // empty one when no type was picked, is passed on unchanged.
                switch (typeStr){
                    case "国家二级心理咨询师":
                        typeStr = "1";
                        break;
                    case "国家三级心理咨询师":
                        typeStr = "2";
                        break;
                    case "精神科医师":
                        typeStr = "3";
                        break;
                    case "心理治疗师":
                        typeStr = "4";
                        break;
                    case "其他":
                        typeStr = "0";
                        break;
                }
                // An empty id marks a new entry for the callback, and a stored id marks an edit.
                String id = "";
                if (this.qualification != null) {
                    id = qualification.getId();
                }
                submitCallback.submit(id, name, typeStr, number, photoFile);
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.img_pic:
                // The chooser is created once and reused, but its listener is set again on each
                // click.
                if (imageDialog == null) {
                    imageDialog = new SelectImageDialog(context);
                }

                imageDialog.setTitle(null);
                imageDialog.setRepositoryVisible(false);
                imageDialog.setDeleteVisible(false);
                imageDialog.setListener(new SelectImageDialog.OnImageSourceListener() {
                    @Override
                    public void onAlbumClick() {
                        imagePicker.pickImage(PICK_GALLERY, false, imageCallback);
                    }

                    @Override
                    public void onCameraClick() {
                        imagePicker.takePhoto(PICK_CAMERA, false, imageCallback);
                    }

                    @Override
                    public void onRepositoryClick() {
                    }

                    @Override
                    public void onDeleteClick() {
                    }
                });
                imageDialog.show();
                break;
            case R.id.et_type:
                // The current label is passed to the list.
                TeacherSelectDialog dialog = new TeacherSelectDialog(2, getContext(), etType.getText().toString());
                dialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String item, int index) {
                        // Picking a type also fills the name field with that label, or clears it
                        // when the "other" label is picked, so the user types their own name.
                        etType.setText(item);
                        if (item.equals("其他")) {
                            etName.setText("");
                        } else {
                            etName.setText(item);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }


    /**
     * Only a call made while no callback is stored takes effect, so a later call cannot replace
     * the first non-null callback.
     */
    public void setSubmitCallback(QualificationSubmitCallback submitCallback) {
        if (this.submitCallback == null) {
            this.submitCallback = submitCallback;
        }
    }

    public interface QualificationSubmitCallback {
        void submit(String id, String name, String typeStr, String number, File photoFile);
    }


}
