/*
 * Shows a layout-based dialog and reports the user's choice through OnPublishListener. Nothing is
 * reported when no listener has been set.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.content.Context;
import android.view.View;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;

/**
 * Asks before an article is published: the right button publishes (1), the left one leaves
 * without publishing (0).
 */
public class JournalPublishDialog extends BaseDialog {

    public OnPublishListener listener;

    public JournalPublishDialog(Context context) {
        super(context);
    }

    public void setListener(OnPublishListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_journal_publish;
    }

    public void onClick(View view) {
        // Only btn_right yields 1; any other view that is wired to onClick yields 0, not only the
        // left button.
        if (listener != null) listener.onPublish(view.getId() == R.id.btn_right ? 1 : 0);
    }

    public interface OnPublishListener {
        void onPublish(int type);
    }
}
