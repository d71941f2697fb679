/*
 * Carries a list of RecommendIlBean entries, a type nested in RecommendEPGResponse, as a single
 * detail item. The setter stores the given list reference and the getter returns it as is.
 */
package com.welrovan.cabletv.mode.http.bean.detail.item;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 推荐detail item
 */

public class ItemRecommend extends BaseEntity implements Serializable {
    /**
     * The element type is RecommendEPGResponse.RecommendIlBean, not RecommendEntity from this
     * package.
     */
    private List<RecommendEPGResponse.RecommendIlBean> recommendList;

    public List<RecommendEPGResponse.RecommendIlBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendEPGResponse.RecommendIlBean> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public String toString() {
        return "ItemRecommend{" +
                "recommendList=" + recommendList +
                '}';
    }
}
