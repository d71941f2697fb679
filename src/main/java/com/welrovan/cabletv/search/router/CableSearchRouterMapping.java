package com.welrovan.cabletv.search.router;

import com.welrovan.cabletv.search.SearchActivity;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

/**
 * Supplies the router's URI-to-activity table for the search module.
 */
public class CableSearchRouterMapping extends RapidRouterMapping {

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {
        // Exact-match key. Opening this URI starts SearchActivity.
        mapper.put("cable://com.cable.tv.search", new RouterTarget(SearchActivity.class, null));
        return mapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> mapper) {
        // No pattern-based routes. The mapper is returned unchanged.
        return mapper;
    }
}
