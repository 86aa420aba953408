/*
 * A compound button that inflates an icon and a label, shows one of nine action modes, and turns a
 * tap on either child into one typed callback. setMode stores the mode and swaps the icon and
 * label. onClick reads the same field to pick the listener method, so the callback follows the
 * mode last set. A repeat tap in the same mode within one second of the last accepted tap is
 * dropped, but a tap after a mode change goes through at once. Until a mode and a listener are
 * set, taps dispatch nothing.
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

import app.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Package: com.quanevan.qingshuomentor.module.chat.widget
 * @Description: 视频通话页面中的按钮，可以复用, 参考 agora_room_action_button_layout.xml
 */
public class AgoraRoomActionButton extends LinearLayout implements View.OnClickListener {
    /**
     * Debounce window in milliseconds. With taps at 0, 800 and 1200 ms in one mode, the 800 ms tap
     * is dropped and lastClickTime stays at 0, so the 1200 ms tap passes (1200 - 0 = 1200, not
     * under 1000).
     */
    public final static long CLICK_INTERVAL = 1000L; //点击间隔(毫秒)
    /**
     * Time of the last accepted tap. It starts at 0, so the first tap's current time is far past
     * the window and the tap passes.
     */
    public long lastClickTime = 0;
    /**
     * Mode that was current at the last accepted tap. If the mode changes between taps, for
     * example MIC_ON to MIC_OFF, the next tap skips the time check entirely.
     */
    public int lastClickMode;

    /**
     * Both child views forward their clicks to this object, so a tap on the icon and a tap on the
     * label have the same effect.
     */
    public AppCompatImageView imageView;
    public AppCompatTextView textView;
    /**
     * Holds one of the AgoraRoomMode values. It is 0 until setMode runs, and no case matches 0, so
     * clicks before then call no listener method.
     */
    public int mode;

    public AgoraRoomActionButton(Context context) {
        this(context, null);
    }

    public AgoraRoomActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflate with this view as root attaches the layout's children directly to this LinearLayout
     * before they are looked up. The layout must contain function_image and function_text, because
     * both are dereferenced right away. Click handling is set on the two children, not on this
     * view.
     */
    public AgoraRoomActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.agora_room_action_button_layout, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        imageView = findViewById(R.id.function_image);
        textView = findViewById(R.id.function_text);
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    /**
     * The mode is stored before the visuals change, so later taps dispatch by it. A value outside
     * the constants is still stored but changes neither the icon nor the label.
     */
    public void setMode(@AgoraRoomMode int mode) {
        this.mode = mode;
        switch (mode) {
            case AgoraRoomMode.HANG_UP:
                imageView.setImageResource(R.drawable.agora_call_hangup);
                // This second call replaces the image set on the line above, so the icon shown for
                // HANG_UP is icon_consult_room_hangup.
                imageView.setImageResource(R.drawable.icon_consult_room_hangup);
                textView.setText("挂断");
                break;
            case AgoraRoomMode.ANSWER:
                imageView.setImageResource(R.drawable.ic_icon_answer);
                textView.setText("接听");
                break;
            case AgoraRoomMode.CANCEL:
                imageView.setImageResource(R.drawable.ic_icon_hang_up);
                textView.setText("取消");
                break;
            case AgoraRoomMode.MIC_ON:
                imageView.setImageResource(R.drawable.agora_call_microphone);
                textView.setText("静音");
                break;
            // MIC_OFF uses the same label as MIC_ON, so only the icon tells the two apart. The
            // same holds for HANDS_FREE and HANDS below.
            case AgoraRoomMode.MIC_OFF:
                imageView.setImageResource(R.drawable.agora_call_microphone_off);
                textView.setText("静音");
                break;
            case AgoraRoomMode.HANDS_FREE: //免提
                imageView.setImageResource(R.drawable.agora_call_sound_hands_free);
                textView.setText("免提");
                break;
            case AgoraRoomMode.HANDS: //免提
                imageView.setImageResource(R.drawable.agora_call_sound_hands);
                textView.setText("免提");
                break;
            case AgoraRoomMode.SWITCH_CAMERA: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            // This mode sets the same icon and label as SWITCH_CAMERA. The two differ only in
            // which callback onClick calls.
            case AgoraRoomMode.SWITCH_CAMERA_ALT: //切换摄像头
                imageView.setImageResource(R.drawable.icon_consult_room_switch_camera);
                textView.setText("切换摄像头");
                break;
            default:
                break;
        }
    }

