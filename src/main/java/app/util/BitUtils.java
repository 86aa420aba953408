/*
 * Static helpers that set, clear and test bit flags in an int; any attempt to construct the class
 * throws IllegalStateException.
 */
package app.util;

/**
 * 二进制工具类
 */
public final class BitUtils {

    public BitUtils() {
        throw new IllegalStateException();
    }

    /**
     * 往目标值里添加标记
     */
    public static int addFlags(int target, int... flags) {
        // A null varargs array returns target unchanged.
        if (flags != null) {
            for (int flag : flags) {
                target |= flag;
            }
        }
        return target;
    }

    /**
     * 往目标值里删除标记
     */
    public static int removeFlags(int target, int... flags) {
        if (flags != null) {
            for (int flag : flags) {
                target &= ~flag;
            }
        }
        return target;
    }
    /**
     * 目标值里是否包含标记
     */
    public static boolean hasFlag(int target, int flag) {
        // True only when every bit of flag is set, so flag 0 always counts as present; e.g. target
        // 0b110 with flag 0b010 gives true.
        return ((target & flag) == flag);
    }
}
