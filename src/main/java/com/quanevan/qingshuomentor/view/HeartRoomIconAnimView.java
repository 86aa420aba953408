/*
 * Every constructor stores the context and calls the empty setupAttributes hook. It then inflates
 * view_heart_room_anim_icon into this layout and starts the frame animation that is set as the
 * background of iv_anim. The cast needs that background to be an AnimationDrawable or null.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanevan.qingshuomentor.R;

public class HeartRoomIconAnimView extends LinearLayout {

    public View animView;
    public Context context;

    public HeartRoomIconAnimView(Context context) {
        super(context);
        this.context = context;
        setupAttributes(context, null);
        startAnimation();
    }

    public HeartRoomIconAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupAttributes(context, attrs);
        startAnimation();
    }

    public HeartRoomIconAnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupAttributes(context, attrs);
        startAnimation();
    }

    @RequiresApi(api = 21)
    public HeartRoomIconAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setupAttributes(context, attrs);
        startAnimation();
    }


    /**
     * Hook with no body; it runs before the layout is inflated.
     */
    public void setupAttributes(Context context, AttributeSet attributeSet) {
    }

    private void startAnimation() {
        // With attachToRoot set to true, inflate returns this layout itself, and findViewById then
        // searches the inflated children.
        animView = LayoutInflater.from(context).inflate(R.layout.view_heart_room_anim_icon, this, true);
        ImageView mIvAnim = animView.findViewById(R.id.iv_anim);
        AnimationDrawable rocketAnimation = (AnimationDrawable) mIvAnim.getBackground();
        if (rocketAnimation != null) {
            rocketAnimation.start();
        }
    }
}
