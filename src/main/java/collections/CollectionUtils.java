/*
 * Null-tolerant static helpers for reading list and array elements by position and for comparing
 * lists. The "OrDefault" variants return the supplied default when the container is null, empty or
 * the index is out of range. The "OrNonNull" variants also substitute the default when the element
 * found is itself null. The plain variants delegate with a null default.
 */
package collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class CollectionUtils {

    @Nullable
    public static <T> T first(@Nullable List<T> list) {
        return firstOrDefault(list, null);
    }

    /**
     * Returns element 0 only when the list is non-null and non-empty, otherwise the default.
     */
    @Nullable
    public static <T> T firstOrDefault(@Nullable List<T> list, @Nullable T defaultObj) {
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        } else {
            return defaultObj;
        }
    }

    @Nullable
    public static <T> T arrayFirst(@Nullable T[] array) {
        return arrayFirstOrDefault(array, null);
    }

    @Nullable
    public static <T> T arrayFirstOrDefault(@Nullable T[] array, @Nullable T defaultObj) {
        if (array != null && array.length != 0) {
            return array[0];
        } else {
            return defaultObj;
        }
    }

    /**
     * Falls back in two cases: an empty or null list, and a stored null at index 0. For example, a
     * list [null, "a"] yields the default, not "a".
     */
    @NonNull
    public static <T> T firstOrNonNull(@Nullable List<T> list, @NonNull T nonNullDefaultObj) {
        T obj = firstOrDefault(list, null);
        return obj != null ? obj : nonNullDefaultObj;
    }

    @NonNull
    public static <T> T arrayFirstOrNonNull(@Nullable T[] array, @NonNull T nonNullDefaultObj) {
        T obj = arrayFirstOrDefault(array, null);
        return obj != null ? obj : nonNullDefaultObj;
    }

    /**
     * Negative indexes and indexes at or past size give the default instead of throwing; for a
     * list of size 3, index 3 or -1 returns defaultObj.
     */
    @Nullable
    public static <T> T getOrDefault(@Nullable List<T> list, int index, @Nullable T defaultObj) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : defaultObj;
    }

    @Nullable
    public static <T> T arrayGetOrDefault(@Nullable T[] array, int index, @Nullable T defaultObj) {
        return array != null && index >= 0 && index < array.length ? array[index] : defaultObj;
    }

    @Nullable
    public static <T> T get(@Nullable List<T> list, int index) {
        return getOrDefault(list, index, null);
    }

    @Nullable
    public static <T> T arrayGet(@Nullable T[] array, int index) {
        return arrayGetOrDefault(array, index, null);
    }

    @Nullable
    public static <T> T last(@Nullable List<T> list) {
        return lastOrDefault(list, null);
    }

    /**
     * Reads index size - 1, so a one-element list returns that same element as first does.
     */
    @Nullable
    public static <T> T lastOrDefault(@Nullable List<T> list, @Nullable T defaultObj) {
        if (list != null && !list.isEmpty()) {
            return list.get(list.size() - 1);
        } else {
            return defaultObj;
        }
    }

    @Nullable
    public static <T> T arrayLast(@Nullable T[] array) {
        return arrayLastOrDefault(array, null);
    }

    @Nullable
    public static <T> T arrayLastOrDefault(@Nullable T[] array, @Nullable T defaultObj) {
        if (array != null && array.length != 0) {
            return array[array.length - 1];
        } else {
            return defaultObj;
        }
    }

    @NonNull
    public static <T> T lastOrNonNull(@Nullable List<T> list, @NonNull T nonNullDefaultObj) {
        T obj = lastOrDefault(list, null);
        return obj != null ? obj : nonNullDefaultObj;
    }

    @NonNull
    public static <T> T arrayLastOrNonNull(@Nullable T[] array, @NonNull T nonNullDefaultObj) {
        T obj = arrayLastOrDefault(array, null);
        return obj != null ? obj : nonNullDefaultObj;
    }

    /**
     * Compares element by element in order, using equals for non-null entries and identity for
     * nulls. The same reference, including both null, is equal. One null list or differing sizes
     * is unequal. For example, [null, "x"] and [null, "x"] match, while [null] and ["x"] fail at
     * index 0.
     */
    public static <T> boolean equalContents(List<T> l1, List<T> l2) {
        if (l1 == l2) {
            return true;
        } else if (l1 != null && l2 != null && l1.size() == l2.size()) {
            for(int i = 0; i < l1.size(); ++i) {
                if (l1.get(i) == null) {
                    if (l2.get(i) != null) {
                        return false;
                    }
                } else if (!l1.get(i).equals(l2.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null map counts as empty.
     */
    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
