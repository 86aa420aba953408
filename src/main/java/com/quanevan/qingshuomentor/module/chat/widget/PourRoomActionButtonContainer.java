/*
 * A horizontal row of three PourOutRoomActionButton children that mirrors the other button
 * container. It subscribes to every child, passes each callback on to one outer listener, and
 * applies one of seven presets that set visibility and modes. Presets five and six start the
 * microphone button as MIC_OFF and use HANDS on the right, rather than the other container's
 * MIC_ON and HANDS_FREE. The stored preset also drives hasAudioControls.
 */
package com.quanevan.qingshuomentor.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PourRoomActionButtonContainer extends LinearLayout implements PourOutRoomActionButton.PourActionClickListener{
    /**
     * Holds 0 until setRoomMode runs. No preset matches 0, so the children keep the layout's
     * visibility and have no mode.
     */
    public int roomMode;
    /**
     * Holds three slots filled in order from btn_action_1 to btn_action_3 in the constructor. The
     * slot index is the position the presets refer to.
     */
    public PourOutRoomActionButton[] buttons = new PourOutRoomActionButton[3];

    public PourRoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public PourRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Valid indexes are 0 to 2. For example, index 3 returns null rather than throwing.
     */
    public PourOutRoomActionButton getButton(int index){
        if (index < 0 || index > buttons.length - 1 ){
            return null;
        }
        return buttons[index];
    }

    /**
     * The loop calls a method on each slot, so the inflated layout must contain all three ids.
     */
    public PourRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pour_room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        buttons[0] = findViewById(R.id.btn_action_1);
        buttons[1] = findViewById(R.id.btn_action_2);
        buttons[2] = findViewById(R.id.btn_action_3);

        for (PourOutRoomActionButton button : buttons) {
            button.setOnActionButtonClickListener(this);
        }
    }

    /**
     * Each call resets the modes of the buttons it shows. For example, MODE_SIX sets button 0 back
     * to MIC_OFF whatever the caller toggled it to. Hidden buttons keep their old modes.
     */
    public void setRoomMode(@PourContainerMode int roomMode) {
        this.roomMode = roomMode;
        switch (roomMode) {
            case PourContainerMode.MODE_ONE: //只剩取消鍵
            // MODE_ONE and MODE_TWO give the same single CANCEL button. MODE_THREE and MODE_FOUR
            // likewise share the HANG_UP and ANSWER pair.
            case PourContainerMode.MODE_TWO:
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.GONE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(PourOutRoomActionButton.PourMode.CANCEL);
                break;
            case PourContainerMode.MODE_THREE: //顯示2個鍵
            case PourContainerMode.MODE_FOUR:
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(PourOutRoomActionButton.PourMode.HANG_UP);
                buttons[1].setMode(PourOutRoomActionButton.PourMode.ANSWER);
                break;
            // Left to right this gives MIC_OFF, HANG_UP and HANDS. MODE_SIX swaps only the right
            // button to SWITCH_CAMERA.
            case PourContainerMode.MODE_FIVE: //顯示3個鍵，挂断鍵在中間
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.VISIBLE);
                buttons[0].setMode(PourOutRoomActionButton.PourMode.MIC_OFF);
                buttons[1].setMode(PourOutRoomActionButton.PourMode.HANG_UP);
                buttons[2].setMode(PourOutRoomActionButton.PourMode.HANDS);
                break;
            case PourContainerMode.MODE_SIX: //顯示3個鍵，挂断鍵在中間
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.VISIBLE);
                buttons[0].setMode(PourOutRoomActionButton.PourMode.MIC_OFF);
                buttons[1].setMode(PourOutRoomActionButton.PourMode.HANG_UP);
                buttons[2].setMode(PourOutRoomActionButton.PourMode.SWITCH_CAMERA);
                break;
            // Shows a single HANG_UP button and hides the other two.
            case PourContainerMode.MODE_SEVEN: //顯示一個鍵
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.GONE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(PourOutRoomActionButton.PourMode.HANG_UP);
                break;
            default:
                break;
        }
    }

    /**
     * Each override below checks for a null outer listener and otherwise passes the same child on.
     * Their order in the file has no effect.
     */
    @Override
    public void onSwitchCameraClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onSwitchCameraClick(pourOutRoomActionButton);
        }

    }

    @Override
    public void onMicOnClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onMicOnClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onMicOffClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onMicOffClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onHandsOffClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHandsOffClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onAltSwitchCameraClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onAltSwitchCameraClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onHangUpClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHangUpClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onAnswerClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onAnswerClick(pourOutRoomActionButton);
        }
    }

    /**
     * Returns whatever was last stored, even an unmatched value, or 0 if setRoomMode was never
     * called.
     */
    public int getRoomMode() {
        return roomMode;
    }

    /**
     * True only for the stored numbers 5, 6 and 7.
     */
    public boolean hasAudioControls() {
        return roomMode == PourContainerMode.MODE_SIX ||
                roomMode == PourContainerMode.MODE_FIVE ||
                roomMode == PourContainerMode.MODE_SEVEN;
    }

    /**
     * Lint-only check because of SOURCE retention. Other ints compile if passed through a plain
     * int variable.
     */
    @IntDef({PourContainerMode.MODE_ONE, PourContainerMode.MODE_TWO, PourContainerMode.MODE_THREE, PourContainerMode.MODE_FOUR, PourContainerMode.MODE_FIVE, PourContainerMode.MODE_SIX, PourContainerMode.MODE_SEVEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PourContainerMode {
        /*按鈕容器模式*/
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
        int MODE_FIVE = 5;
        int MODE_SIX = 6;
        int MODE_SEVEN = 7;
    }

    @Override
    public void onHandsClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHandsClick(pourOutRoomActionButton);
        }
    }

    @Override
    public void onCancelClick(PourOutRoomActionButton pourOutRoomActionButton) {
        if (clickListener != null) {
            clickListener.onCancelClick(pourOutRoomActionButton);
        }
    }

    /**
     * The single outer receiver for all three children's clicks. While it is null, taps are
     * ignored.
     */
    public PourOutRoomActionButton.PourActionClickListener clickListener;

    public void setOnActionButtonClickListener(PourOutRoomActionButton.PourActionClickListener listener) {
        clickListener = listener;
    }

}
