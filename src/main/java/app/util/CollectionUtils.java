package app.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CollectionUtils {

    public CollectionUtils() {
        throw new IllegalStateException();
    }

    public interface Predicate<D> {
        boolean test(D data);
    }

    /**
     * 移除满足条件的元素
     *
     * @param collection 以 Collection 为例, List、ArrayList 都可以
     * @param predicate  自定义的条件
     * @return boolean  表示是否有操作成功
     */
    public static <T> boolean removeIf(@Nullable Collection<T> collection, @Nullable Predicate<T> predicate) {
        // Returns true if at least one element was removed. The collection's iterator must support
        // remove().
        if (EmptyUtils.isEmptyCollection(collection) || predicate == null) {
            return false;
        }
        boolean changed = false;
        Iterator<T> it = collection.iterator();
        while (it.hasNext()) {
            T item = it.next();
            if (predicate.test(item)) {
                changed = true;
                it.remove();
            }
        }
        return changed;
    }

    /**
     * 移除重复的项
     *
     * @param collection 以 Collection 为例, List、ArrayList 都可以
     */
    public static <T> void distinct(@Nullable Collection<T> collection) {
        if (EmptyUtils.isEmptyCollection(collection)) {
            return;
        }
        // Relies on equals/hashCode, and order is not kept: [3, 1, 3] becomes 1 and 3 in HashSet
        // order.
        HashSet<T> distinctItems = new HashSet<T>(collection);
        collection.clear();
        collection.addAll(distinctItems);
    }

    /**
     * if item is belong to array, return it index, or -1.
     *
     * @param items 目标数组
     * @param item  查找的 item
     * @return int 得到此 item 所处的索引
     */
    public static <T> int indexOf(@Nullable T[] items, @NonNull T item) {
        return indexOf(items, new Predicate<T>() {
            @Override
            public boolean test(T data) {
                // item must not be null, because equals is called on it. Null elements in items
                // are allowed and never match.
                return item.equals(data);
            }
        });
    }

    /**
     * 功能阐述：
     *
     * @param items     只能被查找的 items
     * @param predicate 查找的 item 的条件，满足返回 true，反之 false
     * @return int  得到满足的item所处的索引
     */
    public static <T, D> int indexOf(@Nullable T[] items, @NonNull Predicate<T> predicate) {
        if (EmptyUtils.isEmptyArray(items)) {
            return -1;
        }
        // Returns the first matching index, or -1 when nothing matches.
        for (int i = 0; i < items.length; i++) {
            if (predicate.test(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 功能阐述：
     * <p>
     * if item is belong to array, return it index, or -1.
     *
     * @param items 目标集合
     * @param item  查找的 item
     * @return int 得到此 item 所处的索引
     */
    public static <T> int indexOf(@Nullable List<T> items, @NonNull T item) {
        return indexOf(items, new Predicate<T>() {
            @Override
            public boolean test(T data) {
                return item.equals(data);
            }
        });
    }

    /**
     * 功能阐述：
     *
     * @param items     只能被查找的 items
     * @param predicate 查找的 item 的条件，满足返回 true，反之 false
     * @return int  得到满足的item所处的索引
     */
    public static <T, D> int indexOf(@Nullable List<T> items, @NonNull Predicate<T> predicate) {
        if (EmptyUtils.isEmptyCollection(items)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (predicate.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }
    /**
     * A null iterable gives "". Elements go through StringBuilder.append, so null elements print
     * as "null": ["a", null] with "," gives "a,null".
     */
    public static String join(@Nullable Iterable pIterable, String separator) {
        if (pIterable == null) {
            return "";
        }

        Iterator it = pIterable.iterator();

        StringBuilder buf = new StringBuilder();
        if (it.hasNext()) {
            buf.append(it.next());
            while (it.hasNext()) {
                buf.append(separator).append(it.next());
            }
        }
        return buf.toString();
    }

    public static <T> String join(@Nullable T[] pIterable, String separator) {
        if (EmptyUtils.isEmptyArray(pIterable)) {
            return "";
        }

        StringBuilder buf = new StringBuilder();
        // The separator goes before every element except the first, giving the same output as the
        // Iterable version.
        boolean isNotFirst = false;
        for (T iter : pIterable) {
            if (isNotFirst) {
                buf.append(separator);
            } else {
                isNotFirst = true;
            }
            buf.append(iter);
        }
        return buf.toString();
    }


}
