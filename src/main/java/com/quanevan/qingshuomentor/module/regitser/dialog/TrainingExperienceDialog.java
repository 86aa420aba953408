/*
 * Runs a centered, full-width dialog for adding or editing one training experience: a start date,
 * an end date, a description and a photo. A TrainingBean passed in prefills the fields and
 * supplies the id that is sent on submit. Without one, a photo is required. Each click on a bound
 * view goes to onClicked. The date fields open a bottom date picker through showDatePicker, which
 * writes the chosen day back as yyyy-MM-dd text. The picture opens a source chooser whose result
 * lands in photoFile. The add button validates the fields and passes them to the
 * TrainingSubmitCallback.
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
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;
import com.quanevan.qingshuomentor.ui.dialog.SelectImageDialog;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import app.call.state.EmojiManager;
import app.core.callback.BaseDialog;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.media.picker.CameraPermissionSelector;
import app.media.picker.FileCallback;
import app.util.TimeUtils;

import timepicker.TimePickerDialog;

import java.io.File;
import java.text.SimpleDateFormat;

@SuppressLint("NonConstantResourceId")
public class TrainingExperienceDialog extends BaseDialog {
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.et_time_end)
    TextView etTimeEnd;
    @BindView(R.id.et_bg)
    TUIEditText etBg;
    @BindView(R.id.img_pic)
    ImageView imgPic;

    private Context context;
    private CameraPermissionSelector imagePicker;
    /**
     * Request codes handed to the picker to tell the gallery and camera results apart.
     */
    public static final int PICK_CAMERA = 1;
    public static final int PICK_GALLERY = 2;

    /**
     * Null until an image is picked. An edit without a new image submits null.
     */
    private File photoFile;
    /**
     * Null means a new entry. Non-null prefills the fields and supplies the id.
     */
    private TrainingBean training;
    private TrainingSubmitCallback submitCallback;
    private SelectImageDialog imageDialog;

    public TrainingExperienceDialog(TrainingBean training, Context context) {
        super(context);
        this.context = context;
        this.training = training;
    }

    /**
     * Stores the chosen file and previews it. Unlike the stored photo, it has no placeholder or
     * error image.
     */
    private FileCallback imageCallback = new FileCallback() {
        @Override
        public void onFileSelected(@NonNull File image) {
            photoFile = image;
            //加载图片
            ImageLoader.with(context)
                    .load(photoFile)
                    .into(imgPic);
        }
    };


    @Override
    public int layoutId() {
        return R.layout.dialog_training_experience;
    }

    @Override
    public void onContentViewSet() {
        // The Context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        imagePicker = CameraPermissionSelector.create((FragmentActivity) context);

        // Full width, content height, centered, with zero decor padding so the width reaches the
        // edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

        if (this.training != null) {
            // The stored start and end times must be numeric strings. Long.parseLong throws
            // NumberFormatException on anything else, and TimeUtils formats the resulting number
            // for display.
            etTime.setText(TimeUtils.formatDate(Long.parseLong(training.getStartTime())));
            etTimeEnd.setText(TimeUtils.formatDate(Long.parseLong(training.getEndTime())));
            etBg.setText(training.getContent());
            ImageLoader.with(context)
                    .load(training.getTrainingPhoto())
                    .placeholder(R.drawable.regist_image_placeholder)
                    .error(R.drawable.regist_image_placeholder)
                    .into(imgPic);
        }
    }

    @OnClick({R.id.et_time, R.id.et_time_end, R.id.add, R.id.img_dismiss, R.id.img_pic})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                String startTime = etTime.getText().toString().trim();
                String endTime = etTimeEnd.getText().toString().trim();
                String content = etBg.getText().toString().trim();
                // All three fields are checked after trimming, so text made only of spaces fails.
                if (startTime.equals("") || endTime.equals("") || content.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    return;
                } else if (EmojiManager.getInstance().containsEmoji(startTime) ||
                        EmojiManager.getInstance().containsEmoji(content)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }
                // A photo is required only when creating a new entry.
                if (training == null && photoFile == null) {
                    Toast.makeText(context, "请上传图片！", Toast.LENGTH_LONG).show();
                    return;
                }
                String id = "";
                if (this.training != null) {
                    id = training.getId();
                }
                // The dates go out as the text shown in the fields, not as timestamps.
                submitCallback.submit(id, startTime, endTime, content, photoFile);
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.img_pic:
                //点击后显示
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
            case R.id.et_time:
                // 1 and 2 tell showDatePicker which field to write; the current text seeds the
                // picker.
                showDatePicker(1, etTime.getText().toString());
                break;
            case R.id.et_time_end:
                showDatePicker(2, etTimeEnd.getText().toString());
                break;
        }
    }

    /**
     * Builds a day-only picker at the bottom of the screen, starting from the given text. The
     * selected timestamp is written to the start field when which is 1, and to the end field for
     * any other value.
     */
    private void showDatePicker(final int which, String time) {
        TimePickerDialog.TimeSelector timeTextView = new TimePickerDialog.TimeSelector(getContext(), time);
        timeTextView.setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setShowHour(false)
                .setShowMinute(false)
                .setCancelable(false)
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(long timestamp) {
                        // SimpleDateFormat.format treats the long as milliseconds since the epoch
                        // and formats it in the default time zone. A new instance is made for each
                        // selection.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        if (which == 1) {
                            etTime.setText(sdf.format(timestamp));
                        } else {
                            etTimeEnd.setText(sdf.format(timestamp));
                        }
                    }
                });
        timeTextView.build().show();
    }


    /**
     * Only a call made while no callback is stored takes effect, so the first non-null callback
     * stays.
     */
    public void setSubmitCallback(TrainingSubmitCallback submitCallback) {
        if (this.submitCallback == null) {
            this.submitCallback = submitCallback;
        }
    }

    public interface TrainingSubmitCallback {
        void submit(String id, String startTime, String endTime, String content, File photoFile);
    }


}
