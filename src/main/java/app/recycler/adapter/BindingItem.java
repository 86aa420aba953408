/*
 * Pairs a data value with the ItemBinder that renders it; the binder stays null when built through
 * the one-argument constructor or ofData.
 */
package app.recycler.adapter;

public class BindingItem<T> {

    public T data = null;
    /**
     * Null unless given through of, the two-argument constructor or setBinder.
     */
    public ItemBinder<T> binder = null;

    public BindingItem(T data) {
        this.data = data;
    }

    public static <T> BindingItem<T> of(T data, ItemBinder<T> binder) {
        return new BindingItem<T>(data, binder);
    }

    public static <T> BindingItem<T> ofData(T data) {
        return new BindingItem<T>(data);
    }

    public T getData() {
        return data;
    }

    public ItemBinder<T> getBinder() {
        return binder;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setBinder(ItemBinder<T> binder) {
        this.binder = binder;
    }

    public BindingItem(T data, ItemBinder<T> binder) {
        this.data = data;
        this.binder = binder;
    }
}
