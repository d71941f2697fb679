/*
 * Relative cache paths under portal/, split into a using tree and a last tree. Each tree has a
 * roleinfo entry and per-role folders named with the role_ prefix.
 */
package com.welrovan.cabletv.home.constants;

public class FileConstants {
    //所有的缓存路径目录
    public final static String PRO_ROLE = "role_";
    /**
     * Expands to "portal/using/role_101/tab_", the path prefix for tab files of the common role.
     */
    public final static String PRO_ASSERT_LAYOUT_PAGE_PATH = "portal/using/" + PRO_ROLE + Constant.ROLE_COMMON + "/" + "tab_";
    public final static String LAYOUT_LAST_PATH = "portal/last/";
    public final static String LAYOUT_USING_PATH = "portal/using/";
    public final static String LAYOUT_LAST_ROLE_PATH = LAYOUT_LAST_PATH + PRO_ROLE;
    public final static String LAYOUT_LAST_ROLE_INFO_PATH = LAYOUT_LAST_PATH + "roleinfo";
    public final static String LAYOUT_USING_ROLEINFO_PATH = LAYOUT_USING_PATH + "roleinfo";
    public final static String LAYOUT_USING_ROLE_PATH = LAYOUT_USING_PATH + PRO_ROLE;
}
