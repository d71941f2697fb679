/*
 * Stand-in for com.ant.xfunc.func.XFunc1 (a functions library, not served): a callback with one
 * argument.
 */
package com.ant.xfunc.func;

public interface XFunc1<T> {
    void call(T t);
}
