package com.welrovan.cabletv.mode.http;

/**
 * These values are what DetailEntity.pay_mark carries.
 */
public @interface PayMark {
    //pay_mark ===> 0:免费; 1:vip; 2: 计时; 3:单集付费, 4:SP产品购买
    int PAY_MARK_FREE = 0;
    int PAY_MARK_VIP = 1;
    int PAY_MARK_BY_TIME = 2;
    int PAY_MARK_NOTHINGS = 3;
    int PAY_MARK_SP = 4;
    //pay_mark ===> 不属于任何付费模式的值，用来做标签识别
    int PAY_VIEW_SUBJECT = -1;
}
