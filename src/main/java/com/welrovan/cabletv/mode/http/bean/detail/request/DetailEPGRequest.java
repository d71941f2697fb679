/*
 * Carries the data for a detail request: an action string and four nested holders for an out id, a
 * developer key pair, a user id and a device number. The constructor fills every field at once,
 * and plain getters and setters later read or replace them. No argument is checked, so a null
 * passed in stays null. Each nested holder is a separate static class that wraps one or two
 * strings and is filled through its own constructor.
 */
package com.welrovan.cabletv.mode.http.bean.detail.request;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;

/**
 * 详情页面
 *
 */

public class DetailEPGRequest extends BaseEntity implements Serializable {

    private ParamEntity param;
    private String action;
    private DeveloperEntity developer;
    private UserEntity user;
    private DeviceEntity device;

    /**
     * The argument order is action, developer, user, device, param. This matches neither the field
     * order nor the recommend request's constructor, so positional calls must be matched with
     * care.
     */
    public DetailEPGRequest(
            String action, DeveloperEntity developer,
            UserEntity user,
            DeviceEntity device, ParamEntity param) {
        this.param = param;
        this.action = action;
        this.developer = developer;
        this.user = user;
        this.device = device;
    }

    public void setParam(ParamEntity param) {
        this.param = param;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDeveloper(DeveloperEntity developer) {
        this.developer = developer;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public ParamEntity getParam() {
        return param;
    }

    public String getAction() {
        return action;
    }

    public DeveloperEntity getDeveloper() {
        return developer;
    }

    public UserEntity getUser() {
        return user;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    /**
     * Wraps the single out id sent as the request parameter. It has no no-argument constructor, so
     * it must be built with a value, which may be null.
     */
    public static class ParamEntity {

        private String outId;

        public ParamEntity(String outId) {
            this.outId = outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public String getOutId() {
            return outId;
        }
    }

    /**
     * Holds the apikey and secretkey pair as two plain strings, filled either by the two-argument
     * constructor or by the setters.
     */
    public static class DeveloperEntity {

        private String apikey;
        private String secretkey;


        /**
         * Leaves both keys null until the setters are called, unlike the two-argument form below.
         */
        public DeveloperEntity() {

        }

        public DeveloperEntity(String apikey, String secretkey) {
            this.apikey = apikey;
            this.secretkey = secretkey;
        }


        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public void setSecretkey(String secretkey) {
            this.secretkey = secretkey;
        }


        public String getApikey() {
            return apikey;
        }

        public String getSecretkey() {
            return secretkey;
        }

    }

    public static class UserEntity {

        private String userid;

        public UserEntity(String userid) {
            this.userid = userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }
    }

    public static class DeviceEntity {

        private String dnum;

        public DeviceEntity(String dnum) {
            this.dnum = dnum;
        }


        public void setDnum(String dnum) {
            this.dnum = dnum;
        }

        public String getDnum() {
            return dnum;
        }
    }
}
