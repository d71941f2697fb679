/*
 * Stand-in for com.ant.xfunc.func.XFunc2 (a functions library, not served): a callback with two
 * arguments.
 */
package com.ant.xfunc.func;

public interface XFunc2<T1, T2> {
    void call(T1 t1, T2 t2);
}
