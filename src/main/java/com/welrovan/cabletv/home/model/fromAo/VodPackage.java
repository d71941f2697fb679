/*
 * Serializable wrapper around a list of VodBean kept in field il and exposed through getVodBeans
 * and setVodBeans.
 */
package com.welrovan.cabletv.home.model.fromAo;

import java.io.Serializable;
import java.util.List;

public class VodPackage implements Serializable {
    // field name matches the serialized key
    private List<VodBean> il;

    public List<VodBean> getVodBeans() {
        return il;
    }

    public void setVodBeans(List<VodBean> vodBeans) {
        this.il = vodBeans;
    }

    /**
     * Prints the list through its own toString, for example VodPackage{il=null} when no list was
     * set.
     */
    @Override
    public String toString() {
        return "VodPackage{" +
                "il=" + il +
                '}';
    }
}
