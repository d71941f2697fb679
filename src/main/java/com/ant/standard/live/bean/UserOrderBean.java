/*
 * Serializable holder for one order's number, product, status, price text, invoice flag and two
 * time values.
 */
package com.ant.standard.live.bean;

import java.io.Serializable;

public class UserOrderBean implements Serializable {

    private String orderno;
    private long ctime;
    private long paytime;
    private String productName;
    private int status;
    /**
     * Price is kept as text, not as a number.
     */
    private String payprice;
    /**
     * Read through getInvoice rather than isInvoice.
     */
    private boolean invoice;

    public boolean getInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /**
     * The stored value is multiplied by 1000 on read, so after setPaytime(1600) this returns
     * 1600000 and the setter and getter do not round-trip; ctime is returned unscaled.
     */
    public long getPaytime() {
        return paytime * 1000;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

}
