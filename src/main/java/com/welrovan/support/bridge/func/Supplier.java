package com.welrovan.support.bridge.func;

/**
 * To call module's function
 *
 */
public interface Supplier<T> {
    /**
     * call function
     * @return function value
     */
    T call();
}
