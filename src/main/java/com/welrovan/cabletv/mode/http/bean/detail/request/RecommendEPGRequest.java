/*
 * Carries the data for a paged recommendation request: an action string, a parameter holder with a
 * wiki id, a page size and a page number, a device number holder and a user id holder. Every field
 * is set by the constructor and later read or replaced through plain getters and setters, with no
 * checks.
 */
package com.welrovan.cabletv.mode.http.bean.detail.request;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;

/**
 * 详情页面
 */

public class RecommendEPGRequest extends BaseEntity implements Serializable {

    private ParamEntity param;
    private String action;
    private DeviceEntity device;
    private UserEntity user;

    /**
     * Arguments come in the order param, action, device, user, unlike the detail request's
     * constructor, which starts with action.
     */
    public RecommendEPGRequest(ParamEntity param, String action, DeviceEntity device, UserEntity user) {
        this.param = param;
        this.action = action;
        this.device = device;
        this.user = user;
    }

    public void setParam(ParamEntity param) {
        this.param = param;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public ParamEntity getParam() {
        return param;
    }

    public String getAction() {
        return action;
    }

    public DeviceEntity getDevice() {
        return device;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Has the same shape as the user holder in the detail request but is a different type, so an
     * instance of one cannot be passed where the other is expected.
     */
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

    /**
     * Likewise a type of its own, distinct from the detail request's device holder even though
     * both wrap one dnum string.
     */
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

    public static class ParamEntity {

        private String wikiId;
        /**
         * Page size and page number are stored as given; zero or negative values are not rejected
         * here.
         */
        private int pagesize;
        private int page;

        public ParamEntity(String wikiId, int pagesize, int page) {
            this.wikiId = wikiId;
            this.pagesize = pagesize;
            this.page = page;
        }

        public void setWikiId(String wikiId) {
            this.wikiId = wikiId;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getWikiId() {
            return wikiId;
        }

        public int getPagesize() {
            return pagesize;
        }

        public int getPage() {
            return page;
        }
    }
}
