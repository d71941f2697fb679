// Stand-in for com.ant.xfunc (a small functional-helpers library no registry serves): a value made
// by its creator on the first get() and kept from then on.
package com.ant.xfunc.usage;

import java.util.function.Supplier;

public class XLazy<T> {
    private Supplier<T> creator;
    private volatile T value;

    public XLazy(Supplier<T> creator) {
        this.creator = creator;
    }

    public T get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = creator.get();
                    creator = null;
                }
            }
        }
        return value;
    }
}
