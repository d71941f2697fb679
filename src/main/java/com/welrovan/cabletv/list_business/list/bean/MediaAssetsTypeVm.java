/*
 * View-model wrapping one Category for media-asset type entries, built the same way as
 * FilterTypeVm.
 */
package com.welrovan.cabletv.list_business.list.bean;

import com.welrovan.cabletv.mode.http.VM;
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category;

public class MediaAssetsTypeVm extends VM<Category> {
    public MediaAssetsTypeVm(Category category) {
        super(category);
    }
}
