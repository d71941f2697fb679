/*
 * Response for a card list: it extends the shared response base and adds one holder with a list of
 * card entities and the int is_last, read through plain getters and setters.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 影人卡片详情获取
 *
 */

public class CardResponse extends BaseResponseEntity implements Serializable {

    private LEntity l;

    public void setL(LEntity l) {
        this.l = l;
    }

    public LEntity getL() {
        return l;
    }

    /**
     * A non-static inner class, so building one by hand needs an enclosing response, as in
     * response.new LEntity().
     */
    public class LEntity implements Serializable {
        private List<CardEntity> il;
        private int is_last;

        public void setIl(List<CardEntity> il) {
            this.il = il;
        }

        public void setIs_last(int is_last) {
            this.is_last = is_last;
        }

        public List<CardEntity> getIl() {
            return il;
        }

        public int getIs_last() {
            return is_last;
        }

    }
}
