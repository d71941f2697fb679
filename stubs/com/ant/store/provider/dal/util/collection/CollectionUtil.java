/*
 * Stand-in for com.ant.store.provider.dal.util.collection.CollectionUtil (a utilities library,
 * not served): null-safe size checks and list reads.
 */
package com.ant.store.provider.dal.util.collection;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The element at index, or def for a null list or an index out of range. */
    public static <T> T getSafe(List<T> list, int index, T def) {
        if (list == null || index < 0 || index >= list.size()) {
            return def;
        }
        return list.get(index);
    }

    public static <T> T getSafeOrNull(List<T> list, int index) {
        return getSafe(list, index, null);
    }
}
