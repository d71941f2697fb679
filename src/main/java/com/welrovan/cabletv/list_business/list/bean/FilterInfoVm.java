/*
 * View-model that wraps a list of LabBean entries and also holds one separate LabBean, set and
 * read through its accessors apart from the wrapped list.
 */
package com.welrovan.cabletv.list_business.list.bean;

import com.welrovan.cabletv.mode.http.VM;
import com.welrovan.cabletv.mode.http.bean.mediaassets.LabBean;

import java.util.List;

public class FilterInfoVm extends VM<List<LabBean>> {
    public FilterInfoVm(List<LabBean> labBeanList) {
        super(labBeanList);
    }

    private LabBean labBean;

    public LabBean getLabBean() {
        return labBean;
    }

    public void setLabBean(LabBean labBean) {
        this.labBean = labBean;
    }
}
