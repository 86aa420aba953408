/*
 * Shows a dialog with three choices that report a day count to a registered listener. Tapping
 * tv_1, tv_2 or tv_3 reaches onClick through the click binding, and onClick maps the chosen view
 * to 7, 15 or 30 before it calls listener.onDaySelected. The layout comes from layoutId. The
 * listener is optional, and without one a tap does nothing.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import app.core.callback.BaseDialog;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

@SuppressLint("NonConstantResourceId")
public class RocketTimeCheckDialog extends BaseDialog {
    /**
     * Receives the chosen number of days, which is 7, 15 or 30.
     */
    public interface DaySelectListener {
        void onDaySelected(int day);
    }

    public DaySelectListener listener;

    public RocketTimeCheckDialog(Context context) {
        super(context);
    }

    /**
     * Only the first non-null listener sticks: later calls are ignored while one is set, so a
     * caller cannot replace it. For example, setListener(a) followed by setListener(b) keeps a.
     */
    public void setListener(DaySelectListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void onContentViewSet() {

    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onClick(View v) {
        // For example, a tap on tv_2 reaches the second case and passes 15. Ids outside the three
        // cases fall through the switch without any effect.
        switch (v.getId()) {
            case R.id.tv_1:
                if (listener != null) {
                    listener.onDaySelected(7);
                }
                break;
            case R.id.tv_2:
                if (listener != null) {
                    listener.onDaySelected(15);
                }
                break;
            case R.id.tv_3:
                if (listener != null) {
                    listener.onDaySelected(30);
                }
                break;
        }
    }

    @Override
    public int layoutId() {
        // This layout must contain tv_1, tv_2 and tv_3, because the companion binding requires all
        // three and throws if one is missing.
        return R.layout.dialog_rocket_time_check;
    }
}
