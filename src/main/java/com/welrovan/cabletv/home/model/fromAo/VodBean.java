package com.welrovan.cabletv.home.model.fromAo;

import java.io.Serializable;

/**
 * A VOD item of an AO package (VodPackage.il): name, vertical image and arguments.
 */
public class VodBean implements Serializable {
    private String name;
    private String img_v;
    private VodArg arg_list;

    public String getName() {
        return name;
    }

    public String getImg_v() {
        return img_v;
    }

    public VodArg getArg_list() {
        return arg_list;
    }
}
