/*
 * Shows a centered loading dialog whose image runs a frame animation, with an optional text
 * message. Taps outside the window do not dismiss it. The message comes from the two-argument
 * constructor and is applied once, when the content view is set.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;

@SuppressLint("NonConstantResourceId")
public class LoadingDialog extends BaseDialog{


    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.text)
    public TextView textView;

    /**
     * Null when the one-argument constructor is used, which leaves the text view as the layout
     * defines it.
     */
    public String message;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        // The cast assumes the layout gives the image an AnimationDrawable. Any other drawable
        // throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();

        // Only null skips this block. An empty string still makes the text view visible, with no
        // text.
        if(message != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        }
    }


}
