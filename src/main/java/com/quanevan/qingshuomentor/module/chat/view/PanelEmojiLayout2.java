/*
 * Shows every emoji in one scrolling seven-column grid, with a separate delete button. A cell's
 * position is used directly as the EmojiManager index, and that index gives the name passed to the
 * listener. The delete button calls its own listener method, so one listener handles both picking
 * and deleting.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import app.call.state.EmojiManager;
import app.chat.adapter.EmojiDelegate;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

/**
 * 表情布局
 */
public class PanelEmojiLayout2 extends LinearLayout {

    /**
     * Null until set; both the cell taps and the delete taps check it.
     */
    public EmojiSelectListener onSelectEmojiListener;

    public PanelEmojiLayout2(@NonNull Context context) {
        this(context, null);
    }

    public void setOnSelectEmojiListener(EmojiSelectListener onSelectEmojiListener) {
        this.onSelectEmojiListener = onSelectEmojiListener;
    }

    public PanelEmojiLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelEmojiLayout2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a root given, inflate attaches the layout and returns that root, so view is this
        // layout.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_panel_emoji_layout2, this);
        ImageView ivDel = view.findViewById(R.id.img_del);

        EmojiDelegate emojiDelegate = new EmojiDelegate();

        // Built without data; the full list is filled in later by replaceData.
        FasterAdapter emojiAdapter = new FasterAdapter.Builder<>()
                .setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FasterAdapter adapter, View itemView, int position) {
                        if(onSelectEmojiListener != null){
                            // There is no paging here, so the cell position is the global index:
                            // the 47th cell asks for name 46.
                            onSelectEmojiListener.onEmojiSelected(EmojiManager.getInstance().getEmojiName(position));
                        }
                    }
                }).build();



        RecyclerView recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context,7));
        recyclerView.setAdapter(emojiAdapter);
        // The empty view is registered before the data goes in. It is created with the
        // RecyclerView as parent but not attached.
        emojiAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.view_empty_emoji,recyclerView,false));


        // All drawables are loaded at once and handed, with the delegate that binds them, to the
        // adapter.
        List<Drawable> data = EmojiManager.getInstance().getAllDrawables(context);
        RecyclerUtils.replaceData(data,emojiDelegate,emojiAdapter);

        //删除按钮
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectEmojiListener != null){
                    // Deleting is left entirely to the listener; this layout does not track any
                    // input text.
                    onSelectEmojiListener.onDeleteClick();
                }
            }
        });
    }




    /**
     * A single callback interface covers both the emoji picks and the delete taps.
     */
    public interface EmojiSelectListener {
        void onEmojiSelected(String key);
        //删除按钮
        void onDeleteClick();
    }
}
