/*
 * Shows a centered update prompt with a title and a list of change-log lines, then starts a
 * download through UpdateManager when the user agrees. onContentViewSet picks the button layout
 * from the constructor flags. The forced layout has a single button and a dialog that cannot be
 * cancelled. The optional layout has a cancel and update pair, and back and touch-outside
 * cancelling are allowed. A minimum-version rule can switch an optional update into the forced
 * layout.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.core.callback.BaseDialog;
import app.report.adapter.UpdateLogAdapter;
import app.util.AppUtils;
import app.recycler.adapter.FasterAdapter;
import app.mentor.core.ui.update.UpdateManager;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class UpdateDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recyclerview)
    public DisableRecyclerView recyclerview;
    @BindView(R.id.btn_force)
    public TUITextView btnForce;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.btn_cancel)
    public TUITextView btnCancel;
    @BindView(R.id.btn_update)
    public TUITextView btnUpdate;
    @BindView(R.id.btn_layout)
    public LinearLayout btnLayout;

    /**
     * All inputs are final and read only when the content is set up or a button is clicked, so
     * showing different update data needs a new dialog.
     */
    public final String title;
    public final List<String> updateLogs;
    public final String downloadUrl,fileName;
    public final boolean forceUpdate,forceOnMinVersion;
    public final int minVersionCode;

    public UpdateDialog(Context context, String title, String fileName,List<String> updateLogs, String downloadUrl, boolean forceUpdate, int minVersionCode, boolean forceOnMinVersion) {
        super(context);
        this.title = title;
        this.fileName = fileName;
        this.updateLogs = updateLogs;
        this.downloadUrl = downloadUrl;
        this.forceUpdate = forceUpdate;
        this.minVersionCode = minVersionCode;
        this.forceOnMinVersion = forceOnMinVersion;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void onContentViewSet() {
        getWindow().setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        // Both branches put every control into a known state, so the minimum-version check below
        // only has to override toward the forced layout.
        if (forceUpdate) {
            setCancelable(false);
            btnForce.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            btnForce.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
        }
        // 当前版本低于最低版本时强制更新
        if (minVersionCode != 0 && AppUtils.getVersionCode() < minVersionCode && forceOnMinVersion) {
            // Example: minVersionCode 120, installed version 100 and forceOnMinVersion true give
            // the forced layout even when forceUpdate is false. A minVersionCode of 0 turns the
            // check off.
            setCancelable(false);
            btnForce.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            btnLayout.setVisibility(View.GONE);
        }
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Change-log lines are shown as given, with no empty-state view.
        recyclerview.setAdapter(new FasterAdapter.Builder<String>()
                .emptyEnabled(false)
                .fillData(updateLogs, new UpdateLogAdapter())
                .build());
    }

    @OnClick({R.id.btn_force, R.id.btn_cancel, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_force:
                // The forced button starts the download without dismissing, so the dialog, which
                // cannot be cancelled, stays open.
                UpdateManager.download(downloadUrl,fileName);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_update:
                // The optional update closes the dialog first, then starts the same download as
                // the forced button.
                dismiss();
                UpdateManager.download(downloadUrl,fileName);
                break;
        }
    }

}
