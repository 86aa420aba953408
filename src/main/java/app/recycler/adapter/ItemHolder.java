/*
 * Reusable RecyclerView holder whose chained setters find a child view by id, cache it, apply one
 * change and return the holder. Every setter calls findView, which fills the views cache on a
 * miss, then reads the view back from the cache and casts it, so each id must exist in the item
 * layout with the type the setter expects. Image setters build requests through ImageLoader with
 * disk caching of all variants. A lazily created tags map holds per-holder values, and the adapter
 * field links the holder to its FasterAdapter for position and selection lookups.
 */
package app.recycler.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.IdRes;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.util.EmptyUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * <p>
 * 公共ViewHolder，缓存已查找过的View，并提供链式调用的绑定方法。
 * </p>
 */

public class ItemHolder extends RecyclerView.ViewHolder {
    // 缓存已经查找过的的view
    public SparseArray<View> views = null;
    // 延迟加载tag,策略 SparseArray.get(int)
    public SparseArray<Object> tags = null;

    /**
     * The owning adapter. getRealPosition and getAdapter read it, so it must be set before either
     * is called.
     */
    public FasterAdapter<?> adapter = null;

    /**
     * Creates the view cache up front; the tags map stays null until putTag.
     */
    public ItemHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    /**
     * Takes a raw FasterAdapter, so any item type is accepted without a check.
     */
    public void setAdapter(FasterAdapter adapter) {
        this.adapter = adapter;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Subtracts the adapter's header count and clamps at 0: adapter position 5 with 2 headers
     * gives 3, and NO_POSITION (-1) gives 0.
     */
    public final int getRealPosition() {
        return Math.max(getAdapterPosition() - adapter.getHeaderCount(), 0);
    }

    /**
     * strId is a string resource id, not text; setText takes literal text.
     */
    public ItemHolder setTextRes(@IdRes int resId, @StringRes int strId) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setText(strId);
        return this;
    }

