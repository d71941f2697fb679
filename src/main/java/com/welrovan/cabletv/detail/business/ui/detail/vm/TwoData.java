package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WonderfulEntity;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;

import java.util.List;

/**
 * What a request hands to the screen: a play address (type 1) or a collect state (type 2), an
 * error type, the VIP state, or the highlights and cards of a detail.
 */
public class TwoData {

    private int type;
    private boolean collect;
    private String errorType;
    private Protocol protocol;
    private boolean vip;
    private WonderfulEntity wonderfulEntity;
    private List<CardEntity> cardEntities;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public void setProtocol(Protocol protocol) {
        this.protocol = protocol;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWonderfulEntity(WonderfulEntity wonderfulEntity) {
        this.wonderfulEntity = wonderfulEntity;
    }

    public void setCardEntities(List<CardEntity> cardEntities) {
        this.cardEntities = cardEntities;
    }
}
