/*
 * Carries the update details that UpdateManager works with. toUpdateDialog parses code, compares
 * it with the installed version and checks update, then stores the object for showDialog, which
 * puts it in a Bundle as a Serializable extra. All fields are public, and the getters and setters
 * only read or write them.
 */
package com.welrovan.cable.update.update.bean;

import java.io.Serializable;

/**
 * Must stay Serializable, since showDialog passes it through Bundle.putSerializable to
 * UpdateActivity.
 */
public class UpdateInfo implements Serializable{
    //版本代码
    public String code;
    //渠道名称
    public String channel;
    //是否更新
    public String update;
    //字库下载路径
    public String dbsc_downurl;
    //应用ID
    public String appid;
    //重定向地址1
    public String reurl;
    //重定向地址2
    public String reurl2;
    //APP KEY
    public String appkey;
    //文件校验码MD5
    public String md5v;
    public String fromdb;
    //安装包大小
    public int content_length;
    //app名称
    public String app_name;
    //版本号
    public String new_version;
    //地址
    public String apk_url;
    //大小
    public String size;
    //更新日志
    public String update_log;
    //模板
    public String update_mdl;
    //更新时间
    public String update_time;
    //应用图标
    public String appico;

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * Text, not a number: UpdateManager runs it through Integer.parseInt, so "13" compares as 13,
     * while an empty or non-numeric value throws NumberFormatException.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * UpdateManager treats only the exact, case-sensitive value "Yes" as an offer to update, so
     * "yes" or "Y" counts as no update.
     */
    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getDbsc_downurl() {
        return dbsc_downurl;
    }

    public void setDbsc_downurl(String dbsc_downurl) {
        this.dbsc_downurl = dbsc_downurl;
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public String getUpdate_time() {
        return update_time;
    }

    public String getFromdb() {
        return fromdb;
    }

    public void setFromdb(String fromdb) {
        this.fromdb = fromdb;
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

    /**
     * Held as an int, independent of the text field size; nothing here keeps the two consistent.
     */
    public int getContent_length() {
        return content_length;
    }

    public void setContent_length(int content_length) {
        this.content_length = content_length;
    }

    public String getAppico() {
        return appico;
    }

    public void setAppico(String appico) {
        this.appico = appico;
    }
}
