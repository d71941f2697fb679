package com.welrovan.cabletv.mode.http.business;

/**
 * Unlike the other interactors, this returns a plain String rather than an Observable, so the
 * caller gets the result with no subscription.
 */
public interface VipInteractor {
    /**
     * 根据产品id请求订购信息，随后订购
     *
     * @param productId
     * @param clientId
     * @return
     */
    String startVip(String productId, int clientId);
}
