/*
 * Supplies RapidRouter's mapping tables: the simple table gets one entry that sends the home link
 * to HomeActivity, and the table from calcRegRouterMapper is returned untouched.
 */
package com.welrovan.cabletv.home.router;

import com.welrovan.cabletv.home.activity.HomeActivity;
import com.welrovan.cabletv.mode.router.RouterProtocol;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

/**
 * The home route: cable://com.cable.tv.home opens HomeActivity.
 */
public class CableHomeRouterMapping extends RapidRouterMapping {

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {
        // Adds to the map it was given and returns that same map; putting this key again replaces
        // any earlier target.
        mapper.put(RouterProtocol.Home.LINK_ACTION_HOME, new RouterTarget(HomeActivity.class, null));
        return mapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> mapper) {
        return mapper;
    }
}
