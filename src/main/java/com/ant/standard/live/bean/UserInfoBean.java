/*
 * Extends UserBean with its own id, userId, logo, time and vip fields. The nickname accessors read
 * and write the parent's name, while getId and setId use this class's field instead of the
 * parent's.
 */
package com.ant.standard.live.bean;

import com.welrovan.cabletv.user.bean.UserBean;

public class UserInfoBean extends UserBean {
    public UserInfoBean(String id) {
        super(id);
    }

    public static UserInfoBean toUserInfoBean(UserBean userBean) {
        // Only the id is copied, into the constructor and both id fields; name, logo, times and
        // the vip flag are left at their defaults.
        UserInfoBean userInfoBean = new UserInfoBean(userBean.getId());
        userInfoBean.setUserId(userBean.getId());
        userInfoBean.setId(userBean.getId());
        return userInfoBean;
    }

    @Deprecated
    private String userId;
    @Deprecated
    private String id;
    @Deprecated
    private String logo;
    @Deprecated
    private long vbtime;
    @Deprecated
    private long vetime;
    @Deprecated
    private int isVip;

    /**
     * Reads this class's field, not the value given to super, so an instance made with the
     * constructor alone returns null until setId is called.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return getName();
    }

    public void setNickname(String nickname) {
        setName(nickname);
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getVbtime() {
        return vbtime;
    }

    public void setVbtime(long vbtime) {
        this.vbtime = vbtime;
    }

    public long getVetime() {
        return vetime;
    }

    public void setVetime(long vetime) {
        this.vetime = vetime;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
