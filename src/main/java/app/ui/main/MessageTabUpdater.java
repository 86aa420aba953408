/*
 * Applies an unread-dot state to the main screen's message tab. The tab indicator shows when
 * either the chat flag (first) or the dynamic flag (second) is set, and each flag is also posted
 * as a tagged event for other listeners.
 */
package app.ui.main;

import android.view.View;

import com.quanevan.qingshuomentor.ui.activity.MainActivity;

import androidx.core.util.Pair;

import app.analytics.AppEventBus;

public class MessageTabUpdater implements Runnable {
    public final MainActivity activity;
    public final Pair<Boolean, Boolean> pointState;

    public MessageTabUpdater(MainActivity activity, Pair<Boolean, Boolean> point) {
        this.activity = activity;
        this.pointState = point;
    }

    @Override
    public void run() {
        // INVISIBLE hides the dot but keeps its layout space, so the tab does not shift when it
        // toggles.
        activity.viewMsgIndicator.setVisibility(pointState.first || pointState.second ? View.VISIBLE : View.INVISIBLE);

        //聊天消息的未读点
        AppEventBus.postStickyTagWithBody("message_tab_chat_point_show", pointState.first);

        //动态消息的未读点
        AppEventBus.postTagWithBody("message_tab_dynamic_point_show", pointState.second);
    }
}
