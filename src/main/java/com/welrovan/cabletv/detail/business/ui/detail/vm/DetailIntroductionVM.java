package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;

/**
 * 影片简介
 */
public class DetailIntroductionVM extends DetailVM<ItemIntroduction> {

    /**
     * Passes the item and its position unchanged to DetailVM.
     */
    public DetailIntroductionVM(ItemIntroduction ser, int position) {
        super(ser, position);
    }
}
