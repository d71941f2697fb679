/*
 * Holds fixed request parameter values for HTTP calls. NNS_VERSION is computed once at class
 * initialization, choosing between two version strings by ModelConstant.Web.isOTTOut().
 */
package com.welrovan.cabletv.mode.http.constants;

import com.welrovan.cabletv.mode.ModelConstant;

/**
 * Constants common variable
 */

public class HttpConstant {

    public static final String NNS_TAG = "26";

    public static final String NNS_VERSION = ModelConstant.Web.isOTTOut()?"release@ottout" : "release@ottin";

    /**
     * Request type
     */
    public static final String NNS_OUTPUT_TYPE = "json";

    /**
     * Request region value
     */
    public static final String NNS_AREA_CODE = "100";
    public static final String CITY_ID = "5A";

}
