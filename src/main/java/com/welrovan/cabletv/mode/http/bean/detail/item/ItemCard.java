/*
 * Wraps one row of film cards as a mutable bean around a single list.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.CardEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 影片卡片行
 */
public class ItemCard extends BaseEntity implements Serializable {
    private List<CardEntity> cardList;

    /**
     * Returns the stored list itself, not a copy; it is null until set.
     */
    public List<CardEntity> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardEntity> cardList) {
        this.cardList = cardList;
    }
}
