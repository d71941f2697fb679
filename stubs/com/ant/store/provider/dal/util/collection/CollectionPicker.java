/*
 * Stand-in for com.ant.store.provider.dal.util.collection.CollectionPicker (a utilities library,
 * not served): finds the first element that matches a key and gives it with its index.
 */
package com.ant.store.provider.dal.util.collection;

import com.ant.store.provider.support.usage.XPair;

import java.util.List;

public class CollectionPicker {
    private CollectionPicker() {
    }

    /** (index, element) of the first element the matcher accepts for the key; null when none does or the list is null. */
    public static <K, E> XPair<Integer, E> _pickFirstPair(K key, List<E> list, Matcher<K, E> matcher) {
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            E element = list.get(i);
            if (matcher.match(key, element)) {
                return new XPair<>(i, element);
            }
        }
        return null;
    }

    public interface Matcher<K, E> {
        boolean match(K key, E element);
    }
}
