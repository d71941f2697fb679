/*
 * Builds the order page URL for starting a VIP subscription. A VipBean filled from the user id and
 * level is serialized to JSON with the library's base Gson and RSA-encrypted with RsaUtils' public
 * key. The result is appended as the encrypt query parameter to an order page base. The app id and
 * the base both follow ModelManager's HTTP debug flag. Any exception from key loading or
 * encryption returns null instead of a URL, so callers must handle null.
 */
package com.welrovan.cabletv.mode.http.business.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.vip.VipBean;
import com.welrovan.cabletv.mode.http.business.VipInteractor;
import com.welrovan.cabletv.utils.RsaUtils;
import com.wangjiegulu.dal.request.gson.DalGsonHelper;

public class VipInteractorImpl implements VipInteractor {

    @Override
    public String startVip(String userId, int level) {
        VipBean vipBean = new VipBean();
        vipBean.setQryType("T");
        vipBean.setQryValue(userId);
        // The level is sent as its decimal string, so level 3 becomes "3".
        vipBean.setComboId(String.valueOf(level));
        vipBean.setReturnUrl("http://update.operator.example/backurl/index.html");

        // The debug flag is read twice per call, once here for the app id and again below for the
        // URL base.
        if (ModelManager.getInstance().isHttpIsDebug()) {
            vipBean.setAppId("DEBUG_APP_ID_PLACEHOLDER");
        } else {
            vipBean.setAppId("RELEASE_APP_ID_PLACEHOLDER");
        }
        vipBean.setExtend("");

        Gson gson = DalGsonHelper.getOriginalGson();
        String vipBeanJson = gson.toJson(vipBean);
        Log.i("VipInteractorImpl", "vipBean== " + vipBeanJson);
        String url;
        try {
            String encode = RsaUtils.encrypt(vipBeanJson, RsaUtils.getPublicKey(RsaUtils.publicKey));
            Log.i("VipInteractorImpl", "encode== " + encode);
            if (ModelManager.getInstance().isHttpIsDebug()) {
                if (ModelConstant.Web.isOTTOut()){
                    url = "https://203.0.113.10/ccn-ubms/html/order.html" + "?encrypt=" + encode;
                }else {
                    url = "https://203.0.113.10/ccn-ubms/html/order.html" + "?encrypt=" + encode;
                }
            } else {
                if (ModelConstant.Web.isOTTOut()){
                    url = "https://ubms.operator.example/ccn-ubms/html/order.html" + "?encrypt=" + encode;
                }else {
                    url = "https://ubms.operator.example/ccn-ubms/html/order.html" + "?encrypt=" + encode;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return url;
    }
}
