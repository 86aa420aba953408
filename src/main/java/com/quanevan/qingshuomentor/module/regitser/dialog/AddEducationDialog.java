/*
 * Edits one education entry (school, major, degree level and a certificate photo) and reports it
 * through OnEducationSubmitListener. When built with an EducationBean, onContentViewSet fills the
 * fields and loads the bean's image; when built with null, the dialog starts empty and requires a
 * new photo. The degree label chosen in TeacherSelectDialog is turned into a code string "0" to
 * "5" on submit, the reverse of the mapping used for prefilling. Photos come from
 * CameraPermissionSelector, which is created in onContentViewSet, and arrive through
 * imageCallback, which stores the file and previews it.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import androidx.annotation.NonNull;

import app.core.callback.BaseDialog;
import app.call.state.EmojiManager;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.register.dialog.TeacherSelectDialog;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class AddEducationDialog extends BaseDialog {
    /**
     * Passed to the picker for album selection, while OPTION_TWO goes with camera capture; both
     * share imageCallback.
     */
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;

    @BindView(R.id.et_School)
    public TUIEditText etSchool;
    @BindView(R.id.et_major)
    public TUIEditText etMajor;
    @BindView(R.id.et_education)
    public TextView etEducation;
    @BindView(R.id.img_pic)
    public ImageView imgPic;

    public OnEducationSubmitListener listener;
    public Context context;
    /**
     * The existing entry being edited, or null for a new one. A null value makes a photo mandatory
     * and skips prefilling.
     */
    public EducationBean education;
    public CameraPermissionSelector picker;

    /**
     * The newly chosen photo; it stays null until the user picks one, and in edit mode it may
     * still be null at submit.
     */
    public File picFile;
    //图片选择
    public SelectImageDialog imageDialog;
    //选择图片回调
    public FileCallback imageCallback = new FileCallback() {
        @Override
        public void onFileSelected(@NonNull File file) {
            picFile = file;
            //展示图片
            ImageLoader.with(context)
                    .load(picFile)
                    .into(imgPic);
        }
    };

    /**
     * The context is stored because it is later cast to FragmentActivity in onContentViewSet and
     * used for toasts and image loading.
     */
    public AddEducationDialog(EducationBean education, Context context) {
        super(context);
        this.context = context;
        this.education = education;
    }

    @OnClick({R.id.img_dismiss, R.id.et_education, R.id.img_pic, R.id.add})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.add:
                String school = etSchool.getText().toString().trim();
                String major = etMajor.getText().toString().trim();
                String education = etEducation.getText().toString().trim();

                // All three text values are required; the degree field is filled only through the
                // selection dialog.
                if (school.equals("") || major.equals("") || education.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    return;
                }

                // Only the three text values are checked for emoji; the photo is not part of this
                // check.
                if (EmojiManager.getInstance().containsEmoji(school) || EmojiManager.getInstance().containsEmoji(major) || EmojiManager.getInstance().containsEmoji(education)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }


                // this.education is the bean field, because the local String named education hides
                // it here. A photo is required only when adding a new entry; an edit may keep the
                // existing image.
                if (this.education == null && picFile == null) {
                    Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
                    return;
                }

                // Maps the displayed label to a level from 0 to 5. A label outside these six
                // leaves intEdu at -1, and the next switch then keeps the text unchanged.
                int intEdu = -1;
                switch (education) {
                    case "高中及以下":
                        intEdu = 0;
                        break;
                    case "大专":
                        intEdu = 1;
                        break;
                    case "本科":
                        intEdu = 2;
                        break;
                    case "研究生在读":
                        intEdu = 3;
                        break;
                    case "硕士":
                        intEdu = 4;
                        break;
                    case "博士":
                        intEdu = 5;
                        break;

                }
                // Turns the level back into its digit string, so the listener receives, for
                // example, "2" for "本科".
                switch (intEdu) {
                    case 0:
                        education = "0";
                        break;
                    case 1:
                        education = "1";
                        break;
                    case 2:
                        education = "2";
                        break;
                    case 3:
                        education = "3";
                        break;
                    case 4:
                        education = "4";
                        break;
                    case 5:
                        education = "5";
                        break;
                }

                // The dialog stays open after a successful submit, and the listener must already
                // be set. picFile may be null when editing.
                listener.onSubmit(school, major, education, picFile);
                break;
            case R.id.et_education:

                // Opens the selection list with the current label so the choice can be changed;
                // the selected item text is written straight into etEducation.
                TeacherSelectDialog teacherSelectDialog = new TeacherSelectDialog(3, getContext(), etEducation.getText().toString());
                teacherSelectDialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        etEducation.setText(item);
                    }
                });

                teacherSelectDialog.show();


                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.img_pic:
                // The image-source dialog is created once and reused, but its title, visibility
                // options and listener are reset on every tap.
                if (imageDialog == null) {
                    imageDialog = new SelectImageDialog(context);
                }
                imageDialog.setTitle(null);
                imageDialog.setRepositoryVisible(false);
                imageDialog.setDeleteVisible(false);

                imageDialog.setListener(new SelectImageDialog.OnImageSourceListener() {
                    @Override
                    public void onCameraClick() {
                        // picker is assigned in onContentViewSet, so this path depends on the
                        // content view having been set first.
                        picker.takePhoto(OPTION_TWO, false, imageCallback);
                    }

                    @Override
                    public void onAlbumClick() {
                        picker.pickImage(OPTION_ONE, false, imageCallback);
                    }

                    @Override
                    public void onDeleteClick() {

                    }

                    @Override
                    public void onRepositoryClick() {

                    }
                });
                imageDialog.show();
                break;
        }
    }


    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setListener(OnEducationSubmitListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnEducationSubmitListener{

        void onSubmit( String school, String major, String education,File picFile);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_education;
    }

    /**
     * Creates the photo picker by casting the stored context, so the dialog must be built with a
     * FragmentActivity context or the cast throws. It then sizes the window and, in edit mode,
     * prefills the fields.
     */
    @Override
    public void onContentViewSet() {

        //实例化图片选择工具
        picker = CameraPermissionSelector.create((FragmentActivity) context);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); //消除边距
        getWindow().setAttributes(p);

        // Prefill mirrors the submit mapping: a level from 0 to 5 becomes its label, and any other
        // value leaves the degree field empty.
        if (education != null) {
            etSchool.setText(education.getGraduateInstitutions());
            etMajor.setText(education.getMajor());

            switch (education.getEducation()) {
                case 0:
                    etEducation.setText("高中及以下");
                    break;
                case 1:
                    etEducation.setText("大专");
                    break;
                case 2:
                    etEducation.setText("本科");
                    break;
                case 3:
                    etEducation.setText("研究生在读");
                    break;
                case 4:
                    etEducation.setText("硕士");
                    break;
                case 5:
                    etEducation.setText("博士");
                    break;
            }
            // Loads the stored image URL or path, showing the placeholder while it loads and also
            // if loading fails. picFile stays null until a new photo is chosen.
            ImageLoader.with(context)
                    .load(education.getEducationImg())
                    .placeholder(R.drawable.regist_image_placeholder)
                    .error(R.drawable.regist_image_placeholder)
                    .into(imgPic);
        }


    }
}
