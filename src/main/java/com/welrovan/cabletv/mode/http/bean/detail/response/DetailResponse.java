/*
 * Response for a detail page. On top of the shared response base, it wraps one DetailEntity and an
 * int auth code inside an l holder.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.google.gson.annotations.SerializedName;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseResponseEntity;

import java.io.Serializable;

/**
 * 详情页面
 */

public class DetailResponse extends BaseResponseEntity implements Serializable {

    private LEntity l;

    public LEntity getL() {
        return l;
    }

    public void setL(LEntity l) {
        this.l = l;
    }

    public static class LEntity extends BaseEntity {

        /**
         * Gson reads the JSON key auth_code into this field. The field may be renamed, but the
         * annotation value must match the key.
         */
        @SerializedName("auth_code")
        private int authCode;
        /**
         * Gson maps the key il to data, here as one DetailEntity object rather than a list.
         */
        @SerializedName("il")
        private DetailEntity data;

        public DetailEntity getData() {
            return data;
        }

        public void setData(DetailEntity data) {
            this.data = data;
        }

        public int getAuthCode() {
            return authCode;
        }

        public void setAuthCode(int authCode) {
            this.authCode = authCode;
        }
    }
}
