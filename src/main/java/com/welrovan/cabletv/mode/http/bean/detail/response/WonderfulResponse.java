/*
 * Wraps a single WonderfulEntity under l, in a response that extends BaseResponseEntity and also
 * implements Serializable.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.WonderfulEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseResponseEntity;

import java.io.Serializable;

public class WonderfulResponse extends BaseResponseEntity implements Serializable {
    private LEntity l;

    public LEntity getL() {
        return l;
    }

    public void setL(LEntity l) {
        this.l = l;
    }

    /**
     * An inner class, not static, so an LEntity can only be created with an enclosing
     * WonderfulResponse. Its il holds one entity, not a list.
     */
    public class LEntity extends BaseEntity {

        private WonderfulEntity il;

        public WonderfulEntity getIl() {
            return il;
        }

        public void setIl(WonderfulEntity il) {
            this.il = il;
        }
    }
}
