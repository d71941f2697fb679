/*
 * Plain mutable user record that UserManager stores as JSON and hands out as its current user.
 */
package com.welrovan.cabletv.user.bean;

import java.io.Serializable;

/**
 * The signed-in user (or the visitor, id "-1"): ids and tokens of the login and AAA services,
 * phone, stored password for silent re-login, and the VIP flag.
 */
public class UserBean implements Serializable {
    private String id;
    private String name;
    private String token;
    private String _3AId;
    private String _3AToken;
    private String refreshToken;
    private String phone;
    private String passWord;
    /**
     * Read through isVip, but UserManager.isVip also requires a signed-in id.
     */
    private boolean isVip;

    /**
     * Only the id is set; the other strings start null and isVip false, which is how the visitor
     * is built.
     */
    public UserBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters change the bean in memory only; UserManager saves it again only when it is passed to
     * switchUser.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String get_3AId() {
        return _3AId;
    }

    public void set_3AId(String _3AId) {
        this._3AId = _3AId;
    }

    public String get_3AToken() {
        return _3AToken;
    }

    public void set_3AToken(String _3AToken) {
        this._3AToken = _3AToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public String toString() {
        // Leaves out token, _3AId, _3AToken, refreshToken and passWord.
        return "UserBean{id='" + id + "', name='" + name + "', phone='" + phone + "', isVip=" + isVip + '}';
    }
}