    /**
     * The time and mode are recorded before the listener check. A tap made while no listener is
     * set still starts a debounce window.
     */
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (mode == lastClickMode && currentTime - lastClickTime < CLICK_INTERVAL) {
            return;
        }
        lastClickTime = currentTime;
        lastClickMode = mode;
        // Logged only for taps that pass the debounce.
        LogUtils.debugTag("mode", mode);
        if (clickListener == null) {
            return;
        } else {
            switch (mode) {
                case AgoraRoomMode.HANG_UP:
                    clickListener.onHangUpClick(this);
                    break;
                case AgoraRoomMode.ANSWER:
                    clickListener.onAnswerClick(this);
                    break;
                case AgoraRoomMode.CANCEL:
                    clickListener.onCancelClick(this);
                    break;
                case AgoraRoomMode.MIC_ON:
                    clickListener.onMicOnClick(this);
                    break;
                case AgoraRoomMode.MIC_OFF:
                    clickListener.onMicOffClick(this);
                    break;
                case AgoraRoomMode.HANDS_FREE:
                    clickListener.onHandsFreeClick(this);
                    break;
                case AgoraRoomMode.HANDS:
                    clickListener.onHandsClick(this);
                    break;
                case AgoraRoomMode.SWITCH_CAMERA:
                    clickListener.onSwitchCameraClick(this);
                    break;
                case AgoraRoomMode.SWITCH_CAMERA_ALT:
                    clickListener.onAltSwitchCameraClick(this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * SOURCE retention means only lint checks these values. At run time any int is accepted and
     * falls to the default branches.
     */
    @IntDef({AgoraRoomMode.HANG_UP, AgoraRoomMode.ANSWER, AgoraRoomMode.CANCEL, AgoraRoomMode.MIC_ON, AgoraRoomMode.MIC_OFF, AgoraRoomMode.HANDS_FREE, AgoraRoomMode.HANDS, AgoraRoomMode.SWITCH_CAMERA, AgoraRoomMode.SWITCH_CAMERA_ALT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AgoraRoomMode {
        /*按钮模式*/
        int HANG_UP = 1;
        int ANSWER = 2;
        int CANCEL = 3;
        int MIC_ON = 4;
        int MIC_OFF = 5;
        int HANDS_FREE = 6;
        int HANDS = 7;
        int SWITCH_CAMERA = 8;
        int SWITCH_CAMERA_ALT = 9;
    }

    /**
     * Has one method per mode. Each receives the button, so one listener shared by several buttons
     * can tell which one fired and read its mode or views.
     */
    public interface AgoraActionClickListener {
        void onMicOnClick(AgoraRoomActionButton agoraRoomActionButton);

        void onMicOffClick(AgoraRoomActionButton agoraRoomActionButton);

        void onAnswerClick(AgoraRoomActionButton agoraRoomActionButton);

        void onHangUpClick(AgoraRoomActionButton agoraRoomActionButton);

        void onCancelClick(AgoraRoomActionButton agoraRoomActionButton);

        void onHandsFreeClick(AgoraRoomActionButton agoraRoomActionButton);

        void onHandsClick(AgoraRoomActionButton agoraRoomActionButton);

        void onSwitchCameraClick(AgoraRoomActionButton agoraRoomActionButton);

        void onAltSwitchCameraClick(AgoraRoomActionButton agoraRoomActionButton);
    }

    public AgoraActionClickListener clickListener;

    /**
     * Keeps a single listener and replaces any earlier one. Passing null stops dispatch.
     */
    public void setOnActionButtonClickListener(AgoraActionClickListener listener) {
        clickListener = listener;
    }
}
