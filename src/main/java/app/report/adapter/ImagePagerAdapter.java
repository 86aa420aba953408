/*
 * Pages through upload items in a ViewPager, one zoomable BigImageView per page, showing either
 * the item's local file or a URI parsed from its name. Views taken out by destroyItem are queued
 * and reused by instantiateItem, but an item with neither a file nor a non-empty name always gets
 * a new, blank view. The static block sets up the image viewer with a Glide loader when the class
 * loads, before any page view is built. Taps on any page go to one optional listener.
 */
package app.report.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.model.UploadBatch;
import app.util.AppContext;

import java.util.LinkedList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public List<UploadBatch.UploadItem> images;
    /**
     * Pages removed from the pager, appended at the end and taken from the front, so the oldest
     * removed view is reused first.
     */
    public LinkedList<BigImageView> recycledViews;
    public ImagePagerAdapter.ImageClickListener listener;

    public static interface ImageClickListener {
        void onImageClick();
    }

    public ImagePagerAdapter(@NonNull List<UploadBatch.UploadItem> images) {
        this.recycledViews = new LinkedList();
        this.images = images;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        // The cast holds because every page object comes from instantiateItem, which always
        // returns a BigImageView.
        this.recycledViews.add((BigImageView) object);
    }

    public int getCount() {
        return this.images.size();
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        BigImageView bigImageView;
        // An item with nothing to load gets a new view, because a recycled one would still show
        // the image it last displayed.
        if (this.recycledViews.isEmpty() || (images.get(position).getFile() == null
                && (images.get(position).getName() == null || images.get(position).getName().equals("")))) {
            bigImageView = new BigImageView(container.getContext());
            bigImageView.setProgressIndicator(new ProgressPieIndicator());
        } else {
            bigImageView = this.recycledViews.removeFirst();
        }
        // The handler is set again on every instantiation, so a recycled view never keeps an
        // earlier page's handler; the listener is read only at tap time.
        bigImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listener != null)
                    listener.onImageClick();
            }
        });

        // A local file takes precedence; the name is parsed as a URI only when there is no file
        // and the name is non-empty.
        if (images.get(position).getFile() == null) {
            if (images.get(position) != null && images.get(position).getName() != null && !images.get(position).getName().equals("")) {
                bigImageView.showImage(Uri.parse(images.get(position).getName()));
            }
        } else {
            bigImageView.showImage(Uri.fromFile(images.get(position).getFile()));
        }
        container.addView(bigImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return bigImageView;
    }


    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    static {
        // Runs once per class load, so the loader is ready before the first view is built.
        BigImageViewer.initialize(GlideImageLoader.with(AppContext.getApp()));
    }
}
