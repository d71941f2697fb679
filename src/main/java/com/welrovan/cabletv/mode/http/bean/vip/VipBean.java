/*
 * Builds the order page payload through setters only. With no getters, the values are read only by
 * code that serializes the object field by field, and any field never set stays null.
 */
package com.welrovan.cabletv.mode.http.bean.vip;

/**
 * Payload of the order page (sent RSA-encrypted as JSON; the keys are the field names).
 */
public class VipBean {
    private String qryType;
    private String qryValue;
    private String comboId;
    private String returnUrl;
    private String appId;
    /**
     * Set like the others; this class puts no rule on its content.
     */
    private String extend;

    public void setQryType(String qryType) {
        this.qryType = qryType;
    }

    public void setQryValue(String qryValue) {
        this.qryValue = qryValue;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
