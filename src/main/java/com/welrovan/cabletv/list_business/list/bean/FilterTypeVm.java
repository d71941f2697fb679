/*
 * View-model that wraps a single Category, handing it to the VM base constructor.
 */
package com.welrovan.cabletv.list_business.list.bean;

import com.welrovan.cabletv.mode.http.VM;
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category;

public class FilterTypeVm extends VM<Category> {
    public FilterTypeVm(Category category) {
        super(category);
    }
}
