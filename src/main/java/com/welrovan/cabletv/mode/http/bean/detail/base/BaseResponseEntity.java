package com.welrovan.cabletv.mode.http.bean.detail.base;

import java.io.Serializable;

/**
 * Base of the detail answers, which all carry a "result".
 */
public class BaseResponseEntity extends BaseEntity implements Serializable {
    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }
}
