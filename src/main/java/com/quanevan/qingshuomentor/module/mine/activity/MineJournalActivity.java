/*
 * Lists the mentor's articles through MineJournalPresenter. The swipe layout's refresh and
 * load-more gestures ask the presenter for data, which comes back through showData,
 * showRefreshData or the two error methods. The results are handed with MineJournalStrategy to the
 * FasterAdapter. The strategy reports item taps and removals back here, and a JOURNAL_MODIFY event
 * reloads the list. Writing a new article first checks the local draft table for a saved entry.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean;
import com.quanevan.qingshuomentor.module.mine.dialog.EditJournalDialog;
import com.quanevan.qingshuomentor.module.mine.dialog.JournalItemMoreDialog;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.analytics.Event;
import app.data.bean.UserProfile;
import app.database.DaoManager;
import app.decoration.RecyclerUtils;
import app.mine.adapter.MineJournalStrategy;
import app.mine.contract.MineJournalContact;
import app.mine.presenter.MineJournalPresenter;
import app.recycler.adapter.FasterAdapter;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 我的文章: the mentor's articles with their review state; pull to refresh, load more, remove one
 * from its item, open one under review to see it as it was sent, or edit or delete another;
 * 写文章 starts a new one (after offering the local draft, if one is kept).
 */
@SuppressLint("NonConstantResourceId")
public class MineJournalActivity extends MVPActivity<MineJournalPresenter> implements
        MineJournalContact.View2, MineJournalStrategy.MineJournalListener {

    public SmartRefreshLayout swipeLayout;
    public RecyclerView recyclerContent;

    /**
     * Renders each JournalV2Bean row and calls onRemove and onContentClick on this activity.
     */
    public MineJournalStrategy journalStrategy;
    public FasterAdapter<JournalV2Bean> recyclerAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_mine_journal;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        swipeLayout = findViewById(R.id.swipe_layout);
        recyclerContent = findViewById(R.id.recycler_content);
        journalStrategy = new MineJournalStrategy();
        journalStrategy.setMineJournalListener(this);
        recyclerAdapter = new FasterAdapter.Builder<JournalV2Bean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .build();
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(recyclerAdapter);
        // Pulling down calls refreshData and pulling up calls loadData; each spinner runs until a
        // show or error method finishes it.
        swipeLayout.setOnRefreshListener(layout -> presenter.refreshData());
        swipeLayout.setOnLoadMoreListener(layout -> presenter.loadData());
        findViewById(R.id.tv_write).setOnClickListener(v -> writeJournal());
        presenter.refreshData();
    }

    private void writeJournal() {
        // At most one draft row is read; with none, the editor opens empty at once and no dialog
        // is shown.
        UserProfile draft = DaoManager.getInstance().getJournalEditEntryDao().queryBuilder().limit(1).build().unique();
        if (draft == null) {
            JournalEditContentActivity.Companion.start(this, null);
            return;
        }
        EditJournalDialog dialog = new EditJournalDialog(this, 1);
        // Option 1 reopens the draft in the editor, option 2 discards every stored draft and opens
        // a blank editor, and any other option does nothing.
        dialog.setOptionListener(option -> {
            if (option == 1) {
                // the draft's columns as JournalEditContentActivity saves them
                JournalV2Bean bean = new JournalV2Bean();
                bean.id = draft.getId();
                bean.title = draft.getNickname();
                bean.content = draft.getAvatar();
                bean.imgPath = draft.getPhone();
                bean.categories = draft.getRemark();
                bean.keyword = draft.getRegion();
                JournalEditContentActivity.Companion.start(this, bean);
            } else if (option == 2) {
                DaoManager.getInstance().getJournalEditEntryDao().deleteAll();
                JournalEditContentActivity.Companion.start(this, null);
            }
        });
        dialog.show();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Any change posted elsewhere as JOURNAL_MODIFY reloads the list from the presenter.
        if ("JOURNAL_MODIFY".equals(event.tag)) presenter.refreshData();
    }

    @Override
    public void showData(@NonNull List<JournalV2Bean> list) {
        // Ends the pull-down spinner before the list is handed over for display.
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(list, journalStrategy, recyclerAdapter);
    }

    @Override
    public void showRefreshData(@NonNull List<JournalV2Bean> list) {
        // This path ends the load-more spinner instead, then passes the list to
        // RecyclerUtils.setData.
        swipeLayout.finishLoadMore();
        RecyclerUtils.setData(list, journalStrategy, recyclerAdapter);
    }

    @Override
    public void showRefreshError(@NonNull Throwable error) {
        // The spinner stops as unsuccessful and the adapter switches to its error view.
        swipeLayout.finishRefresh(false);
        recyclerAdapter.setErrorEnabled(true);
    }

    @Override
    public void showError(@NonNull Throwable error) {
        // A failed page only stops the load-more spinner as failed; the rows already shown stay.
        swipeLayout.finishLoadMore(false);
    }

    @Override
    public void onRemove(@NonNull JournalV2Bean data, int position) {
        // The row at the position captured when it was tapped is removed from the adapter when the
        // presenter invokes this callback.
        presenter.delJournal(String.valueOf(data.id), removed -> recyclerAdapter.removeItem(position));
    }

    @Override
    public void onContentClick(@NonNull JournalV2Bean data, int position) {
        // Status 0 goes straight to JournalExamineActivity with no menu; every other status opens
        // the more dialog.
        if (data.status == 0) {
            JournalExamineActivity.start(this, data, data.id);
            return;
        }
        JournalItemMoreDialog dialog = new JournalItemMoreDialog(this);
        dialog.setMineJournalMoreOnCLick(option -> {
            // The dialog closes first; option 1 opens the editor on this article, and every other
            // option deletes it through onRemove.
            dialog.dismiss();
            if (option == 1) {
                JournalEditContentActivity.Companion.start(this, data);
            } else {
                onRemove(data, position);
            }
        });
        dialog.show();
    }
}
