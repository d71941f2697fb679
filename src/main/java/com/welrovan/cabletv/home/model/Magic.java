/*
 * Six private string fields with no accessors, so only serialization or reflection can set or read
 * them.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

public class Magic implements Serializable {

    private String selectIcon;
    private String unSelectIcon;
    private String focusColor;
    private String focusIcon;
    private String unFocusIcon;
    private String unFocusColor;


}
