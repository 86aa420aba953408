/*
 * Shows a centered, full-width dialog for entering or editing a publication: its type, release
 * date, name and link. A non-null PublishBean prefills the fields in onContentViewSet and supplies
 * the id that is returned on submit. With null, the id is an empty string. The type text comes
 * from a TeacherSelectDialog and the date from a bottom TimePickerDialog, and each writes its
 * choice back into a text view. Tapping add validates the fields, maps the type text to "1" or
 * "2", and passes the strings to the OnAddListener while leaving the dialog open.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import timepicker.TimePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.dialog.BaseSelectDialog;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import app.core.callback.BaseDialog;
import app.register.dialog.TeacherSelectDialog;
import app.call.state.EmojiManager;
import app.util.TimeUtils;

/**
 * 添加出版物对话框
 */
@SuppressLint("NonConstantResourceId")
public class AddPublicationDialog extends BaseDialog {
    @BindView(R.id.et_type)
    public TextView etType;
    @BindView(R.id.et_time)
    public TextView etTime;
    @BindView(R.id.et_name)
    public TUIEditText etName;
    @BindView(R.id.et_link)
    public TUIEditText etLink;

    /**
     * Set through setOnAddListener, and it must be non-null before add is tapped because onClicked
     * calls it directly.
     */
    public OnAddListener listener;
    public Context context;
    /**
     * Null for a new publication; when set, it is read only for the prefill and for its id.
     */
    public PublishBean publishBean;


    public AddPublicationDialog(PublishBean publishBean, Context context) {
        super(context);
        this.context = context;
        this.publishBean = publishBean;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_publication;
    }

    @Override
    public void onContentViewSet() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor view padding removes the inset of the window background, so the
        // MATCH_PARENT width reaches the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

        if (publishBean != null) {
            // Type 1 shows "书籍"; any other value, not only 2, shows "论文".
            etType.setText(publishBean.getType() == 1 ? "书籍" : "论文");
            // releaseTime must be a numeric string; Long.parseLong throws NumberFormatException
            // otherwise, including on null or empty text.
            etTime.setText(TimeUtils.formatDate(Long.parseLong(publishBean.getReleaseTime())));
            etName.setText(publishBean.getPublicationName());
            etLink.setText(publishBean.getPublicationUrl());
        }
    }

    @OnClick({R.id.et_type, R.id.et_time, R.id.add, R.id.img_dismiss})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.et_type:
                TeacherSelectDialog typeDialog = new TeacherSelectDialog(4, getContext(), etType.getText().toString());
                typeDialog.setItemSelectListener(new BaseSelectDialog.ItemSelectListener<String>() {
                    @Override
                    public void onItemSelected(String s, int position) {
                        // The chosen label replaces the text as it is; at submit, only the exact
                        // text "书籍" becomes type 1.
                        etType.setText(s);
                    }
                });
                typeDialog.show();
                break;
            case R.id.img_dismiss:
                dismiss();
                break;
            case R.id.et_time:
                // The current date text is handed to the picker as its starting value; it stays
                // empty until a date has been prefilled or picked.
                showDatePicker(1, etTime.getText().toString());
                break;
            case R.id.add:
                String typeString = etType.getText().toString().trim();
                String timeString = etTime.getText().toString().trim();
                String nameString = etName.getText().toString().trim();
                String linkString = etLink.getText().toString().trim();
                // All four fields are required after trimming, so text made only of spaces counts
                // as empty.
                if (typeString.equals("") || timeString.equals("") || nameString.equals("") || linkString.equals("")) {
                    Toast.makeText(context, "请完善资料！", Toast.LENGTH_LONG).show();
                    break;
                }

                // The date is not checked for emoji; its text is only ever set by
                // TimeUtils.formatDate.
                if (EmojiManager.getInstance().containsEmoji(typeString) || EmojiManager.getInstance().containsEmoji(nameString) || EmojiManager.getInstance().containsEmoji(linkString)) {
                    Toast.makeText(context, "资料不能包含emoji", Toast.LENGTH_LONG).show();
                    return;
                }

                String publishId = "";
                if (publishBean != null)
                    publishId = publishBean.getId();

                // Example: "书籍" gives 1, while "论文" or any other label gives 2, and the value is
                // sent as the string "1" or "2".
                int typeInt = 2;
                if (typeString.equals("书籍"))
                    typeInt = 1;

                // time is the formatted display text, not the numeric form that was parsed from
                // releaseTime during prefill.
                listener.onAdd(publishId, typeInt + "", timeString, nameString, linkString);
                break;
        }
    }

    /**
     * Only the first non-null listener is kept; once one is set, later calls are ignored.
     */
    public void setOnAddListener(OnAddListener listener) {
        if (this.listener == null)
            this.listener = listener;
    }

    private void showDatePicker(int type, String time) {
        // 底部弹出的日期选择器，选定后写入发布时间
        TimePickerDialog.TimeSelector pickerPopWin = new TimePickerDialog.TimeSelector(getContext(), time);
        pickerPopWin.setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setShowHour(false)
                .setShowMinute(false)
                .setCancelable(false)
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelected(long timestamp) {
                        // Uses the same TimeUtils.formatDate as the prefill, so the field holds
                        // one format, and the next showDatePicker call receives that text as its
                        // start value.
                        etTime.setText(TimeUtils.formatDate(timestamp));
                    }
                })
                .build()
                .show();

    }

    public interface OnAddListener {
        void onAdd(String publishId, String type, String time, String name, String link);
    }
}
