/*
 * A centred dialog with a title, a subtitle and one text field for entering a new name, configured
 * through its nested Builder. The Builder setters collect the texts and an ActionListener, and
 * build() hands the Builder to the constructor, which copies each value. onContentViewSet later
 * writes those values into the bound views. Button clicks reach onClicked, which forwards either
 * the trimmed input or a cancel to the listener.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.util.AnimationUtils2;

/**
 * 그룹 추가 다이얼로그
 */
@SuppressLint("NonConstantResourceId")
public class AddGroupDialog extends BaseDialog {


    /**
     * Entry point for the fluent setup, e.g.
     * builder(ctx).setTitle(t).setHint(h).setListener(l).build().show().
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /**
     * AddGroupDialog_ViewBinding fills these view fields and fails if an id is missing from the
     * layout.
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.et_new_name)
    public TUIEditText etNewName;
    @BindView(R.id.btn_cancel)
    public TUITextView btnCancel;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;


    public CharSequence title;
    public CharSequence subTitle;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public CharSequence hint;

    public ActionListener listener;

    /**
     * Values are copied once, so changing the Builder after build() has no effect on this dialog.
     * Unset texts stay null and show as empty in the views.
     */
    public AddGroupDialog(Builder builder) {
        super(Builder.getContext(builder));
        this.title = Builder.getTitle(builder);
        this.subTitle = Builder.getSubTitle(builder);
        this.cancelText = Builder.getCancelText(builder);
        this.confirmText = Builder.getConfirmText(builder);
        this.hint = Builder.getHint(builder);

        setListener(Builder.getListener(builder));
    }


    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        etNewName.setHint(hint);
        btnCancel.setText(cancelText);
        btnConfirm.setText(confirmText);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClicked(View view) {
        // Neither button dismisses the dialog here; closing it is left to the listener. With no
        // listener set, both clicks do nothing.
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    // Leading and trailing spaces are trimmed, so "  Team  " arrives as "Team" and
                    // input made only of spaces arrives as an empty string.
                    listener.onConfirm(etNewName.getText().toString().trim());
                }
                break;
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        // The entrance animation runs on the decor view after super.show(), once the window is
        // showing.
        super.show();
        AnimationUtils2.playEntranceAnimation(getWindow().getDecorView());
    }

    /**
     * 리스너 설정
     *
     * @param listener
     */
    public void setListener(ActionListener listener) {
        // Replaces any earlier listener; passing null makes both buttons do nothing.
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_add_group;
    }

    /**
     * builder 모드
     */

    public static final class Builder {
        /**
         * The Builder fields mirror the dialog's own, and the static getters let the dialog
         * constructor read them.
         */
        public Context context;

        public CharSequence title;
        public CharSequence subTitle;
        public CharSequence cancelText;
        public CharSequence confirmText;
        public CharSequence hint;

        public ActionListener listener;

        public Builder(Context val) {
            context = val;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getSubTitle(Builder builder) {
            return builder.subTitle;
        }

        public static CharSequence getCancelText(Builder builder) {
            return builder.cancelText;
        }

        public static CharSequence getConfirmText(Builder builder) {
            return builder.confirmText;
        }

        public static CharSequence getHint(Builder builder) {
            return builder.hint;
        }

        public static ActionListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setCancelText(CharSequence val) {
            cancelText = val;
            return this;
        }

        public Builder setConfirmText(CharSequence val) {
            confirmText = val;
            return this;
        }

        public Builder setHint(CharSequence val) {
            hint = val;
            return this;
        }

        /**
         * Despite its name, this value becomes the dialog's subtitle.
         */
        public Builder setContent(CharSequence val) {
            subTitle = val;
            return this;
        }

        public Builder setTitle(CharSequence val) {
            title = val;
            return this;
        }

        public Builder setListener(ActionListener val) {
            listener = val;
            return this;
        }

        public AddGroupDialog build() {
            return new AddGroupDialog(this);
        }
    }

    public interface ActionListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 确定
         */
        void onConfirm(String newName);
    }
}
