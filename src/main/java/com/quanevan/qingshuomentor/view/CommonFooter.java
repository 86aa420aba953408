/*
 * A single centred TextView shows the footer state. onStateChanged writes the loading text while
 * no-more-data is off, and setNoMoreData switches between emptyContent and an empty text. The
 * noMoreData flag decides which of the two writers owns the text.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Footer of a refresh layout: "加载中…" while more is loading, and once there is no more data the
 * text given by setEmptyContent.
 */
public class CommonFooter extends SimpleComponent implements RefreshFooter {

    public final TextView textView;
    public CharSequence emptyContent = "没有更多了";
    public boolean noMoreData;

    public CommonFooter(Context context) {
        this(context, null);
    }

    public CommonFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 12dp in pixels, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyContent(CharSequence content) {
        emptyContent = content;
        // The new text is shown at once only when no-more-data is already on; otherwise it is used
        // when setNoMoreData(true) comes.
        if (noMoreData) textView.setText(content);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        textView.setText(noMoreData ? emptyContent : "");
        // Returning true tells the refresh layout that the footer handles the no-more-data state
        // itself.
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While the no-more-data text is shown, state changes leave it in place.
        if (!noMoreData) {
            textView.setText(newState == RefreshState.Loading || newState == RefreshState.LoadReleased ? "加载中…" : "");
        }
    }
}
