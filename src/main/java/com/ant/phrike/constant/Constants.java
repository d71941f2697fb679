/*
 * Defines integer action codes and string keys used to pass download requests, plus shared connect
 * and read timeouts that can be changed at runtime.
 */
package com.ant.phrike.constant;

public class Constants {

    public static final int KEY_DOWNLOAD_ACTION_ADD = 1;

    public static final int KEY_DOWNLOAD_ACTION_PAUSE = 2;

    public static final int KEY_DOWNLOAD_ACTION_RESUME = 3;

    public static final int KEY_DOWNLOAD_ACTION_CANCEL = 4;

    public static final int KEY_DOWNLOAD_ACTION_PAUSE_ALL = 5;

    public static final int KEY_DOWNLOAD_ACTION_START_ALL = 7;

    public static final int KEY_DOWNLOAD_ACTION_CANCEL_ALL = 8;

    public static final int KEY_DOWNLOAD_ACTION_DELETE = 9;

    public static final String KEY_DOWNLOAD_ACTION = "key_download_action";

    public static final String KEY_DOWNLOAD_ENTRY = "key_download_entry";

    public static final String KEY_DOWNLOAD_ALL_ENTRY = "key_download_all_entry";

    public static final String KEY_DOWNLOAD_CLASS = "key_download_class";

    public static final  String KEY_APP_ENTRY = "key_app_entry";

    /**
     * Not final, so setTimeOut changes them for every later reader. Both start at 5000.
     */
    public static int CONNECT_TIME = 5000;
    public static int READ_TIME = 5000;

    /**
     * Sets connect and read timeouts to the same value with no range check.
     */
    public static void setTimeOut(int time) {
        CONNECT_TIME = time;
        READ_TIME = time;
    }

}
