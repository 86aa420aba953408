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

import d.b.k_2;
import d.b.m_2;
import d.b.q_2;
import d.b.s0;
import d.b.w;

import app.ui.image.ImageLoader;
import app.util.EmptyUtils;

import h.e.a.l_2;
import h.e.a.v.o.j_2;
import h.e.a.v.q.c.y;
import h.e.a.z.h_2;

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
     * Despite the name, this holds the owning adapter. getRealPosition and getBindingItem read it,
     * so it must be set before either is called.
     */
    public FasterAdapter<?> bindingItem = null;

    /**
     * tags is not allocated here; putTag creates it on first use.
     */
    public ItemHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    public void setBindingItem(FasterAdapter bindingItem) {
        this.bindingItem = bindingItem;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public final int getRealPosition() {
        // Subtracts header rows so the position counts data items only. Positions inside the
        // header rows clamp to 0; for example, adapter position 1 with 2 headers gives 0.
        return Math.max(getAdapterPosition() - bindingItem.getHeaderCount(), 0);
    }

    /**
     * Every setter follows the same pattern. findView fills the cache, then the cached view is
     * cast to the expected widget. An id of another widget type throws ClassCastException, and an
     * id not found under itemView leaves a null view.
     */
    public ItemHolder setTextRes(@w int resId, @s0 int strId) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setText(strId);
        return this;
    }

    public ItemHolder setTextColor2(@w int resId, @k_2 int color) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setTextColor(color);
        return this;
    }

    public ItemHolder setTextColorRes(@w int resId, @m_2 int colorRes) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setTextColor(d.j.d.b.a(itemView.getContext(), colorRes));
        return this;
    }

    public ItemHolder setVisibility2(@w int resId, int visibility) {
        findView(resId);
        View view = views.get(resId);
        view.setVisibility(visibility);
        return this;
    }

    public ItemHolder setViewVisibility(@w int resId, int visibility) {
        return setVisibility2(resId, visibility);
    }

    /**
     * Unchecked cast; T is never verified against the adapter's real type.
     */
    public <T> FasterAdapter<T> getBindingItem() {
        return (FasterAdapter<T>) bindingItem;
    }

    public ItemHolder setImageDrawable2(@w int resId, Drawable drawable) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public ItemHolder setImageUrlDefault(@w int resId, String url) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .diskCacheStrategy(j_2.a_4)
                .into(imageView);
        return this;
    }

    public ItemHolder setSelected2(@w int viewId, boolean selected) {
        findView(viewId);
        View view = views.get(viewId);
        view.setSelected(selected);
        return this;
    }

    public ItemHolder setCircleImageUrl(@w int resId, String url, int radiusSp,
                                        @q_2 int placeholder, @q_2 int error) {
        findView(resId);
        final ImageView imageView = (ImageView) views.get(resId);
        // A null or empty url loads the error resource instead of making a network request.
        if (EmptyUtils.isEmptyCharSequence(url)) {
            ImageLoader.with(itemView.getContext())
                    .load(Integer.valueOf(error))
                    .diskCacheStrategy(j_2.a_4)
                    .into((ImageView) views.get(resId));
            return this;
        }
        // The second transformation receives radiusSp doubled; for example, 8 becomes 16.
        ImageLoader.with(itemView.getContext())
                .load(url)
                .priority(l_2.IMMEDIATE)
                .apply(new h_2().a(new h.e.a.v.m_2[]{new h.e.a.v.q.c.j_2(), new y(radiusSp * 2)}))
                .transition(new h.e.a.v.q.e.c_2().b(1000))
                .error(itemView.getContext().getResources().getDrawable(R.drawable.view_circle_defalut_bg_color))
                .placeholder(itemView.getContext().getResources().getDrawable(R.drawable.view_circle_defalut_bg_color))
                .diskCacheStrategy(j_2.a_4)
                .into(imageView);
        return this;
    }

    public ItemHolder setImageRes(@w int resId, @q_2 int drawableRes) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        imageView.setImageResource(drawableRes);
        return this;
    }

    public ItemHolder setEnabled2(@w int viewId, boolean enabled) {
        findView(viewId);
        View view = views.get(viewId);
        view.setEnabled(enabled);
        return this;
    }

    /**************以下为通用绑定方法***************/

    public final ItemHolder setViewTag(@w int viewId, Object tag) {
        findView(viewId);
        View v = views.get(viewId);
        v.setTag(tag);
        return this;
    }

    public final <T> T getTag(int type) {
        // Before any putTag there is no array, so every key reads as null without allocating.
        if (null == tags) {
            return null;
        }
        return (T) (tags.get(type));
    }

    public ItemHolder setImageUrl(@w int resId, String url) {
        findView(resId);
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .diskCacheStrategy(j_2.a_4)
                .into(imageView);
        return this;
    }

    public ItemHolder setImageFile(@w int resId, File file) {
        findView(resId);
        ImageLoader.with(itemView.getContext())
                .load(file)
                .diskCacheStrategy(j_2.a_4)
                .into((ImageView) views.get(resId));
        return this;
    }

    public ItemHolder setImageUrlWithError(@w int resId, String url,
                                           @q_2 int placeholder, @q_2 int error) {
        findView(resId);
        // A null or empty url shows the error resource directly, skipping the placeholder.
        if (EmptyUtils.isEmptyCharSequence(url)) {
            ImageLoader.with(itemView.getContext())
                    .load(Integer.valueOf(error))
                    .diskCacheStrategy(j_2.a_4)
                    .into((ImageView) views.get(resId));
            return this;
        }
        ImageView imageView = (ImageView) views.get(resId);
        ImageLoader.with(itemView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .diskCacheStrategy(j_2.a_4)
                .into(imageView);
        return this;
    }

    public ItemHolder setText6(@w int resId, CharSequence sequence) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setText(sequence);
        return this;
    }

    public ItemHolder setTextOrDefault(@w int resId, CharSequence sequence,
                                       CharSequence defaultValue) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setText(TextUtils.isEmpty(sequence) ? defaultValue : sequence);
        return this;
    }

    public ItemHolder setTextSize2(@w int resId, float size) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setTextSize(size);
        return this;
    }

    public ItemHolder setBackground2(@w int resId, Drawable bg) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setBackground(bg);
        return this;
    }

    public ItemHolder setBackgroundColor2(@w int resId, int color) {
        findView(resId);
        TextView textView = (TextView) views.get(resId);
        textView.setBackgroundColor(color);
        return this;
    }

    public ItemHolder setChecked2(@w int resId, boolean isChecked) {
        findView(resId);
        CompoundButton button = (CompoundButton) views.get(resId);
        button.setChecked(isChecked);
        return this;
    }

    /**
     * View.setTag(int, Object) only accepts a key that is an application resource id; any other
     * key throws IllegalArgumentException.
     */
    public final ItemHolder setTag2(@w int viewId, int key, Object tag) {
        findView(viewId);
        View v = views.get(viewId);
        v.setTag(key, tag);
        return this;
    }

    public ItemHolder setOnClickListener2(@w int viewId, View.OnClickListener listener) {
        findView(viewId);
        View v = views.get(viewId);
        v.setOnClickListener(listener);
        return this;
    }

    public ItemHolder setOnLongClickListener2(@w int viewId, View.OnLongClickListener listener){
        findView(viewId);
        View v = views.get(viewId);
        v.setOnLongClickListener(listener);
        return this;
    }

    public final ItemHolder putTag(int key, Object tag) {
        if (null == tags) {
            // Created lazily with a small initial capacity, since only a few tags are expected per
            // holder.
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
     * A lookup that returned null is retried on the next call, because a stored null reads as
     * missing.
     */
    public <T extends View> T findView(@w int id) {
        T v = (T) views.get(id);
        if (null == v) {
            views.put(id, (v = (T) itemView.findViewById(id)));
        }
        return v;
    }

    public ItemHolder setProgress2(@w int id, int progress) {
        findView(id);
        ProgressBar v = (ProgressBar) views.get(id);
        v.setProgress(progress);
        return this;
    }
}
