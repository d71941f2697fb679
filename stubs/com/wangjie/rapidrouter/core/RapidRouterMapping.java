// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): a module's routes, URI (without
// query) -> target, and regular expression -> target.
package com.wangjie.rapidrouter.core;

import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

public abstract class RapidRouterMapping {
    public abstract HashMap<String, RouterTarget> calcSimpleRouterMapper(HashMap<String, RouterTarget> mapper);

    public abstract HashMap<String, RouterTarget> calcRegRouterMapper(HashMap<String, RouterTarget> regMapper);
}
