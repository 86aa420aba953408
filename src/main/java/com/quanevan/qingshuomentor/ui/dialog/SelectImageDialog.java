/*
 * Shows a full-width bottom sheet offering image sources: album, camera, and optionally a
 * repository entry and a delete entry, under an optional title. The visibility choices and the
 * title are stored in fields, so the setters can be called before the views exist, and
 * onContentViewSet re-applies them. Every button dismisses the sheet, and all but cancel then call
 * the matching listener method if one is set.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.EmptyUtils;
import app.util.ScreenUtils;

/**
 * Description：选择图片来源对话框
 */
public class SelectImageDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.btn_repository)
    public AppCompatTextView btnRepository;
    @BindView(R.id.btn_delete)
    public AppCompatTextView btnDelete;
    @BindView(R.id.btn_album)
    public AppCompatTextView btnAlbum;
    @BindView(R.id.btn_camera)
    public AppCompatTextView btnCamera;

    /**
     * Optional; when it is null, taps still dismiss the dialog but report nothing.
     */
    public OnImageSourceListener listener;
    public boolean repositoryVisible = false;
    public boolean deleteVisible = false;
    public String title;

    public SelectImageDialog(Context context) {
        this(context, false);
    }

    public SelectImageDialog(Context context, boolean repositoryVisible) {
        this(context, repositoryVisible, false);
    }

    public SelectImageDialog(Context context, boolean repositoryVisible, boolean deleteVisible) {
        // The shorter constructors chain here, so by default both extra options are hidden and the
        // title is the default "Choose upload method" text.
        this(context,repositoryVisible,deleteVisible,"选择上传方式");
    }
    public SelectImageDialog(Context context, boolean repositoryVisible, boolean deleteVisible, String title) {
        super(context);
        this.repositoryVisible = repositoryVisible;
        this.deleteVisible = deleteVisible;
        this.title = title;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_select_image;
    }

    @Override
    public void onContentViewSet() {
        // The width is set to the full screen width so the sheet spans edge to edge along the
        // bottom.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // Re-applies the values stored by the constructor, or by setter calls made before the
        // views were bound.
        setRepositoryVisible(repositoryVisible);
        setDeleteVisible(deleteVisible);
        setTitle(title);
    }
    /**
     * Hides the album and camera options. Unlike the other setters it stores nothing, so a call
     * made while the buttons are still null has no lasting effect.
     */
    public void hideCameraAndAlbum(){
        if (btnCamera != null){
            btnCamera.setVisibility(View.GONE);
        }
        if (btnAlbum != null){
            btnAlbum.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_repository, R.id.btn_album, R.id.btn_camera, R.id.btn_delete, R.id.btn_cancel })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                dismiss();
                if (listener != null)
                    listener.onDeleteClick();
                break;
            case R.id.btn_album:
                dismiss();
                if (listener != null)
                    listener.onAlbumClick();
                break;
            case R.id.btn_camera:
                dismiss();
                if (listener != null)
                    listener.onCameraClick();
                break;
            case R.id.btn_repository:
                dismiss();
                if (listener != null)
                    listener.onRepositoryClick();
                break;
            // Cancel has no listener method and only closes the sheet.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setListener(OnImageSourceListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示资源库选项,默认false
     */
    public void setRepositoryVisible(boolean visible) {
        // The field is updated even when the view is not bound yet, so the choice survives until
        // onContentViewSet applies it.
        this.repositoryVisible = visible;
        if (btnRepository != null)
            btnRepository.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示删除,默认false
     */
    public void setDeleteVisible(boolean visible) {
        this.deleteVisible = visible;
        if (btnDelete != null)
            btnDelete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        if (tvTitle == null)
            return;
        // When EmptyUtils reports the title empty, the title view is hidden rather than left
        // showing blank text.
        if (EmptyUtils.isEmptyCharSequence(title))
            tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public interface OnImageSourceListener {

        void onRepositoryClick();
        void onDeleteClick();
        void onAlbumClick();

        void onCameraClick();
    }
}
