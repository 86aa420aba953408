/*
 * Horizontal strip of three fixed filter entries shown in a RecyclerView, where only one entry can
 * be chosen at a time. The constructor builds the adapter before inflating the layout, then binds
 * views and wires two click paths: the whole container and single items. Both paths report to one
 * ChatSelectListener. Selection state lives in each ChatSelectBean's status field, where 1 marks
 * the chosen entry and 0 the others, and the first entry starts selected.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.ChatSelectBean;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import app.chat.adapter.ChatSelectDelegate;
import app.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatSelectContainer extends LinearLayout {

    @BindView(R.id.recycler_content)
    DisableRecyclerView recyclerContent;
    /**
     * Created in the constructor with load-more and the empty view disabled, so the list shows
     * exactly the three seeded entries.
     */
    private FasterAdapter<ChatSelectBean> adapter;
    private List<ChatSelectBean> selectItems;
    private String title;
    private ChatSelectListener listener;

    public interface ChatSelectListener {
        void onContainerClick();

        void onItemSelected(int selectPosition);
    }

    public ChatSelectContainer(Context context) {
        this(context, null);
    }

    public ChatSelectContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSelectContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The second constructor argument is the starting select status, so only the first entry
        // begins selected.
        List<ChatSelectBean> items = new ArrayList<>();
        items.add(new ChatSelectBean("最近联系人", 1));
        items.add(new ChatSelectBean("最近5天", 0));
        items.add(new ChatSelectBean("最近30天", 0));
        adapter = new FasterAdapter.Builder<ChatSelectBean>()
                .setLoadMoreEnabled(false)
                .emptyEnabled(false)
                .fillData(items, new ChatSelectDelegate())
                .build();
        // Inflating and binding must happen before initViews, which uses recyclerContent; the
        // adapter must already exist because initViews attaches it.
        LayoutInflater.from(context).inflate(R.layout.view_chat_select, this);
        ButterKnife.bind(this);
        initViews();
        setOnItemClickListener();
    }

    private void initViews() {
        recyclerContent.setAdapter(adapter);
        recyclerContent.setHasFixedSize(true);
        // Non-reversed horizontal layout, so the entries sit side by side in seeding order.
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        findViewById(R.id.view_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContainerClick();
                }
            }
        });
    }

    /**
     * Keeps only the first listener that is set; later calls do nothing once the field is
     * non-null.
     */
    public void setChatSelectListener(ChatSelectListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public void setData(List<ChatSelectBean> selectItems, String title) {
        this.selectItems = selectItems;
        this.title = title;
    }

    /**
     * Registers the single-choice handler: every entry with status 1 is reset to 0, the clicked
     * position is set to 1, and the listener gets the position. E.g. with entry 0 selected,
     * clicking position 2 leaves statuses 0, 0, 1 and reports 2.
     */
    public void setOnItemClickListener() {
        adapter.setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FasterAdapter fasterAdapter, View view, int position) {
                // Only one entry can be selected at a time
                List<ChatSelectBean> data = fasterAdapter.getData();
                for (ChatSelectBean item : data) {
                    if (item.getSelectStatus() == 1) {
                        item.setSelectStatus(0);
                    }
                }
                data.get(position).setSelectStatus(1);
                // Refreshes the full list because two rows can change at once, the old selection
                // and the new one.
                fasterAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }
}
