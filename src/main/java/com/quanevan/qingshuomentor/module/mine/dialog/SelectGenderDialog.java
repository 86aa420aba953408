/*
 * Shows a full-width dialog anchored to the bottom of the screen with man, women and cancel
 * buttons and reports the choice as a boolean. onContentViewSet sizes and places the window after
 * the layout from layoutId is set. Each button click reaches onViewClicked. It dismisses the
 * dialog before notifying the optional listener, and cancel only dismisses.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;

public class SelectGenderDialog extends BaseDialog {

    /**
     * Optional; null means choices close the dialog without being reported.
     */
    public OnGenderSelectListener listener;

    public void setListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    public SelectGenderDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_select_gender;
    }

    @Override
    public void onContentViewSet() {
        // The window width is set to the screen width so the sheet spans the full screen width.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
    }

    @OnClick({R.id.btn_man, R.id.btn_women, R.id.btn_cancel})
    public void onViewClicked(View view){
        switch (view.getId()){
            // Cancel gives no callback, so a caller cannot tell cancel from a dismiss by other
            // means.
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_man:
                dismiss();
                // True means man and false means women, for example btn_women gives
                // onSelected(false).
                if (listener != null) listener.onSelected(true);
                break;
            case R.id.btn_women:
                dismiss();
                if (listener != null) listener.onSelected(false);
                break;
        }
    }

    public interface OnGenderSelectListener{
        void onSelected(boolean isMale);
    }
}
