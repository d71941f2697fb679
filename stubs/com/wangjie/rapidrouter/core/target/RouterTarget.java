// Stand-in for the RapidRouter library (com.wangjie.rapidrouter): the activity a route starts and
// the types of its declared parameters (null: none declared).
package com.wangjie.rapidrouter.core.target;

import java.util.HashMap;

public class RouterTarget {
    private final Class<?> targetClass;
    private final HashMap<String, Class> params;

    public RouterTarget(Class<?> targetClass, HashMap<String, Class> params) {
        this.targetClass = targetClass;
        this.params = params;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public HashMap<String, Class> getParams() {
        return params;
    }
}
