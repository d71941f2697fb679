package com.welrovan.cabletv.user.ui.router;

import com.welrovan.cabletv.user.ui.collect.CollectActivity;
import com.welrovan.cabletv.user.ui.history.HistoryActivity;
import com.welrovan.cabletv.user.ui.login.DebugLoginActivity;
import com.welrovan.cabletv.user.ui.login.LoginActivity;
import com.welrovan.cabletv.user.ui.login.LoginWithPriceActivity;
import com.welrovan.cabletv.user.ui.my.MyActivity;
import com.welrovan.cabletv.user.ui.vip.VipActivity;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public class CableUserRouterMapping extends RapidRouterMapping {
    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {

        /**
         * 开通会员 vip入口
         */
        HashMap<String, Class> vipParamsMap = new HashMap<String, Class>(3, 1.0f);
        // HashMap rounds capacity 3 with load factor 1.0 up to a table of 4 with threshold 4, so
        // these three puts never resize.
        vipParamsMap.put("combold", String.class);
        vipParamsMap.put("source", String.class);
        vipParamsMap.put("close", Boolean.class);
        mapper.put("cable://com.cable.tv.vip", new RouterTarget(VipActivity.class, vipParamsMap));

        /**
         * 收藏
         */
        mapper.put("cable://com.cable.tv.collect", new RouterTarget(CollectActivity.class, null));

        /**
         * 历史
         */
        mapper.put("cable://com.cable.tv.history", new RouterTarget(HistoryActivity.class, null));


        /**
         * 登录
         */
        mapper.put("cable://com.cable.tv.login", new RouterTarget(DebugLoginActivity.class, null));
        // put replaces the value of an existing key, so after this line the login URI maps to
        // LoginActivity and the DebugLoginActivity entry above is gone.
        mapper.put("cable://com.cable.tv.login", new RouterTarget(LoginActivity.class, null));
        mapper.put("cable://com.cable.tv.login2", new RouterTarget(LoginWithPriceActivity.class, null));


        // 我的
        HashMap<String, Class> myArgMap = new HashMap<String, Class>(1, 1.0f);
        // Capacity 1 with load factor 1.0 fits this single entry: size 1 does not exceed threshold
        // 1, so there is no resize.
        myArgMap.put("page_source", String.class);
        mapper.put("cable://com.cable.tv.my", new RouterTarget(MyActivity.class, myArgMap));


        return mapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regMapper) {
        // Adds no entries and returns the given map as is.
        return regMapper;
    }
}
