/*
 * Describes one priority entry: an int priority, an int media type and an int logic number, plus a
 * package name and an intent, all with plain getters and setters.
 */
package com.welrovan.cabletv.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Prior implements Serializable {

    /**
     * All three ints are 0 until set.
     */
    private int prior;
    private int mediaType;
    private int logicNum;
    /**
     * Gson's SerializedName binds the JSON key "package", a reserved word in Java, to this
     * capitalised field.
     */
    @SerializedName("package")
    private String Package;
    private String intent;

    public void setPrior(int prior) {
        this.prior = prior;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setLogicNum(int logicNum) {
        this.logicNum = logicNum;
    }

    public void setPackage(String Package) {
        this.Package = Package;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public int getPrior() {
        return prior;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getLogicNum() {
        return logicNum;
    }

    public String getPackage() {
        return Package;
    }

    public String getIntent() {
        return intent;
    }


}
