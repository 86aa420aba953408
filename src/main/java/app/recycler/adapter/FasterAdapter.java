package app.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.LoadMoreLayout;

import app.util.CollectionUtils;
import app.workbench.adapter.DragSortCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter of {@link BindingItem}s: each item is drawn by its {@link ItemBinder}
 * (given with the data, or bound to the data's class). Rows: header views, the data, then one
 * state row: the empty view (no data, empty view enabled), the error view (no data, error
 * enabled) or the load-more footer (data shown, load more enabled).
 */
public class FasterAdapter<T> extends RecyclerView.Adapter<ItemHolder> implements DragSortCallback.DragListener {

    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_ERROR = Integer.MIN_VALUE + 1;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 2;
    private static final int TYPE_CONTAINER = Integer.MIN_VALUE + 3;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 4;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 100;
    /** The rows that are not data (state rows and the footer), which decorations may skip. */
    public static final int[] SPECIAL_VIEW_TYPES = {TYPE_EMPTY, TYPE_ERROR, TYPE_LOAD_MORE, TYPE_CONTAINER, TYPE_FOOTER};

    private final List<BindingItem<T>> items = new ArrayList<>();
    private final Map<Class<?>, ItemBinder<?>> classBinders;
    private final Map<Integer, ItemBinder<?>> typeBinders = new HashMap<>();
    private final List<View> headers = new ArrayList<>();
    private final LongSparseArray<Boolean> selections = new LongSparseArray<>();

    private View emptyView;
    private View errorView;
    private View loadMoreView;
    private View containerView;
    private View footerView;
    private RefreshListener refreshListener;
    private int pagedAt = -1;
    private boolean loadCompleted;
    private boolean emptyEnabled;
    private boolean errorEnabled;
    private boolean loadMoreEnabled;
    private boolean notifyEnabled = true;
    private OnItemClickListener onItemClickListener;

    private FasterAdapter(Builder<T> builder) {
        this.classBinders = builder.classBinders;
        this.emptyView = builder.emptyView;
        this.errorView = builder.errorView;
        this.containerView = builder.containerView;
        this.footerView = builder.footerView;
        this.refreshListener = builder.refreshListener;
        this.loadCompleted = builder.containerView == null;
        this.emptyEnabled = builder.emptyEnabled;
        this.loadMoreEnabled = builder.loadMoreEnabled;
        this.onItemClickListener = builder.onItemClickListener;
        this.notifyEnabled = builder.autoNotify;
        headers.addAll(builder.headers);
        if (builder.data != null) addItems(builder.data, builder.binder);
    }

    public interface OnItemClickListener {
        void onItemClick(FasterAdapter<?> adapter, View view, int listPosition);
    }

    /** Asked for the next page when the load-more row comes into view. */
    public interface RefreshListener {
        void onRefresh();
    }

    /* ---------------- data ---------------- */

    public T getItem(int listPosition) {
        return items.get(listPosition).data;
    }

    /** The adapter's own list of items (changes to it show after a notify). */
    public List<BindingItem<T>> getItems() {
        return items;
    }

    /**
     * The data, as a live list: items added here are drawn by the binder bound to their class;
     * changes show after a notify.
     */
    public List<T> getData() {
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                return items.get(index).data;
            }

            @Override
            public int size() {
                return items.size();
            }

            @Override
            public T set(int index, T element) {
                T old = items.get(index).data;
                items.get(index).data = element;
                return old;
            }

            @Override
            public void add(int index, T element) {
                items.add(index, BindingItem.ofData(element));
            }

            @Override
            public T remove(int index) {
                return items.remove(index).data;
            }
        };
    }

    public int getDataCount() {
        return items.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public LongSparseArray<Boolean> getSelections() {
        return selections;
    }

    /** Replaces the data; items without a binder use the one bound to their class. */
    public void setItems(List<T> list, ItemBinder<T> binder) {
        // list may be this adapter's own live data (getData(), changed and set again): copied first
        List<T> data = new ArrayList<>(list);
        items.clear();
        errorEnabled = false;
        pagedAt = -1;
        for (T d : data) items.add(BindingItem.of(d, binder));
        notifyChanged();
    }

    public void addItems(List<T> list, ItemBinder<T> binder) {
        errorEnabled = false;
        for (T data : list) items.add(BindingItem.of(data, binder));
        notifyChanged();
    }

    /** Appends one item, drawn by the binder bound to its class. */
    public void addItem(T data) {
        int stateBefore = stateType();
        errorEnabled = false;
        items.add(BindingItem.ofData(data));
        notifyInserted(items.size() - 1, 1, stateBefore);
    }

    /** Inserts the list at the position in the data (0 = on top). */
    public void insertItems(int listPosition, List<T> list, ItemBinder<T> binder) {
        List<BindingItem<T>> inserted = new ArrayList<>(list.size());
        for (T data : list) inserted.add(BindingItem.of(data, binder));
        int stateBefore = stateType();
        items.addAll(listPosition, inserted);
        notifyInserted(listPosition, inserted.size(), stateBefore);
    }

    /** Single rows are drawn even with auto-notify off; a change of the state row redraws all. */
    private void notifyInserted(int listPosition, int count, int stateBefore) {
        if (stateType() != stateBefore) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(listPosition + getHeaderCount(), count);
        }
    }

    /** Removes every item the predicate accepts; true when one was. */
    public boolean removeIf(CollectionUtils.Predicate<T> predicate) {
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (predicate.test(items.get(i).data)) {
                items.remove(i);
                removed = true;
            }
        }
        if (removed) notifyChanged();
        return removed;
    }

    /** Lets go of the items and the click listener once the list's screen is gone. */
    public void release() {
        items.clear();
        onItemClickListener = null;
    }

    public void removeItem(int listPosition) {
        int stateBefore = stateType();
        items.remove(listPosition);
        if (stateType() != stateBefore) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(listPosition + getHeaderCount());
        }
    }

    public void clear() {
        items.clear();
        pagedAt = -1;
        notifyChanged();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyChanged();
    }

    /** While off, changes to the data do not redraw the list; {@link #notifyDataChanged()} turns it back on. */
    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    public void notifyDataChanged() {
        notifyEnabled = true;
        notifyDataSetChanged();
    }

    private void notifyChanged() {
        if (notifyEnabled) notifyDataSetChanged();
    }

    /* ---------------- drag sort ---------------- */

    /** A row dragged over another takes its place in the data. */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        int from = fromPosition - headers.size();
        int to = toPosition - headers.size();
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) return;
        items.add(to, items.remove(from));
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(ItemHolder viewHolder) {
    }

    @Override
    public void onItemReleased(ItemHolder viewHolder) {
    }

    /* ---------------- states ---------------- */

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public void setEmptyEnabled(boolean enabled) {
        this.emptyEnabled = enabled;
        notifyChanged();
    }

    /** The view shown for an empty list (null: the default one). */
    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    /** Shows the error view in place of an empty list. */
    public void setErrorEnabled(boolean enabled) {
        this.errorEnabled = enabled;
        notifyChanged();
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        notifyChanged();
    }

    /**
     * The first load has ended (with data or not): from now on an empty list shows the empty (or
     * error) view instead of the builder's container view.
     */
    public void setLoadCompleted(boolean completed) {
        this.loadCompleted = completed;
        notifyChanged();
    }

    /** The load-more footer tells that the next page failed. */
    public void loadMoreFailed() {
        if (loadMoreView instanceof PopupListener) ((PopupListener) loadMoreView).onCancel();
    }

    /** The load-more row asks for the next page again, as after a page that failed. */
    public void resetLoadMore() {
        pagedAt = -1;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private int stateType() {
        if (items.isEmpty()) {
            if (!loadCompleted && containerView != null) return TYPE_CONTAINER;
            if (errorEnabled && errorView != null) return TYPE_ERROR;
            if (emptyEnabled && !errorEnabled) return TYPE_EMPTY;
            return 0;
        }
        return loadMoreEnabled ? TYPE_LOAD_MORE : 0;
    }

    /* ---------------- RecyclerView.Adapter ---------------- */

    @Override
    public int getItemCount() {
        return headers.size() + items.size() + (stateType() != 0 ? 1 : 0) + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER + position;
        if (footerView != null && position == getItemCount() - 1) return TYPE_FOOTER;
        int listPosition = position - headers.size();
        if (listPosition >= items.size()) return stateType();
        ItemBinder<?> binder = binderOf(items.get(listPosition));
        int type = binder.getItemViewType();
        typeBinders.put(type, binder);
        return type;
    }

    private ItemBinder<?> binderOf(BindingItem<T> item) {
        if (item.binder != null) return item.binder;
        ItemBinder<?> binder = classBinders.get(item.data.getClass());
        if (binder == null) {
            throw new IllegalStateException("no binder for " + item.data.getClass());
        }
        return binder;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder;
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            holder = new ItemHolder(detach(headers.get(viewType - TYPE_HEADER)));
        } else if (viewType == TYPE_EMPTY) {
            if (emptyView == null) emptyView = new EmptyLayout(parent.getContext());
            holder = new ItemHolder(detach(emptyView));
        } else if (viewType == TYPE_CONTAINER) {
            holder = new ItemHolder(detach(containerView));
        } else if (viewType == TYPE_ERROR) {
            holder = new ItemHolder(detach(errorView));
        } else if (viewType == TYPE_FOOTER) {
            holder = new ItemHolder(detach(footerView));
        } else if (viewType == TYPE_LOAD_MORE) {
            if (loadMoreView == null) loadMoreView = new LoadMoreLayout(parent.getContext());
            holder = new ItemHolder(detach(loadMoreView));
        } else {
            holder = typeBinders.get(viewType).onCreateHolder(parent);
        }
        holder.setAdapter(this);
        holder.onViewAttach(holder.itemView);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (view.getLayoutParams() == null || !(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            int height = view.getLayoutParams() != null ? view.getLayoutParams().height
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        int listPosition = position - headers.size();
        if (refreshListener != null && getItemViewType(position) == TYPE_LOAD_MORE) loadNextPage();
        if (listPosition < 0 || listPosition >= items.size()) return;
        BindingItem<T> item = items.get(listPosition);
        ((ItemBinder<T>) binderOf(item)).onBindViewHolder(holder, item.data, payloads);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition() - headers.size();
                OnItemClickListener listener = onItemClickListener;
                if (listener != null && pos >= 0 && pos < items.size()) listener.onItemClick(this, v, pos);
            });
        }
    }

    /** Asks for the next page once per page; when the last page added no rows, all are loaded (until the rows are replaced). */
    private void loadNextPage() {
        PopupListener footer = loadMoreView instanceof PopupListener ? (PopupListener) loadMoreView : null;
        if (pagedAt == items.size()) {
            if (footer != null) footer.onShow();
            return;
        }
        pagedAt = items.size();
        if (footer != null) footer.onConfirm();
        refreshListener.onRefresh();
    }

    private boolean recycled = false;

    /**
     * True once the adapter has left its RecyclerView (the list screen is gone); rows skip late
     * image loads then.
     */
    public boolean isRecycled() {
        return recycled;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recycled = false;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recycled = true;
    }

    /**
     * Builds a {@link FasterAdapter}; by default the empty view is on (a plain {@link EmptyLayout})
     * and load more is off.
     */
    public static class Builder<T> {
        private final Map<Class<?>, ItemBinder<?>> classBinders = new HashMap<>();
        private final List<View> headers = new ArrayList<>();
        private View emptyView;
        private View errorView;
        private View containerView;
        private View footerView;
        private RefreshListener refreshListener;
        private boolean emptyEnabled = true;
        private boolean loadMoreEnabled;
        private boolean autoNotify = true;
        private OnItemClickListener onItemClickListener;
        private List<T> data;
        private ItemBinder<T> binder;

        public Builder<T> setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
            return this;
        }

        public Builder<T> setLoadMoreEnabled(boolean enabled) {
            this.loadMoreEnabled = enabled;
            return this;
        }

        /** Off: changes to the data are not drawn until the list's owner notifies (see {@link #setNotifyEnabled}). */
        public Builder<T> setAutoNotify(boolean autoNotify) {
            this.autoNotify = autoNotify;
            return this;
        }

        public Builder<T> emptyEnabled(boolean enabled) {
            this.emptyEnabled = enabled;
            return this;
        }

        public Builder<T> setEmptyLayout(View view) {
            this.emptyView = view;
            return this;
        }

        /** Shown in place of the list until {@link FasterAdapter#setLoadCompleted} says the first load has ended. */
        public Builder<T> containerView(View view) {
            this.containerView = view;
            return this;
        }

        public Builder<T> errorView(View view) {
            this.errorView = view;
            return this;
        }

        /** Items of this class that come without a binder are drawn by this one. */
        public <D> Builder<T> bind(Class<? extends D> cls, ItemBinder<D> binder) {
            classBinders.put(cls, binder);
            return this;
        }

        public Builder<T> fillData(List<T> list, ItemBinder<T> binder) {
            this.data = list;
            this.binder = binder;
            return this;
        }

        public Builder<T> fillData(T[] array, ItemBinder<T> binder) {
            return fillData(java.util.Arrays.asList(array), binder);
        }

        /** A row after the data (and after the state row). */
        public Builder<T> setFooterView(View view) {
            this.footerView = view;
            return this;
        }

        /** Pages: the load-more row shows under the data and asks the listener for the next page. */
        public Builder<T> setListener(RefreshListener listener) {
            this.refreshListener = listener;
            this.loadMoreEnabled = true;
            return this;
        }

        /** Rows come in without an animation: this adapter draws none, whichever is asked. */
        public Builder<T> setAnimated(boolean animated) {
            return this;
        }

        /** Rows are not swiped away: this adapter has no swipe, whichever is asked. */
        public Builder<T> setSwipeEnabled(boolean enabled) {
            return this;
        }

        public Builder<T> addHeaderView(View view) {
            headers.add(view);
            return this;
        }

        public FasterAdapter<T> build() {
            return new FasterAdapter<>(this);
        }
    }
}
