/*
 * Serializable wrapper holding one VodPackage in field l, so VodResult, VodPackage and the VodBean
 * list nest in that order.
 */
package com.welrovan.cabletv.home.model.fromAo;

import java.io.Serializable;

/**
 * 多集选择
 */
public class VodResult implements Serializable {
    // field name matches the serialized key
    private VodPackage l;

    public VodPackage getVodPackage() {
        return l;
    }

    public void setVodPackage(VodPackage vodPackage) {
        this.l = vodPackage;
    }

    /**
     * Nests the package's own text, for example VodResult{l=VodPackage{il=null}} when the package
     * holds no list.
     */
    @Override
    public String toString() {
        return "VodResult{" +
                "l=" + l +
                '}';
    }
}
