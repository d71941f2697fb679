/*
 * Supplies the router's link table: one fixed URI opens LiveActivity and declares three String
 * parameters, while the other table is handed back unchanged.
 */
package com.ant.standard.live.router;

import com.ant.standard.live.activity.LiveActivity;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public class CableLiveRouterMapping extends RapidRouterMapping{

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> simpleMapper) {
        // Capacity 3 rounds up to 4, and load factor 1 sets the resize threshold at 4, so these
        // three entries fit without rehashing.
        HashMap<String, Class> paramsMapper01 = new HashMap<>(3, 1f);
        paramsMapper01.put("cateId", String.class);
        paramsMapper01.put("cateListType", String.class);
        paramsMapper01.put("channelId", String.class);
        simpleMapper.put("cable://com.cable.tv.live", new RouterTarget(LiveActivity.class, paramsMapper01));
        return simpleMapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regMapper) {
        return regMapper;
    }
}
