/*
 * Int constants 1, 2 and 3, inherited by every implementing observer.
 */
package com.welrovan.cabletv.home.interfaces;

/**
 *  观察者，接口与状态
 */

public interface IObserver {
    int one = 0x0001;
    int two = 0x0002;
    int three = 0x0003;
}
