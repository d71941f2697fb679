/*
 * Fixed values used to identify the app and build its requests. Every field is a compile-time
 * literal except SOFTWARE_VERSION, which is chosen once when the class loads. It is
 * "release@ottout" when ModelConstant.Web.isOTTOut() returns true and "release@ottin" otherwise.
 */
package com.welrovan.cabletv.home.constants;

import com.welrovan.cabletv.mode.ModelConstant;

public class GUIConfig {
    public final static String APP_TYPE = "moui";
    public final static String PRODUCT_TYPE = "DVB";
    public final static String AREA_CODE = "0851001";
    public final static String QAMAREA = "";
    public final static String VERSION = "";
    public final static int INTERFACE_VER_VALUE = 5;
    public final static String PRE_PUB_FALSE = "0";
    public final static String PRE_PUB_TRUE = "1";
    public final static String MARQUEE_VERSION = "0";
    public final static String sINTERFACEVER_KEY = "interfaceVer";
    public final static String[] MARQUEE_TYPE = new String[]{"0 ", "1"};
    public final static String SOFTWARE_VERSION = ModelConstant.Web.isOTTOut() ? "release@ottout" : "release@ottin";
}
