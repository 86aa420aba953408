/*
 * A row of three action buttons, each shown or hidden by a room mode and given a numeric mode of
 * its own, with all their clicks passed on to one outside listener. The constructor inflates the
 * layout, finds the three buttons by id into actionButtons and registers itself as each button's
 * click listener. setRoomMode then shows, hides and configures the buttons. The nine click
 * callbacks forward to actionListener once setOnActionButtonClickListener has supplied one.
 * roomMode keeps the last value given to setRoomMode so that hasExtraButtons and getRoomMode can
 * report it.
 */
package com.quanevan.qingshuomentor.module.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RoomActionButtonContainer extends LinearLayout implements RoomActionButton.RoomActionClickListener {
    /**
     * Holds exactly three slots, indexes 0 to 2, filled in the constructor in layout order
     * btn_action_1, btn_action_2, btn_action_3. setRoomMode indexes them directly, so the layout
     * must provide all three ids.
     */
    public RoomActionButton[] actionButtons;
    /**
     * Receives the forwarded clicks. It stays null until set, and while it is null, clicks are
     * dropped.
     */
    public RoomActionButton.RoomActionClickListener actionListener;
    /**
     * Starts at 0 before any setRoomMode call, which matches none of the RoomMode constants, so
     * hasExtraButtons returns false until a mode is set.
     */
    public int roomMode;

    public RoomActionButtonContainer(Context context) {
        this(context, null);
    }

    public RoomActionButtonContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomActionButtonContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        actionButtons = new RoomActionButton[3];

        // Inflating with this container as root attaches the inflated views under it, which is why
        // findViewById below can reach the buttons.
        LayoutInflater.from(context).inflate(R.layout.room_action_button_container_layout, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        actionButtons[0] = (RoomActionButton) findViewById(R.id.btn_action_1);
        actionButtons[1] = (RoomActionButton) findViewById(R.id.btn_action_2);
        actionButtons[2] = (RoomActionButton) findViewById(R.id.btn_action_3);

        // Each button reports to this container rather than to the outside listener, so the
        // listener can be replaced later without touching the buttons. If any of the three ids is
        // missing, findViewById gives null and this loop throws NullPointerException.
        for (RoomActionButton button : actionButtons) {
            button.setOnActionButtonClickListener(this);
        }
    }

    /**
     * Does a bounds-checked lookup: indexes 0 to 2 return a button, and anything else, for example
     * -1 or 3, returns null instead of throwing.
     */
    public RoomActionButton getActionButton(int index) {
        if (index >= 0 && index <= actionButtons.length - 1) {
            return actionButtons[index];
        }
        return null;
    }

    /**
     * Depends only on the stored mode, not on which buttons are visible. For example, MODE_7
     * returns true even though setRoomMode leaves only button 0 showing.
     */
    public boolean hasExtraButtons() {
        return roomMode == RoomMode.MODE_6 || roomMode == RoomMode.MODE_5 || roomMode == RoomMode.MODE_7;
    }

    /**
     * Stores the mode first, then configures the buttons. MODE_1 and MODE_2 show only button 0,
     * with mode 3. MODE_3 and MODE_4 show buttons 0 and 1, with modes 1 and 2. MODE_5 and MODE_6
     * show all three, with 4, 1 and then 6 or 8. MODE_7 shows only button 0, with mode 1. A value
     * outside 1 to 7 is still stored but leaves visibility and button modes as they were.
     */
    public void setRoomMode(@RoomMode int roomMode) {
        this.roomMode = roomMode;
        switch (roomMode) {
            case RoomMode.MODE_1:
                actionButtons[0].setVisibility(VISIBLE);
                // Hidden buttons use GONE so they take no space in the horizontal row and the
                // visible ones close up; a hidden button keeps whatever mode it had before.
                actionButtons[1].setVisibility(GONE);
                actionButtons[2].setVisibility(GONE);

                actionButtons[0].setMode(3);
                break;
            case RoomMode.MODE_2:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(GONE);
                actionButtons[2].setVisibility(GONE);

                actionButtons[0].setMode(3);
                break;
            case RoomMode.MODE_3:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(VISIBLE);
                actionButtons[2].setVisibility(GONE);

                actionButtons[0].setMode(1);
                actionButtons[1].setMode(2);
                break;
            case RoomMode.MODE_4:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(VISIBLE);
                actionButtons[2].setVisibility(GONE);

                actionButtons[0].setMode(1);
                actionButtons[1].setMode(2);
                break;
            case RoomMode.MODE_5:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(VISIBLE);
                actionButtons[2].setVisibility(VISIBLE);

                actionButtons[0].setMode(4);
                actionButtons[1].setMode(1);
                actionButtons[2].setMode(6);
                break;
            case RoomMode.MODE_6:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(VISIBLE);
                actionButtons[2].setVisibility(VISIBLE);

                actionButtons[0].setMode(4);
                actionButtons[1].setMode(1);
                actionButtons[2].setMode(8);
                break;
            case RoomMode.MODE_7:
                actionButtons[0].setVisibility(VISIBLE);
                actionButtons[1].setVisibility(GONE);
                actionButtons[2].setVisibility(GONE);

                actionButtons[0].setMode(1);
                break;
        }

    }

    public int getRoomMode() {
        return roomMode;
    }

    /**
     * All nine callbacks follow one pattern: hand the clicked button straight to actionListener,
     * or do nothing when it is null. The receiver can tell which slot fired by comparing the view
     * with getActionButton.
     */
    @Override
    public void onCancelClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onCancelClick(view);
        }
    }

    @Override
    public void onAnswerClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onAnswerClick(view);
        }
    }

    @Override
    public void onHangUpClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onHangUpClick(view);
        }
    }

    @Override
    public void onMicOnClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onMicOnClick(view);
        }
    }

    @Override
    public void onMicOffClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onMicOffClick(view);
        }
    }

    @Override
    public void onSpeakerOnClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onSpeakerOnClick(view);
        }
    }

    @Override
    public void onSpeakerOffClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onSpeakerOffClick(view);
        }
    }

    @Override
    public void onSwitchCameraClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onSwitchCameraClick(view);
        }
    }

    @Override
    public void onAltSwitchCameraClick(RoomActionButton view) {
        if (actionListener != null) {
            actionListener.onAltSwitchCameraClick(view);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setOnActionButtonClickListener(RoomActionButton.RoomActionClickListener listener) {
        this.actionListener = listener;
    }

    /**
     * Marks int values such as setRoomMode's parameter as one of the constants below. With SOURCE
     * retention the annotation is dropped from the class file, so nothing checks the value at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomMode {
        int MODE_1 = 1;
        int MODE_2 = 2;
        int MODE_3 = 3;
        int MODE_4 = 4;
        int MODE_5 = 5;
        int MODE_6 = 6;
        int MODE_7 = 7;
    }
}
