/*
 * Shows a voice message bubble and keeps its play icon in step with the shared AudioPlayer.
 * bindHolder registers this message as a player listener and fills the length label. For incoming
 * messages it also sets an unread tag from the local sound-read table. It then puts a
 * TIMSoundContainer in the sender's bubble. Player callbacks compare the reported path with
 * getSoundPath and call switchStatus to start or stop the animation. The holder from the last bind
 * is shared by all callbacks, and recycle removes the listener.
 */
package com.quanevan.qingshuomentor.module.chat.message;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.dao.TIMSoundMsgReadDao;
import com.quanevan.qingshuomentor.module.chat.bean.TIMSoundMessage;
import com.quanevan.qingshuomentor.module.chat.view.ElseBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.OnlyBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.SelfBubbleLayout;
import com.quanevan.qingshuomentor.module.chat.view.TIMSoundContainer;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import app.database.DaoManager;
import app.data.bean.ToggleItem;
import app.call.state.ImUtils;
import app.recycler.adapter.ItemHolder;
import app.util.AudioPlayer;
import app.util.DensityUtils;
import app.util.EmptyUtils;

import java.io.File;

public class SoundMessage extends UIMessage implements AudioPlayer.PlayListener, TIMSoundContainer.RevClickListener {

    /**
     * Set to the AudioPlayer singleton on each bind and null before the first bind, which is why
     * recycle checks it.
     */
    public AudioPlayer helper;
    /**
     * The row this message was last bound to. switchStatus and onRevClick read it, so they need
     * bindHolder to have run first.
     */
    public ItemHolder holder;

    public SoundMessage(V2TIMMessage message) {
        super(message);
    }

    @Override
    public void onClick(ItemHolder holder) {
    }

    @Override
    public void bindHolder(ItemHolder holder) {
        TIMSoundContainer timSoundContainer = new TIMSoundContainer(holder.getContext());
        timSoundContainer.setSoundContainerOnClickListener(this);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        TIMSoundMessage timSoundMessage = new TIMSoundMessage();
        timSoundMessage.setMessage(getRealMessage().getSoundElem());
        timSoundContainer.setData(timSoundMessage, isSelf());

            holder.findView(R.id.only_bubble).setVisibility(View.GONE);
            helper = AudioPlayer.getInstance();
            // This registers on every bind, and recycle is the only place that removes it.
            helper.addListener(this);

        this.holder = holder;

        V2TIMSoundElem message = getRealMessage().getSoundElem();
        AppCompatImageView iv = new AppCompatImageView(holder.getContext());

        if (isSelf()) {
            iv.setScaleType(ImageView.ScaleType.FIT_END);
            if (!EmptyUtils.isEmptyCharSequence(helper.getCurrentPath()) && helper.isPlaying() && isPlayThis()) {
                iv.setImageResource(R.drawable.animation_list_sound_self);
                ((AnimationDrawable) iv.getDrawable()).start();
            } else {
                iv.setImageResource(R.drawable.icon_sound_self_three);
            }

            // Passes the raw duration value from the SDK sound element, which showSoundViewSelf
            // prints with a trailing double quote.
            showSoundViewSelf(holder, message.getDuration());
            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).setBubbleStyle();

            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).removeAllViews();

