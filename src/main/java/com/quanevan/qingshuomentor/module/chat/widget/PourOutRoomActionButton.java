/*
 * A compound icon-and-label button that works like the other action buttons but has no debounce,
 * so every tap on either child calls the listener at once. setMode stores one of nine PourMode
 * values and sets the matching drawable and label, and onClick chooses the callback from that
 * stored value. PourMode numbers its constants in a different order from the other mode sets, so
 * the raw ints cannot be swapped between them.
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

public class PourOutRoomActionButton extends LinearLayout implements View.OnClickListener {
    public AppCompatImageView imageView;
    public AppCompatTextView textView;
    /**
     * Holds 0 until setMode runs. No case matches 0, so taps before then do nothing.
     */
    public int mode;

    public PourOutRoomActionButton(Context context) {
        this(context, null);
    }

    public PourOutRoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates pour_room_action_button_layout into this view, then fetches function_image and
     * function_text, which must exist because both get click listeners right away.
     */
    public PourOutRoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pour_room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        imageView = findViewById(R.id.function_image);
        textView = findViewById(R.id.function_text);
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    /**
     * The mode is stored even if it matches no case, in which case the view keeps its previous
     * icon and label.
     */
    public void setMode(@PourMode int mode) {
        this.mode = mode;
        switch (mode) {
            case PourMode.HANG_UP:
                imageView.setImageResource(R.drawable.chat_pour_refund);
                textView.setText("挂断");
                break;
            case PourMode.ANSWER:
                imageView.setImageResource(R.drawable.chat_pour_answer);
                textView.setText("接听");
                break;
            case PourMode.CANCEL:
                // CANCEL shares the HANG_UP drawable, so only the label tells the two apart.
                imageView.setImageResource(R.drawable.chat_pour_refund);
                textView.setText("取消");
                break;
            // MIC_OFF and MIC_ON share one label and differ only in the drawable. HANDS_OFF and
            // HANDS below follow the same pattern.
            case PourMode.MIC_OFF:
                imageView.setImageResource(R.drawable.pour_call_microphone_off);
                textView.setText("静音");
                break;
            case PourMode.MIC_ON:
                imageView.setImageResource(R.drawable.pour_call_microphone);
                textView.setText("静音");
                break;
            case PourMode.HANDS_OFF: //免提
                imageView.setImageResource(R.drawable.pour_call_sound_hands_off);
                textView.setText("免提");
                break;
            case PourMode.HANDS: //免提
                imageView.setImageResource(R.drawable.pour_call_sound_hands);
                textView.setText("免提");
                break;
            case PourMode.SWITCH_CAMERA: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            case PourMode.SWITCH_CAMERA_ALT: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * With no debounce, two quick taps give two callbacks. Nothing happens while the listener is
     * null or the mode matches no case.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            switch (mode) {
                case PourMode.HANG_UP:
                    clickListener.onHangUpClick(this);
                    break;
                case PourMode.ANSWER:
                    clickListener.onAnswerClick(this);
                    break;
                case PourMode.CANCEL:
                    clickListener.onCancelClick(this);
                    break;
                case PourMode.MIC_OFF:
                    clickListener.onMicOffClick(this);
                    break;
                case PourMode.MIC_ON:
                    clickListener.onMicOnClick(this);
                    break;
                case PourMode.HANDS_OFF:
                    clickListener.onHandsOffClick(this);
                    break;
                case PourMode.HANDS:
                    clickListener.onHandsClick(this);
                    break;
                case PourMode.SWITCH_CAMERA:
                    clickListener.onSwitchCameraClick(this);
                    break;
                case PourMode.SWITCH_CAMERA_ALT:
                    clickListener.onAltSwitchCameraClick(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Constant numbers differ from AgoraRoomMode. For example, 4 means MIC_OFF here but MIC_ON
     * there, and 6 means HANDS here but HANDS_FREE there. Always pass the named constant, not a
     * number copied from the other set.
     */
    @IntDef({PourMode.HANG_UP, PourMode.ANSWER, PourMode.CANCEL, PourMode.MIC_OFF, PourMode.MIC_ON, PourMode.HANDS_OFF, PourMode.HANDS, PourMode.SWITCH_CAMERA, PourMode.SWITCH_CAMERA_ALT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PourMode {
        /*按钮模式*/
        int HANG_UP = 1;
        int ANSWER = 2;
        int CANCEL = 3;
        int MIC_OFF = 4;
        int MIC_ON = 5;
        int HANDS = 6;
        int HANDS_OFF = 7;
        int SWITCH_CAMERA = 8;
        int SWITCH_CAMERA_ALT = 9;
    }

    /**
     * Has one method per mode, and each receives the button that fired.
     */
    public interface PourActionClickListener {
        void onMicOnClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onMicOffClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onAnswerClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onHangUpClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onCancelClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onHandsOffClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onHandsClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onSwitchCameraClick(PourOutRoomActionButton pourOutRoomActionButton);

        void onAltSwitchCameraClick(PourOutRoomActionButton pourOutRoomActionButton);
    }

    public PourActionClickListener clickListener;

    /**
     * Keeps only the latest listener. Passing null turns off every callback.
     */
    public void setOnActionButtonClickListener(PourActionClickListener listener) {
        clickListener = listener;
    }
}
