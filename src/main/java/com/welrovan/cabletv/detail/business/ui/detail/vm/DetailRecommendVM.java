package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemRecommend;

/**
 * 推荐
 */
public class DetailRecommendVM extends DetailVM<ItemRecommend> {

    /**
     * Passes the item and its view type unchanged to DetailVM.
     */
    public DetailRecommendVM(ItemRecommend model, int viewType) {
        super(model, viewType);
    }
}