            ((SelfBubbleLayout) holder.findView(R.id.self_bubble)).addView(timSoundContainer, p);

        } else {
            // Incoming bubbles hide the progress view and get a DP_12 left margin on the
            // container.
            holder.setVisibility(R.id.else_progress, View.GONE);
            p.leftMargin = DensityUtils.DP_12;
            iv.setScaleType(ImageView.ScaleType.FIT_START);

            if (!EmptyUtils.isEmptyCharSequence(helper.getCurrentPath()) && helper.isPlaying() && isPlayThis()) {
                iv.setImageResource(R.drawable.animation_list_sound_else);
                ((AnimationDrawable) iv.getDrawable()).start();
            } else {
                iv.setImageResource(R.drawable.icon_sound_else_three);
            }

            // Read state comes from the local table keyed by the sound's UUID, so the unread tag
            // stays hidden once that row is marked read.
            showSoundViewElse(holder, message.getDuration(), isSoundMsgRead(message));
            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).setBubbleStyle();

            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).removeAllViews();

            ((ElseBubbleLayout) holder.findView(R.id.else_bubble)).addView(timSoundContainer, p);

        }

        hindTime(holder);
    }

    /**
     * Uses the SDK's local file path when it is non-empty and the file exists. Otherwise it falls
     * back to the cache path ImUtils derives from the sound's UUID. Every player callback matches
     * its path against this value.
     */
    public String getSoundPath() {
        V2TIMSoundElem message = getRealMessage().getSoundElem();
        String path = message.getPath();
        if (!EmptyUtils.isEmptyCharSequence(path) && new File(path).exists()) {
            return path;
        } else {
            return ImUtils.getSoundCachePath(message.getUUID());
        }
    }

    /**
     * Error, finish and stop events all come here. The idle icon is set only when the reported
     * path is this message's sound, so events for other messages are ignored. The path must not be
     * null because it is the receiver of equals.
     */
    @Override
    public void onPlayError(String path) {
        if (path.equals(getSoundPath())) {
            switchStatus(false);
        }
    }

    @Override
    public void onPlayFinish(String path) {
        onPlayError(path);
    }

    @Override
    public void onRevClick() {
        // Only hides the unread tag on the last bound row; it does not write anything to the read
        // table.
        holder.setVisibility(R.id.else_read_tag, View.GONE);
    }

    @Override
    public void onStartPlay(String path) {
        // Starts the animation only when the sound that began playing is this message's own.
        if (path.equals(getSoundPath())) {
            switchStatus(true);
        }
    }

    @Override
    public void onStopPlay(String path) {
        onPlayError(path);
    }

    @Override
    public void recycle() {
        // Unregisters from the singleton player so that later callbacks no longer reach this
        // message or its old holder.
        if (helper != null) {
            helper.removeListener(this);
        }

    }


    /**
     * True only when the player has a non-empty current path, is playing, and that path equals
     * getSoundPath.
     */
    private boolean isPlayThis() {
        return (!EmptyUtils.isEmptyCharSequence(helper.getCurrentPath()) && helper.isPlaying()) && helper.getCurrentPath().equals(getSoundPath());
    }

    /**
     * Checks the first child of the sender's bubble and returns with no change unless it is an
     * ImageView. If playing, it sets the animation-list drawable and starts it; if not, it sets
     * the static icon.
     */
    public void switchStatus(boolean isPlaying) {
        ImageView iv;
        if (isSelf()) {
            if (((RelativeLayout) holder.findView(R.id.self_bubble)).getChildAt(0) instanceof ImageView)
                iv = (ImageView) ((RelativeLayout) holder.findView(R.id.self_bubble)).getChildAt(0);
            else {
                return;
            }
        } else {
            if (((RelativeLayout) holder.findView(R.id.else_bubble)).getChildAt(0) instanceof ImageView)
                iv = (ImageView) ((RelativeLayout) holder.findView(R.id.else_bubble)).getChildAt(0);
            else {
                return;
            }
        }
        if (isPlaying) {
            iv.setImageResource(isSelf() ? R.drawable.animation_list_sound_self : R.drawable.animation_list_sound_else);
            // The cast needs the animation resource to inflate as an AnimationDrawable.
            AnimationDrawable drawable = (AnimationDrawable) iv.getDrawable();
            drawable.start();
        } else {
            iv.setImageResource(isSelf() ? R.drawable.icon_sound_self_three : R.drawable.icon_sound_else_three);
        }
    }

    /**
     * Looks up the row keyed by the sound's UUID, and unique() expects at most one such row. No
     * row means unread; otherwise the row's enabled flag is the read state.
     */
    private boolean isSoundMsgRead(V2TIMSoundElem message) {
        TIMSoundMsgReadDao timSoundMsgReadDao = DaoManager.getInstance().getTimSoundMsgReadDao();
        ToggleItem timSoundMsgRead = timSoundMsgReadDao.queryBuilder().where(TIMSoundMsgReadDao.Properties.Uuid.eq(message.getUUID())).unique();
        if (timSoundMsgRead == null) return false;
        return timSoundMsgRead.isEnabled();
    }
}
