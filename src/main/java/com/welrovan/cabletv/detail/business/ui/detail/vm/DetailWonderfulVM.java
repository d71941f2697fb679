package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;

/**
 * The highlights row; itemType is the detail type (2: variety), which picks the item layout.
 */
public class DetailWonderfulVM extends DetailVM<ItemWonderful> {

    private final int itemType;

    public DetailWonderfulVM(ItemWonderful model, int viewType, int itemType) {
        super(model, viewType);
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
