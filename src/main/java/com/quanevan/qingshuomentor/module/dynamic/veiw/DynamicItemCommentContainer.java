/*
 * Shows a feed item's comment preview: up to three comment rows and, when there are more comments,
 * a "全部N条评论" link. Each setContent call removes the earlier rows but keeps the link view, then
 * builds new rows. A comment of type 0 becomes a DynamicItemCommentTextView with its emoji
 * converted; any other type becomes a DynamicItemCommentSoundView.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemCommentBean;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

import app.call.state.EmojiManager;
import app.util.DensityUtils;
import app.util.EmptyUtils;

import java.util.List;

public class DynamicItemCommentContainer extends TUILinearLayout {

    public AppCompatTextView totalCommentView;

    public DynamicItemCommentContainer(Context context) {
        this(context, null);
    }

    public DynamicItemCommentContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_container, this);
        setOrientation(VERTICAL);
        // A single divider is drawn above the first child, inset 12dp on each side.
        setShowDividers(SHOW_DIVIDER_BEGINNING);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerPaddingStart(DensityUtils.DP_12);
        setDividerPaddingEnd(DensityUtils.DP_12);
        setDividerSize(DensityUtils.DP_0_5);
        // The link view from the inflated layout is the only child that survives each setContent.
        totalCommentView = findViewById(R.id.btn_total_comment);
    }

    public static final int MAX_PREVIEW_COUNT = 3;

    public void setContent(@Nullable List<DynamicItemCommentBean> comments, int totalComment) {
        // Null or empty hides the whole container. Non-empty content shows it again.
        if (EmptyUtils.isEmptyCollection(comments)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The link appears only when the total exceeds three. A total of 3 hides it; a total of 5
        // shows "全部5条评论".
        if (totalComment <= MAX_PREVIEW_COUNT) {
            totalCommentView.setVisibility(GONE);
        } else {
            totalCommentView.setText("全部" + totalComment + "条评论");
            totalCommentView.setVisibility(VISIBLE);
        }

        // When a child is removed, the next child slides into index i, so the loop lowers the
        // count instead of advancing i. With children [A, B, link], A and B are removed at index
        // 0, then the link is passed and i reaches 1, which equals the remaining count.
        int removeCount = getChildCount();
        for (int i = 0; i < removeCount; ) {
            View child = getChildAt(i);
            //移除以前的评论，保留统计评论数
            if (child != totalCommentView) {
                removeViewInLayout(child);
                --removeCount;
            } else {
                ++i;
            }
        }

        // Each row is inserted at index i, so rows come before the link. A list of five comments
        // yields three rows.
        for (int i = 0; i < Math.min(comments.size(), MAX_PREVIEW_COUNT); i++) {
            DynamicItemCommentBean data = comments.get(i);
            // A type of 0 means text; every other type is treated as audio, with getContent passed
            // as its source.
            if (data.getType() == 0) {
                DynamicItemCommentTextView itemCommentTextView = new DynamicItemCommentTextView(getContext());
                itemCommentTextView.setContent(data.getNickname(), data.getIsMentorAnchor() == 1,
                        EmojiManager.getInstance().toEmojiText(getContext(), data.getContent()));
                addViewInLayout(itemCommentTextView, i, generateDefaultLayoutParams());
            } else {
                DynamicItemCommentSoundView itemCommentSoundView = new DynamicItemCommentSoundView(getContext());
                itemCommentSoundView.setContent(data.getNickname(), data.getIsMentorAnchor() == 1, data.getContent(), data.getAudioLength());
                addViewInLayout(itemCommentSoundView, i, generateDefaultLayoutParams());
            }
        }
        // The in-layout add and remove calls don't request a layout themselves, so one request and
        // redraw are made after all changes.
        requestLayout();
        invalidate();
    }
}
