/*
 * A centred dialog with play and cancel buttons: play closes it and then notifies an optional
 * PlayConfirmListener, while cancel only closes it.
 */
package com.quanevan.qingshuomentor.module.course.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.DensityUtils;
import app.util.ScreenUtils;

@SuppressLint("NonConstantResourceId")
public class NoWIFIPlayDialog extends BaseDialog {
    public PlayConfirmListener listener;

    public NoWIFIPlayDialog(Context mContext){
        super(mContext);
    }
    public void setListener(PlayConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_no_wifi_play;
    }

    /**
     * The width is the screen width minus a 30 dp margin on each side. On a 1080 px screen at
     * density 3 that gives 1080 − 2 × 90 = 900 px.
     */
    @Override
    public void onContentViewSet() {
        //设置dialog宽度
        getWindow().getAttributes().width =
                ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(30.0F) * 2;
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.btn_play, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                // Dismisses before calling back, so the listener runs with the dialog already
                // closed; with a null listener nothing else happens.
                dismiss();
                if (listener != null){
                    listener.onPlayConfirmed();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
    @Override
    public void show() {
        super.show();
    }

    public interface PlayConfirmListener{
        void onPlayConfirmed();
    }

}