    public ItemHolder setTextColor(@IdRes int resId, @ColorInt int color) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setTextColor(color);
        return this;
    }

    public ItemHolder setTextColorRes(@IdRes int resId, @ColorRes int colorRes) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        // Resolves the color resource against the item's context before applying it.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public ItemHolder setVisibility(@IdRes int resId, int visibility) {
        findView(resId);
        View view = views.get(resId);
        view.setVisibility(visibility);
        return this;
    }

    public ItemHolder setViewVisibility(@IdRes int resId, int visibility) {
        // Delegates unchanged to setVisibility.
        return setVisibility(resId, visibility);
    }

    public <T> FasterAdapter<T> getAdapter() {
        // Unchecked cast: the caller's T is not verified against the adapter's real item type.
        return (FasterAdapter<T>) adapter;
    }

    public ItemHolder setImageDrawable(@IdRes int resId, Drawable drawable) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    /**
     * Builds the same request as setImageUrl, with no placeholder or error image.
     */
    public ItemHolder setImageUrlDefault(@IdRes int resId, String url) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public ItemHolder setSelected(@IdRes int viewId, boolean selected) {
        findView(viewId);
        View view = views.get(viewId);
        view.setSelected(selected);
        return this;
    }

    /**
     * An empty url loads the error drawable alone, without placeholder or rounding. Otherwise the
     * image is center-cropped, then rounded with radiusSp doubled as the RoundedCorners pixel
     * radius, so radiusSp 6 gives 12; it loads at immediate priority and cross-fades over 1000 ms.
     */
    public ItemHolder setCircleImageUrl(@IdRes int resId, String url, int radiusSp,
                                        @DrawableRes int placeholder, @DrawableRes int error) {
        findView(resId);
        final ImageView imageView = (ImageView) views.get(resId);
        if (EmptyUtils.isEmptyCharSequence(url)) {
            ImageLoader.with(itemView.getContext())
                    .load(Integer.valueOf(error))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) views.get(resId));
            return this;
        }
        ImageLoader.with(itemView.getContext())
                .load(url)
                .priority(Priority.IMMEDIATE)
                .apply(new RequestOptions().transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(radiusSp * 2)}))
                .transition(new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(1000))
                .error(error)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public ItemHolder setImageRes(@IdRes int resId, @DrawableRes int drawableRes) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        imageView.setImageResource(drawableRes);
        return this;
    }

    public ItemHolder setEnabled(@IdRes int viewId, boolean enabled) {
        findView(viewId);
        View view = views.get(viewId);
        view.setEnabled(enabled);
        return this;
    }

    /**************以下为通用绑定方法***************/

    public final ItemHolder setViewTag(@IdRes int viewId, Object tag) {
        findView(viewId);
        View v = views.get(viewId);
        v.setTag(tag);
        return this;
    }

    /**
     * Returns null before any putTag; the stored value is cast unchecked to the caller's T, so a
     * wrong T surfaces as ClassCastException where the result is used.
     */
    public final <T> T getTag(int type) {
        if (null == tags) {
            return null;
        }
        return (T) (tags.get(type));
    }

    public ItemHolder setImageUrl(@IdRes int resId, String url) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    /**
     * Loads a local file into the ImageView with the same disk caching as setImageUrl.
     */
    public ItemHolder setImageFile(@IdRes int resId, File file) {
        findView(resId);
        ImageLoader.with(itemView.getContext())
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) views.get(resId));
        return this;
    }

    public ItemHolder setImageUrlWithError(@IdRes int resId, String url,
                                           @DrawableRes int placeholder, @DrawableRes int error) {
        findView(resId);
        // An empty url skips the request for it and shows the error drawable directly, without the
        // placeholder.
        if (EmptyUtils.isEmptyCharSequence(url)) {
            ImageLoader.with(itemView.getContext())
                    .load(Integer.valueOf(error))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) views.get(resId));
            return this;
        }
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return this;
    }

    public ItemHolder setText(@IdRes int resId, CharSequence sequence) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setText(sequence);
        return this;
    }

    public ItemHolder setTextOrDefault(@IdRes int resId, CharSequence sequence,
                                       CharSequence defaultValue) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        // TextUtils.isEmpty treats both null and zero-length text as empty, so either shows
        // defaultValue.
        textView.setText(TextUtils.isEmpty(sequence) ? defaultValue : sequence);
        return this;
    }

    public ItemHolder setTextSize(@IdRes int resId, float size) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        // TextView.setTextSize(float) reads size as scaled pixels.
        textView.setTextSize(size);
        return this;
    }

    public ItemHolder setBackground(@IdRes int resId, Drawable bg) {
        findView(resId);
        View textView = views.get(resId);
        textView.setBackground(bg);
        return this;
    }

    public ItemHolder setBackgroundColor(@IdRes int resId, int color) {
        findView(resId);
        View textView = views.get(resId);
        textView.setBackgroundColor(color);
        return this;
    }

    public ItemHolder setChecked(@IdRes int resId, boolean isChecked) {
        findView(resId);
        CompoundButton button = (CompoundButton) views.get(resId);
        button.setChecked(isChecked);
        return this;
    }

    /**
     * View.setTag(int, Object) needs key to be an application resource id; other keys throw
     * IllegalArgumentException.
     */
    public final ItemHolder setTag(@IdRes int viewId, int key, Object tag) {
        findView(viewId);
        View v = views.get(viewId);
        v.setTag(key, tag);
        return this;
    }

    public ItemHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        findView(viewId);
        View v = views.get(viewId);
        // A later call replaces the earlier listener, which matters because recycled holders are
        // bound again.
        v.setOnClickListener(listener);
        return this;
    }

    public ItemHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener){
        findView(viewId);
        View v = views.get(viewId);
        v.setOnLongClickListener(listener);
        return this;
    }

    /**
     * Allocates the map with room for two entries on first use; a repeated key replaces the
     * earlier value, which getTag then returns.
     */
    public final ItemHolder putTag(int key, Object tag) {
        if (null == tags) {
            tags = new SparseArray<Object>(2);
        }
        tags.put(key, tag);
        return this;
    }

    // 默认空实现，供子类覆写

    public void onViewAttach(View view) {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    /**
     * Returns the cached view or looks it up with findViewById and caches it; a null result is
     * cached too, so a missing id is searched again on each call. The cast to the caller's T is
     * unchecked.
     */
    public <T extends View> T findView(@IdRes int id) {
        T v = (T) views.get(id);
        if (null == v) {
            views.put(id, (v = (T) itemView.findViewById(id)));
        }
        return v;
    }

    public ItemHolder setProgress(@IdRes int id, int progress) {
        findView(id);
        ProgressBar v = (ProgressBar) views.get(id);
        // ProgressBar clamps values outside its range, so the bar's own max bounds progress.
        v.setProgress(progress);
        return this;
    }
}
