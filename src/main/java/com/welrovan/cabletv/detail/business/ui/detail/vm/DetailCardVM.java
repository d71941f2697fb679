package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemCard;

/**
 * 影片卡片信息
 */
public class DetailCardVM extends DetailVM<ItemCard> {

    /**
     * Passes the item and its view type unchanged to DetailVM.
     */
    public DetailCardVM(ItemCard model, int viewType) {
        super(model, viewType);
    }
}
