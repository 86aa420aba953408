/*
 * Shows the pictures of an upload batch in a swipeable full-screen pager, with a page counter and
 * an optional save button that copies the current picture into app storage and registers it with
 * the system gallery. The static start method posts the batch on the event bus under the
 * "photo_album_preview" tag and then launches the screen. onEventReceived picks that batch up and
 * builds the pager. Page changes keep currentPosition current, and the save button reads
 * currentPosition to choose which item downloadPhoto fetches through Glide before copyFile and
 * saveImageToGallery run.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.CatchViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.model.UploadBatch;
import app.report.adapter.ImagePagerAdapter;
import app.util.StatusBarUtils;
import app.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功    能：图片预览
 */

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class PhotoAlbumPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    public CatchViewPager viewpager;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    // Stays null until onEventReceived gets an event with the matching tag and an UploadBatch
    // body, and the counter and save logic read its items.
    public UploadBatch photoAlbum;
    // Index of the page on screen. The save action uses it, so it must follow every page change,
    // and onPageSelected below keeps it updated.
    public int currentPosition;


    @Override
    public void onContentViewSet(Bundle savedInstanceState) {

        // The save button is shown only when the caller passes true for IS_SAVE to start; when the
        // extra is missing the button stays hidden.
        boolean isSave = getIntent().getBooleanExtra("IS_SAVE", false);
        tvSave.setVisibility(isSave ? View.VISIBLE : View.GONE);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish() so it replaces the default transition; it
        // pairs with the in_alpha/keep_activity transition set in start.
        super.finish();
        overridePendingTransition(R.anim.keep_activity, R.anim.out_alpha);
    }

    @OnClick(R.id.tv_save)
    public void onClicked() {
        downloadPhoto(photoAlbum);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Events with another tag, or with a body that is not an UploadBatch, are ignored, so the
        // pager stays empty until the right batch arrives.
        if (event.tag.equals("photo_album_preview")) {
            if (event.body instanceof UploadBatch) {
                photoAlbum = (UploadBatch) event.body;
                ImagePagerAdapter adapter = new ImagePagerAdapter(photoAlbum.getItems());
                // Tapping an image closes the preview.
                adapter.setListener(new ImagePagerAdapter.ImageClickListener() {
                    @Override
                    public void onImageClick() {
                        finish();
                    }
                });
                viewpager.setAdapter(adapter);
                // getTotal() is used as the index of the first page to show.
                viewpager.setCurrentItem(photoAlbum.getTotal());
                // Reads the index back from the pager instead of reusing getTotal(), so
                // currentPosition holds the page the pager actually selected.
                currentPosition = viewpager.getCurrentItem();
                // Keeps two pages on each side of the current one loaded, which makes short swipes
                // smoother at the cost of memory.
                viewpager.setOffscreenPageLimit(2);
                viewpager.setOnPageChangeListener(this);
                // A second listener updates only the counter; the activity's own listener,
                // registered just above, tracks currentPosition.
                viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Shows a 1-based counter, e.g. position 2 in a batch of 5 items shows
                        // "3/5".
                        tvNumber.setText(position + 1 + "/" + photoAlbum.getItems().size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Initial counter text, taken from the same getTotal() value used as the starting
                // page.
                tvNumber.setText(photoAlbum.getTotal() + 1 + "/" + photoAlbum.getItems().size());
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_photo_album_preview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void start(Activity activity, UploadBatch photoAlbum, boolean isSave) {
        // The batch travels over the event bus rather than in the Intent, and it is posted before
        // the activity starts so onEventReceived can receive it.
        AppEventBus.postStickyTagWithBody("photo_album_preview", photoAlbum);
        activity.startActivity(new Intent(activity, PhotoAlbumPreviewActivity.class)
                .putExtra("IS_SAVE", isSave));
        activity.overridePendingTransition(R.anim.in_alpha, R.anim.keep_activity);

    }

    private void downloadPhoto(UploadBatch photoAlbum) {
        // Loads the item's name as the image source when it is set; otherwise the item's file is
        // loaded in the else branch.
        if (photoAlbum.getItems().get(currentPosition).getName() != null) {
            // downloadOnly makes Glide deliver a local File for the image instead of a decoded
            // bitmap, which is then copied byte for byte.
            Glide.with(this).downloadOnly().load(photoAlbum.getItems().get(currentPosition).getName()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    //文件保存路径
                    try {
                        String downloadPath = StorageUtil.getStorageDir(PhotoAlbumPreviewActivity.this).getAbsolutePath() + File.separator + "download";
                        File dirs = new File(downloadPath, "pictures");
                        if (!dirs.exists())
                            dirs.mkdirs();
                        // The timestamp keeps each save under a new name, and the extension is
                        // always .png whatever the source format.
                        String fileName = System.currentTimeMillis() + ".png";
                        File targetFile = new File(dirs, fileName);
                        // The gallery is updated and success shown only when the copy finished; a
                        // copy failure or any exception shows the failure toast.
                        if (copyFile(resource, targetFile)) {
                            saveImageToGallery(PhotoAlbumPreviewActivity.this, targetFile,targetFile.getAbsolutePath(),fileName);
                            Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Same save flow as above, loading the item's file when it has no name.
            Glide.with(this).downloadOnly().load(photoAlbum.getItems().get(currentPosition).getFile()).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    //文件保存路径
                    try {
                        String downloadPath = StorageUtil.getStorageDir(PhotoAlbumPreviewActivity.this).getAbsolutePath() + File.separator + "download";
                        File dirs = new File(downloadPath, "pictures");
                        if (!dirs.exists())
                            dirs.mkdirs();
                        String fileName = System.currentTimeMillis() + ".png";
                        File targetFile = new File(dirs, fileName);
                        if (copyFile(resource, targetFile)) {
                            saveImageToGallery(PhotoAlbumPreviewActivity.this, targetFile,targetFile.getAbsolutePath(),fileName);
                            Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

    // Copies source into target through a 1 KB buffer and returns true only when the whole stream
    // was copied. Any exception is printed and false is returned. An empty source still creates an
    // empty target and returns true.
    public static boolean copyFile(File source, File target) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(source);
            fos = new FileOutputStream(target);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not stop
            // the output from being closed.
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // Registers the saved file with the media store so it appears in the gallery. The name
    // argument is used only by the fallback insert.
    public static void saveImageToGallery(Context context, File file, String path, String name) throws FileNotFoundException {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues values = new ContentValues(5);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED,
                System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        Uri inserted = contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Also asks the media scanner to index the path, apart from the direct insert.
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                null);
        // If the direct insert returns no Uri, the image is inserted again through insertImage
        // from the path. That call is the source of the declared FileNotFoundException.
        if (inserted == null)
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, name, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://"
                        + file.getAbsolutePath())));
    }
}
