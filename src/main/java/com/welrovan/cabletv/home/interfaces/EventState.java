package com.welrovan.cabletv.home.interfaces;

/**
 * 事件接口类
 */

public interface EventState{


    /**
     * Enumeration of priority levels. Access in order: bg(-1) -> def(0) -> fg(1) -> ui(2)
     */
    class Priority {
        /**
         * Values rise with priority, from bg at -1 up to ui at 2.
         */
        public static final int bg = -1;
        public static final int def = 0;
        public static final int fg = 1;
        public static final int ui = 2;
    }
}
