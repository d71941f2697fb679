/*
 * Adds one simple route to the router's base table, pointing the HTML page URI at HtmlActivity
 * with a String parameter named url. The regex table is passed through unchanged.
 */
package com.welrovan.cabletv.web;

import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public class CableWebRouterMapping extends RapidRouterMapping {

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> baseRouterMapper) {
        // A capacity of 1 with a load factor of 1 holds this single entry without resizing.
        HashMap<String, Class> tempClassMapper = new HashMap<>(1, 1);
        tempClassMapper.put("url", String.class);
        baseRouterMapper.put("cable://com.cable.tv.html", new RouterTarget(HtmlActivity.class, tempClassMapper));
        return baseRouterMapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> baseRegRouterMapper) {
        return baseRegRouterMapper;
    }
}
