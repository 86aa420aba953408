package app.util;

import android.os.Build;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Collection;
import java.util.Map;

/**
 * 判断空引用工具类
 */
public final class EmptyUtils {

    /**
     * Throws so the class is used only through its static methods.
     */
    public EmptyUtils() {
        throw new IllegalStateException();
    }

    /**
     * 判断空字符序列
     * <p>
     * 字符序列有：{@link String}, {@link StringBuilder}, {@link StringBuffer}
     * </p>
     *
     * @param charSequence 字符序列，可以是空
     * @return 如果为空返回true
     */
    public static boolean isEmptyCharSequence(@Nullable CharSequence charSequence) {
        // Only length is checked, so whitespace such as " " counts as not empty.
        return null == charSequence || charSequence.length() == 0;
    }

    /**
     * 判断是否空集合数组
     *
     * @param array 需要判断的数组
     * @return 如果为空返回true
     */
    public static boolean isEmptyArray(@Nullable Object[] array) {
        // Takes object arrays only. An array whose elements are all null still counts as not
        // empty.
        return null == array || array.length == 0;
    }

    /**
     * 是否空集合
     *
     * @param list 需要判断的集合
     * @return 如果为空返回true
     */
    public static boolean isEmptyCollection(@Nullable Collection list) {
        //noinspection ConstantConditions
        return null == list || list.isEmpty();
    }

    /**
     * 判断Map是否为空
     *
     * @param map 需要判断的map
     * @return 如果为空返回true
     */
    public static boolean isEmptyMap(@Nullable Map map) {
        //noinspection ConstantConditions
        return null == map || map.isEmpty();
    }

    /**
     * 判断 androidx.collection 容器是否为空
     *
     * @param collection 容器
     * @return 如果为空返回true
     */
    public static boolean isEmptyCompatCollection(@Nullable androidx.collection.SimpleArrayMap collection) {
        //noinspection ConstantConditions
        return null == collection || collection.isEmpty();
    }

    /**
     * 判断 SparseArray 是否为空
     *
     * @param sparseArray SparseArray
     * @return 如果为空，返回true
     */
    public static boolean isEmptySparseArray(@Nullable SparseArray sparseArray) {
        // Only the entry count is checked, so entries holding null values still count.
        return null == sparseArray || sparseArray.size() == 0;
    }

    /**
     * 判断 androidx.collection 数组容器是否为空
     *
     * @param array 数组容器
     * @return 如果为空，返回true
     */
    public static boolean isEmptyCompatArray(@Nullable androidx.collection.SparseArrayCompat array) {
        return null == array || 0 == array.size();
    }

    /**
     * 判断 SparseBooleanArray 是否为空
     *
     * @param sparseBooleanArray SparseBooleanArray
     * @return 如果为空，返回true
     */
    public static boolean isEmptySparseBooleanArray(@Nullable SparseBooleanArray sparseBooleanArray) {
        return null == sparseBooleanArray || sparseBooleanArray.size() == 0;
    }

    /**
     * 判断 SparseIntArray 是否为空
     *
     * @param sparseIntArray SparseIntArray
     * @return 如果为空，返回true
     */
    public static boolean isEmptySparseIntArray(@Nullable SparseIntArray sparseIntArray) {
        return null == sparseIntArray || sparseIntArray.size() == 0;
    }

    /**
     * 判断 SparseLongArray 是否为空
     *
     * @param sparseLongArray SparseLongArray
     * @return 如果为空，返回true
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isEmptySparseLongArray(@Nullable SparseLongArray sparseLongArray) {
        // Callable only on API 18 and above, as the annotation declares, so callers on older
        // versions must guard the call.
        return null == sparseLongArray || sparseLongArray.size() == 0;
    }

    /**
     * 判断 LongSparseArray 是否为空
     *
     * @param longSparseArray LongSparseArray
     * @return 如果为空，返回true
     */
    public static boolean isEmptyLongSparseArray(@Nullable LongSparseArray longSparseArray) {
        return null == longSparseArray || longSparseArray.size() == 0;
    }

    /**
     * 判断对象是否空
     *
     * @param obj Object
     * @return 如果为空，返回true
     */
    public static boolean isNull(@Nullable Object obj) {
        // Matches null only. Empty strings and collections return false here.
        return null == obj;
    }

}
