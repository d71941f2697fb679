package com.welrovan.cabletv.detail.business.ui.detail.vm;

import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;

/**
 * 节目列表 -- 综艺
 */
public class DetailProgramVM extends DetailVM<ItemProgram> {

    /**
     * Passes the item and its view type unchanged to DetailVM.
     */
    public DetailProgramVM(ItemProgram model, int viewType) {
        super(model, viewType);
    }
}
