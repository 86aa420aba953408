package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;

/**
 * Shows the sample of a suitable profile photo for step one; the cancel icon closes it.
 */
@SuppressLint("NonConstantResourceId")
public class HeaderModelDialog extends BaseDialog {

    public HeaderModelDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_header_model;
    }

    @OnClick(R.id.img_cancel)
    public void onClick() {
        dismiss();
    }
}
