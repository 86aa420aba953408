package app.recycler.adapter;

/**
 * <p>根据数据返回对应的 {@link ItemBinder}，用于在同一个列表中区分不同的条目类型。</p>
 * {@link #binderFor(Object)}
 */
public interface BinderProvider<Data> {
    /**
     * Chooses the binder for each data item, so one list can mix several layouts.
     */
    ItemBinder<Data> binderFor(Data data);
}
