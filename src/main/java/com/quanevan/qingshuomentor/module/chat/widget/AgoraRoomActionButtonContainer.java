/*
 * A horizontal row of three AgoraRoomActionButton children, each looked up from the inflated
 * layout. The container registers itself as every child's listener and passes each callback on
 * unchanged to its own outer listener, with the child as argument. setRoomMode chooses a preset
 * that sets which children are visible and which mode each shows. hasAudioControls and getRoomMode
 * answer from the stored preset number.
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

/**
 * @Package: com.quanevan.qingshuomentor.module.chat.widget
 * @Description: 视频通话页面中的按钮容器，可以复用, 参考 agora_room_action_button_container_layout.xml
 */
public class AgoraRoomActionButtonContainer extends LinearLayout implements AgoraRoomActionButton.AgoraActionClickListener {
    /**
     * Holds 0 until setRoomMode runs. No preset matches 0, so until then the children keep the
     * visibility given by the layout and have no mode.
     */
    public int roomMode;
    /**
     * The array has a fixed length of three and is filled in the constructor from btn_action_1 to
     * btn_action_3. The index equals the left-to-right position used by the presets.
     */
    public AgoraRoomActionButton[] buttons = new AgoraRoomActionButton[3];

    public AgoraRoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public AgoraRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns null for any index outside 0 to 2. For example, getButton(3) and getButton(-1) both
     * return null, while getButton(1) returns the middle child.
     */
    public AgoraRoomActionButton getButton(int index){
        if (index < 0 || index > buttons.length - 1 ){
            return null;
        }
        return buttons[index];
    }

    /**
     * The loop dereferences each element, so the layout must define all three button ids.
     */
    public AgoraRoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.agora_room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        buttons[0] = findViewById(R.id.btn_action_1);
        buttons[1] = findViewById(R.id.btn_action_2);
        buttons[2] = findViewById(R.id.btn_action_3);

        for (AgoraRoomActionButton button : buttons) {
            // Each child sends its clicks here, and the callbacks below pass them on. The child's
            // own debounce runs first.
            button.setOnActionButtonClickListener(this);
        }
    }

    /**
     * The preset number is stored even when it matches no case. Only buttons that become visible
     * get a new mode, while hidden ones keep their old mode but, being GONE, take no taps. Calling
     * this again resets the children's modes. For example, MODE_FIVE sets button 0 back to MIC_ON
     * even if the caller had switched it to MIC_OFF.
     */
    public void setRoomMode(@AgoraContainerMode int roomMode) {
        this.roomMode = roomMode;
        switch (roomMode) {
            case AgoraContainerMode.MODE_ONE: //只剩取消鍵
            // MODE_ONE and MODE_TWO fall through to the same one-button CANCEL layout. MODE_THREE
            // and MODE_FOUR below also share a layout.
            case AgoraContainerMode.MODE_TWO:
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.GONE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(AgoraRoomActionButton.AgoraRoomMode.CANCEL);
                break;
            case AgoraContainerMode.MODE_THREE: //顯示2個鍵
            case AgoraContainerMode.MODE_FOUR:
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(AgoraRoomActionButton.AgoraRoomMode.HANG_UP);
                buttons[1].setMode(AgoraRoomActionButton.AgoraRoomMode.ANSWER);
                break;
            // Left to right this gives MIC_ON, HANG_UP and HANDS_FREE. MODE_SIX differs only in
            // putting SWITCH_CAMERA on the right.
            case AgoraContainerMode.MODE_FIVE: //顯示3個鍵，挂断鍵在中間
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.VISIBLE);
                buttons[0].setMode(AgoraRoomActionButton.AgoraRoomMode.MIC_ON);
                buttons[1].setMode(AgoraRoomActionButton.AgoraRoomMode.HANG_UP);
                buttons[2].setMode(AgoraRoomActionButton.AgoraRoomMode.HANDS_FREE);
                break;
            case AgoraContainerMode.MODE_SIX: //顯示3個鍵，挂断鍵在中間
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.VISIBLE);
                buttons[2].setVisibility(View.VISIBLE);
                buttons[0].setMode(AgoraRoomActionButton.AgoraRoomMode.MIC_ON);
                buttons[1].setMode(AgoraRoomActionButton.AgoraRoomMode.HANG_UP);
                buttons[2].setMode(AgoraRoomActionButton.AgoraRoomMode.SWITCH_CAMERA);
                break;
            case AgoraContainerMode.MODE_SEVEN: //顯示一個鍵
                buttons[0].setVisibility(View.VISIBLE);
                buttons[1].setVisibility(View.GONE);
                buttons[2].setVisibility(View.GONE);
                buttons[0].setMode(AgoraRoomActionButton.AgoraRoomMode.HANG_UP);
                break;
            default:
                break;
        }
    }

    /**
     * Every forwarding method has the same null check. With no outer listener set, the tap is
     * dropped without notice.
     */
    @Override
    public void onMicOnClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onMicOnClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onMicOffClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onMicOffClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onAnswerClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onAnswerClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onHangUpClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHangUpClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onCancelClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onCancelClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onHandsFreeClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHandsFreeClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onHandsClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onHandsClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onSwitchCameraClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onSwitchCameraClick(agoraRoomActionButton);
        }
    }

    @Override
    public void onAltSwitchCameraClick(AgoraRoomActionButton agoraRoomActionButton) {
        if (clickListener != null) {
            clickListener.onAltSwitchCameraClick(agoraRoomActionButton);
        }
    }

    /**
     * Returns the last value passed to setRoomMode, including values that match no preset, or 0 if
     * it was never called.
     */
    public int getRoomMode() {
        return roomMode;
    }

    /**
     * True only for the stored numbers 5, 6 and 7, and false otherwise, including the unset 0.
     */
    public boolean hasAudioControls() {
        return roomMode == AgoraContainerMode.MODE_SIX ||
                roomMode == AgoraContainerMode.MODE_FIVE ||
                roomMode == AgoraContainerMode.MODE_SEVEN;
    }

    /**
     * SOURCE retention, so the preset range is checked by lint only and not at run time.
     */
    @IntDef({AgoraContainerMode.MODE_ONE, AgoraContainerMode.MODE_TWO, AgoraContainerMode.MODE_THREE, AgoraContainerMode.MODE_FOUR, AgoraContainerMode.MODE_FIVE, AgoraContainerMode.MODE_SIX, AgoraContainerMode.MODE_SEVEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgoraContainerMode {
        /*按鈕容器模式*/
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
        int MODE_FIVE = 5;
        int MODE_SIX = 6;
        int MODE_SEVEN = 7;
    }

    /**
     * The outer listener, which receives every callback from the three children.
     */
    public AgoraRoomActionButton.AgoraActionClickListener clickListener;

    public void setOnActionButtonClickListener(AgoraRoomActionButton.AgoraActionClickListener listener) {
        clickListener = listener;
    }

}
