package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;

/**
 * 影片简介
 */
public class DetailIntroductionVM extends DetailVM<ItemIntroduction> {

    /**
     * Passes the item and its view type unchanged to DetailVM.
     */
    public DetailIntroductionVM(ItemIntroduction model, int viewType) {
        super(model, viewType);
    }
}
