/*
 * Stand-in for com.ant.xfunc.usage.XLazy (a functions library, not served): a value made by its
 * supplier on the first get() and kept; safe to get from several threads.
 */
package com.ant.xfunc.usage;

public class XLazy<T> {
    private final Supplier<T> supplier;
    private volatile boolean made;
    private T value;

    public XLazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        if (!made) {
            synchronized (this) {
                if (!made) {
                    value = supplier.get();
                    made = true;
                }
            }
        }
        return value;
    }

    public interface Supplier<T> {
        T get();
    }
}
