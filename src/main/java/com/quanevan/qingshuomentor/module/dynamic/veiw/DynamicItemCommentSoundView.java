/*
 * A single voice-comment row: the author's nickname followed by a colon, then a play control for
 * the audio. Mentor authors get a 12dp tag icon placed between the name and the colon. Tapping the
 * play control toggles playback.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View;

import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.SpanTextBuilder;

public class DynamicItemCommentSoundView extends LinearLayout {

    public AppCompatTextView nickname;
    public SoundDynamicPlayV2View playView;

    public DynamicItemCommentSoundView(Context context) {
        this(context, null);
    }

    public DynamicItemCommentSoundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentSoundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_sound, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DensityUtils.DP_12, DensityUtils.DP_4, DensityUtils.DP_12, DensityUtils.DP_4);

        nickname = findViewById(R.id.nickname);
        playView = findViewById(R.id.play_view);

        // Playback is driven only by taps on the play control, not on the row.
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playView.togglePlay();
            }
        });
    }

    /**
     * content is handed to the play view as its audio source, together with duration. A non-mentor
     * name such as "Li" becomes "Li："; a mentor name gets the icon before the colon.
     */
    public void setContent(String nicknameStr, boolean isMentor, String content, int duration) {
        if (!isMentor) {
            nickname.setText(nicknameStr + "：");
        } else {
            nickname.setText(SpanTextBuilder.from(nicknameStr)
                    .appendImage(BitmapUtils.createBitmapFromResource(R.drawable.icon_dynamic_tag_mentor,
                            DensityUtils.DP_12, DensityUtils.DP_12))
                    .append("：")
                    .build());
        }
        playView.setAudio(content, duration);
    }
}
