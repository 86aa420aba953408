/*
 * Assigns the three child views and the base color of a ChatSoundRecordView from a source view,
 * which is the view itself by default. Each view lookup throws unless the id exists with the
 * expected type, and the color is read through the source's context. unbind clears the view fields
 * once and rejects a second call; baseColor is a primitive and keeps its value.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class ChatSoundRecordView_ViewBinding implements Unbinder {
    private ChatSoundRecordView target;

    @UiThread
    public ChatSoundRecordView_ViewBinding(ChatSoundRecordView target) {
        this(target, target);
    }

    @UiThread
    public ChatSoundRecordView_ViewBinding(ChatSoundRecordView target, View source) {
        this.target = target;

        target.voiceVolume = Utils.findRequiredViewAsType(source, R.id.voice_volume, "field 'voiceVolume'",
                AppCompatImageView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'",
                TextView.class);
        target.voiceTip = Utils.findRequiredViewAsType(source, R.id.voice_tip, "field 'voiceTip'",
                AppCompatTextView.class);
        Context context = source.getContext();
        // Resolves the color resource to an int through the source view's context.
        target.baseColor = ContextCompat.getColor(context, R.color.baseColor);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSoundRecordView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind throw instead of touching the
        // view again.
        this.target = null;

        target.voiceVolume = null;
        target.tvCountDown = null;
        target.voiceTip = null;
    }
}
