/*
 * Holds one set of application update details as a Serializable object with public fields, each
 * also reachable through getters and setters that read and write the field directly. Seven fields
 * have two accessor pairs, one in snake case and one in camel case, and both pairs share one
 * field. Unlike UpdateInfo, its code is an int, and it has is_mkt_upt and detail_url in place of
 * dbsc_downurl, fromdb and appico.
 */
package com.welrovan.cable.update.update.bean;

import java.io.Serializable;

/**
 * Fields are public, so direct writes and setter calls change the same state, and Java
 * serialization stores every field.
 */
public class ApkMessage implements Serializable {
    /**
     * Numeric here, so comparing it needs no parsing, whereas UpdateInfo keeps its code as text.
     */
    public int code;

    public String appid;
    public String channel;
    public String reurl;
    public String reurl2;
    public String appkey;
    public String md5v;
    /**
     * Kept as an int alongside the text field size; the class does not keep the two in step.
     */
    public int content_length;
    public String app_name;
    public String new_version;
    public String apk_url;
    public String update_log;
    public String update_mdl;
    public String is_mkt_upt;
    public String update_time;
    public String update;
    public String size;
    public String detail_url;

    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }


    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate_mdl() {
        return update_mdl;
    }

    public void setUpdate_mdl(String update_mdl) {
        this.update_mdl = update_mdl;
    }

    public String getIs_mkt_upt() {
        return is_mkt_upt;
    }

    public void setIs_mkt_upt(String is_mkt_upt) {
        this.is_mkt_upt = is_mkt_upt;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getReurl() {
        return reurl;
    }

    public void setReurl(String reurl) {
        this.reurl = reurl;
    }

    public String getReurl2() {
        return reurl2;
    }

    public void setReurl2(String reurl2) {
        this.reurl2 = reurl2;
    }

    public String getMd5v() {
        return md5v;
    }

    public void setMd5v(String md5v) {
        this.md5v = md5v;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    /**
     * Camel-case alias of getApp_name; both return app_name, so a value set through either pair is
     * seen by the other.
     */
    public String getAppName() {
        return app_name;
    }

    public void setAppName(String app_name) {
        this.app_name = app_name;
    }

    /**
     * Like the other camel-case accessors below, this one shares its field with a snake-case pair
     * declared above, e.g. setNewVersion("2.1") makes getNew_version() return "2.1".
     */
    public String getNewVersion() {
        return new_version;
    }

    public void setNewVersion(String new_version) {
        this.new_version = new_version;
    }

    public String getApkUrl() {
        return apk_url;
    }

    public void setApkUrl(String apk_url) {
        this.apk_url = apk_url;
    }

    /**
     * size has only this one accessor pair and, being text, is separate from content_length.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateLog() {
        return update_log;
    }

    public void setUpdateLog(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdateMdl() {
        return update_mdl;
    }

    public void setUpdateMdl(String update_mdl) {
        this.update_mdl = update_mdl;
    }

    public String getIsMktUpt() {
        return is_mkt_upt;
    }

    public void setIsMktUpt(String is_mkt_upt) {
        this.is_mkt_upt = is_mkt_upt;
    }

    public String getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    /**
     * detail_url has only this snake-case accessor pair, with no camel-case alias.
     */
    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }
}
