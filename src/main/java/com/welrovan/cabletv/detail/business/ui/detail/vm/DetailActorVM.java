package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemActor;

/**
 * 明星阵容
 */
public class DetailActorVM extends DetailVM<ItemActor> {

    /**
     * Passes the item and its view type unchanged to DetailVM.
     */
    public DetailActorVM(ItemActor model, int viewType) {
        super(model, viewType);
    }
}
