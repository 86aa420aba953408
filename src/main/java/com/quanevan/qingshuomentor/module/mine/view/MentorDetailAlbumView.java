/*
 * Shows up to five of a mentor's album photos in a horizontal list, opens a full preview when one
 * is tapped, and opens the whole album from a more link. setPageData fills the adapter through
 * RecyclerUtils with albumLoader. onItemClick turns the displayed items into an UploadBatch of
 * URLs for PhotoAlbumPreviewActivity, and onClick passes the full albumList to AlbumListActivity.
 * Both launches use activity, so setActivity must be called before the user can tap.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.activity.AlbumListActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuomentor.ui.activity.PhotoAlbumPreviewActivity;

import app.decoration.DividerDecoration;
import app.decoration.RecyclerUtils;
import app.model.UploadBatch;
import app.mine.adapter.MentorsAlbumV2Strategy;
import app.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MentorDetailAlbumView extends LinearLayout implements FasterAdapter.OnItemClickListener {

    /**
     * Host used to start both activities; it stays null until setActivity is called.
     */
    public FragmentActivity activity;

    public Context context;

    @BindView(R.id.rv_album)
    public RecyclerView rlAlbum;

    @BindView(R.id.tv_album_more)
    public TextView tvAlbumMore;

    public MentorsAlbumV2Strategy albumLoader;
    public FasterAdapter<MentorsAlbumV2Bean> albumAdapter;

    /**
     * The full list from the last setPageData call, kept for the more link even when only five
     * items are displayed.
     */
    public List<MentorsAlbumV2Bean> albumList;

    public MentorDetailAlbumView(Context context) {
        this(context, null);
    }

    public MentorDetailAlbumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MentorDetailAlbumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_mentor_detail_album, this);

        // Must come after inflate, since the bound ids live in the layout just added, and before
        // the RecyclerView setup below, which reads rlAlbum.
        ButterKnife.bind(this);

        albumLoader = new MentorsAlbumV2Strategy();
        // Changes in the adapter's contents do not change the RecyclerView's own size.
        rlAlbum.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rlAlbum.setLayoutManager(layoutManager);
        rlAlbum.addItemDecoration(new DividerDecoration.DividerBuilder().build());
        // The view itself receives item clicks, and onItemClick filters them by adapter identity.
        albumAdapter = new FasterAdapter.Builder<MentorsAlbumV2Bean>()
                .setOnItemClickListener(this)
                .build();
        rlAlbum.setAdapter(albumAdapter);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {

        if (adapter == albumAdapter) {
            // Uses the adapter's data, so position indexes the displayed items, which are at most
            // the first five.
            showPhotoPreview(albumAdapter.getData(), position);
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void showPhotoPreview(List<MentorsAlbumV2Bean> list, int curPos) {
        // Each photo URL becomes an item name, and the clicked index is handed over through
        // setTotal.
        UploadBatch batch = new UploadBatch();

        List<UploadBatch.UploadItem> uploadItemList = new ArrayList<>(list.size());
        batch.setItems(uploadItemList);
        batch.setTotal(curPos);

        for (MentorsAlbumV2Bean bean : list) {
            UploadBatch.UploadItem uploadItem = new UploadBatch.UploadItem();
            uploadItem.setName(bean.getUrl());
            uploadItemList.add(uploadItem);
        }

        PhotoAlbumPreviewActivity.start(activity, batch, false);
    }

    public void setPageData(List<MentorsAlbumV2Bean> albumList) {
        // albumList must not be null, because its size is read straight away.
        this.albumList = albumList;
        // Only the first five photos are shown inline
        if (albumList.size() > 5) {
            tvAlbumMore.setVisibility(VISIBLE);
            // subList returns a view backed by albumList: with 8 photos, indices 0 to 4 are shown
            // and the more link becomes visible.
            List<MentorsAlbumV2Bean> mentorsAlbumV2Beans = albumList.subList(0, 5);
            RecyclerUtils.replaceData(mentorsAlbumV2Beans, albumLoader, albumAdapter);
        } else {
            RecyclerUtils.replaceData(albumList, albumLoader, albumAdapter);
        }
    }

    @OnClick(R.id.tv_album_more)
    public void onClick() {
        if (albumList != null) {
            // The cast needs setPageData to have received an ArrayList; any other List type throws
            // ClassCastException here.
            AlbumListActivity.start(activity, (ArrayList<MentorsAlbumV2Bean>) albumList);
        }
    }
}
