package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemRecommend;

/**
 * 推荐
 */
public class DetailRecommendVM extends DetailVM<ItemRecommend> {

    /**
     * Passes the item and its position unchanged to DetailVM.
     */
    public DetailRecommendVM(ItemRecommend ser, int position) {
        super(ser, position);
    }
}
