package com.welrovan.cabletv.router;

import com.welrovan.cabletv.DebugActivity;
import com.welrovan.cabletv.DebugActivity2;
import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

/**
 * @Description: 对于RapidRoute 无法灵活满足的在此细化
 */

public class CableLauncherRouterMapping extends RapidRouterMapping {

    @Override
    public HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper) {
        // The entries go into the map the caller passes in, so any existing entry with the same
        // key is replaced.
        mapper.put("cable://com.cable.tv.debug", new RouterTarget(DebugActivity.class, null));
        mapper.put("cable://com.cable.tv.debug2", new RouterTarget(DebugActivity2.class, null));

        return mapper;
    }

    @Override
    public HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> mapper) {

        // Returns the map unchanged, adding no pattern-based routes.
        return mapper;
    }
}
