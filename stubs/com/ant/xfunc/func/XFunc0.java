/*
 * Stand-in for com.ant.xfunc.func.XFunc0 (a functions library, not served): a callback with no
 * argument.
 */
package com.ant.xfunc.func;

public interface XFunc0 {
    void call();
}
