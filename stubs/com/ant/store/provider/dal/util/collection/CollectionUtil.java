// Stand-in for com.ant.store's collection helpers (a library no registry serves): null-safe size,
// emptiness and index access for lists.
package com.ant.store.provider.dal.util.collection;

import java.util.Collection;
import java.util.List;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The item at index, or defaultValue when the list is null or the index is out of range.
     */
    public static <T> T getSafe(List<T> list, int index, T defaultValue) {
        if (list == null || index < 0 || index >= list.size()) {
            return defaultValue;
        }
        return list.get(index);
    }

    public static <T> T getSafeOrNull(List<T> list, int index) {
        return getSafe(list, index, null);
    }
}
