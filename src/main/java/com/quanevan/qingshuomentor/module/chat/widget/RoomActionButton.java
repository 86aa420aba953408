/*
 * A compound icon-and-label button with nine modes whose callbacks name speaker on and off where
 * the other buttons use hands or hands-free. setMode stores the mode and sets the drawable and
 * label, and onClick reads that same field to pick the callback. Like the Pour button, it has no
 * debounce, so every tap on the image or the label is passed to the listener at once.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Package: com.quanevan.qingshuomentor.module.chat.widget
 * @Description: 视频通话页面中的按钮，可以复用, 参考 room_action_button_layout.xml
 */
public class RoomActionButton extends LinearLayout implements View.OnClickListener {

    public AppCompatImageView imageView;
    public AppCompatTextView textView;

    /**
     * Holds 0 until setMode runs. No case matches 0, so taps before then call nothing.
     */
    public int mode;

    public RoomActionButton(Context context) {
        this(context, null);
    }

    public RoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflated room_action_button_layout must supply function_image and function_text, because
     * both are given this view as their click listener right away.
     */
    public RoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        imageView = findViewById(R.id.function_image);
        textView = findViewById(R.id.function_text);
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    /**
     * The mode is stored first even when no case matches. An unmatched value leaves the icon and
     * label unchanged.
     */
    public void setMode(@RoomMode int mode) {
        this.mode = mode;
        switch (mode) {
            case RoomMode.HANG_UP:
                imageView.setImageResource(R.drawable.icon_consult_room_hangup);
                textView.setText("挂断");
                break;
            case RoomMode.ANSWER:
                imageView.setImageResource(R.drawable.icon_consult_room_answer);
                textView.setText("接听");
                break;
            // CANCEL uses the HANG_UP drawable, so only the label differs.
            case RoomMode.CANCEL:
                imageView.setImageResource(R.drawable.icon_consult_room_hangup);
                textView.setText("取消");
                break;
            case RoomMode.MIC_ON:
                imageView.setImageResource(R.drawable.icon_consult_room_mic_on);
                textView.setText("麦克风");
                break;
            // MIC_OFF shares its label with MIC_ON and differs only in the drawable. SPEAKER_ON
            // and SPEAKER_OFF below follow the same pattern.
            case RoomMode.MIC_OFF:
                imageView.setImageResource(R.drawable.icon_consult_room_mic_off);
                textView.setText("麦克风");
                break;
            case RoomMode.SPEAKER_ON: //免提
                imageView.setImageResource(R.drawable.icon_consult_room_speaker_on);
                textView.setText("免提");
                break;
            case RoomMode.SPEAKER_OFF: //免提
                imageView.setImageResource(R.drawable.icon_consult_room_speaker_off);
                textView.setText("免提");
                break;
            case RoomMode.SWITCH_CAMERA: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            // Shows the same icon and label as SWITCH_CAMERA. Only the callback chosen in onClick
            // differs.
            case RoomMode.SWITCH_CAMERA_ALT: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * Each tap calls the listener immediately. A double tap gives two callbacks.
     */
    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        } else {
            switch (mode) {
                case RoomMode.HANG_UP:
                    clickListener.onHangUpClick(this);
                    break;
                case RoomMode.ANSWER:
                    clickListener.onAnswerClick(this);
                    break;
                case RoomMode.CANCEL:
                    clickListener.onCancelClick(this);
                    break;
                case RoomMode.MIC_ON:
                    clickListener.onMicOnClick(this);
                    break;
                case RoomMode.MIC_OFF:
                    clickListener.onMicOffClick(this);
                    break;
                case RoomMode.SPEAKER_ON:
                    clickListener.onSpeakerOnClick(this);
                    break;
                case RoomMode.SPEAKER_OFF:
                    clickListener.onSpeakerOffClick(this);
                    break;
                case RoomMode.SWITCH_CAMERA:
                    clickListener.onSwitchCameraClick(this);
                    break;
                case RoomMode.SWITCH_CAMERA_ALT:
                    clickListener.onAltSwitchCameraClick(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Values 1 to 9 line up with AgoraRoomMode position for position, but not with PourMode.
     */
    @IntDef({RoomMode.HANG_UP, RoomMode.ANSWER, RoomMode.CANCEL, RoomMode.MIC_ON, RoomMode.MIC_OFF, RoomMode.SPEAKER_ON, RoomMode.SPEAKER_OFF, RoomMode.SWITCH_CAMERA, RoomMode.SWITCH_CAMERA_ALT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMode {
        /*按钮模式*/
        int HANG_UP = 1;
        int ANSWER = 2;
        int CANCEL = 3;
        int MIC_ON = 4;
        int MIC_OFF = 5;
        int SPEAKER_ON = 6;
        int SPEAKER_OFF = 7;
        int SWITCH_CAMERA = 8;
        int SWITCH_CAMERA_ALT = 9;
    }

    /**
     * Has one callback per mode, and each receives the button that fired.
     */
    public interface RoomActionClickListener {
        void onMicOnClick(RoomActionButton roomActionButton);

        void onMicOffClick(RoomActionButton roomActionButton);

        void onAnswerClick(RoomActionButton roomActionButton);

        void onHangUpClick(RoomActionButton roomActionButton);

        void onCancelClick(RoomActionButton roomActionButton);

        void onSpeakerOnClick(RoomActionButton roomActionButton);

        void onSpeakerOffClick(RoomActionButton roomActionButton);

        void onSwitchCameraClick(RoomActionButton roomActionButton);

        void onAltSwitchCameraClick(RoomActionButton roomActionButton);
    }

    public RoomActionClickListener clickListener;

    /**
     * Only one listener is kept. Passing null stops dispatch.
     */
    public void setOnActionButtonClickListener(RoomActionClickListener listener) {
        clickListener = listener;
    }
}
