package com.welrovan.cabletv.mode.http.bean.detail.base;

import java.io.Serializable;

/**
 * "result" of the EPG answers: state (0 or 200 is success) and reason.
 */
public class ResultEntity extends BaseEntity implements Serializable {
    private int state;
    private String reason;

    public int getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }
}
