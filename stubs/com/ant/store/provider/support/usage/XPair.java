/*
 * Stand-in for com.ant.store.provider.support.usage.XPair (a utilities library, not served): a
 * key and a value.
 */
package com.ant.store.provider.support.usage;

public class XPair<K, V> {
    public final K key;
    public final V value;

    public XPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
