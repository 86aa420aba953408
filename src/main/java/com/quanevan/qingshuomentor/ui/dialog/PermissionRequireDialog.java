/*
 * Shows a centered permission prompt with a caller-supplied title and message and two fixed
 * buttons: a gray "Cancel" and a base-colored "Go to settings". The show listener holds the title
 * and message and writes them each time the dialog appears, while onContentViewSet sets up the
 * buttons. Either button dismisses the dialog first and then, if a listener was set, reports which
 * choice was made.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;

/**
 * Description：权限申请弹窗
 */
@SuppressLint("NonConstantResourceId")
public class PermissionRequireDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.btn_function_1)
    public TextView btnFunction1;
    @BindView(R.id.btn_function_2)
    public TextView btnFunction2;

    public OnPermissionActionListener listener;

    public PermissionRequireDialog(Context context, String title, String content) {
        super(context);
        // The text is written on show rather than here, so the bound TextViews only need to exist
        // by the time the dialog is displayed. A caller that sets its own show listener replaces
        // this one, and the title and message are then never written.
        setOnShowListener(dialog -> {
            tvTitle.setText(title);
            tvContent.setText(content);
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_permission_layout;
    }

    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        btnFunction1.setVisibility(View.VISIBLE);
        btnFunction2.setVisibility(View.VISIBLE);
        btnFunction1.setText("取消");
        btnFunction2.setText("去设置");
        btnFunction1.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_919191));
        btnFunction2.setTextColor(ContextCompat.getColor(getContext(), R.color.baseColorDark));
    }

    @OnClick({R.id.btn_function_1, R.id.btn_function_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_function_1:
                // Dismissing before the callback means the listener runs with the dialog already
                // closed; with a null listener the tap only closes it.
                dismiss();
                if (listener != null)
                    listener.onCancelClick();
                break;
            case R.id.btn_function_2:
                dismiss();
                if (listener != null)
                    listener.onSettingsClick();
                break;
        }
    }

    public void setListener(OnPermissionActionListener listener) {
        this.listener = listener;
    }

    public interface OnPermissionActionListener {
        void onCancelClick();

        void onSettingsClick();
    }
}
