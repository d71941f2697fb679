// Stand-in for the RapidRouter library (com.wangjie.rapidrouter), which no registry serves: the route
// table built from the registered configurations, the interceptors, and the entry with(context).
package com.wangjie.rapidrouter.core;

import android.content.Context;

import com.wangjie.rapidrouter.core.config.DefaultRapidRouterConfiguration;
import com.wangjie.rapidrouter.core.listener.IInterceptor;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RapidRouter {
    private static final HashMap<String, RouterTarget> SIMPLE_MAPPER = new HashMap<>();
    private static final HashMap<String, RouterTarget> REG_MAPPER = new HashMap<>();
    /** Interceptors run in the order of their index; adding at a taken index replaces that one. */
    private static final TreeMap<Integer, IInterceptor> INTERCEPTORS = new TreeMap<>();

    public static synchronized void addConfiguration(DefaultRapidRouterConfiguration configuration) {
        RapidRouterMapping mapping = configuration.getConfigMapping();
        if (mapping == null) {
            return;
        }
        SIMPLE_MAPPER.putAll(mapping.calcSimpleRouterMapper(new HashMap<>()));
        REG_MAPPER.putAll(mapping.calcRegRouterMapper(new HashMap<>()));
    }

    public static synchronized void addInterceptor(int index, IInterceptor interceptor) {
        INTERCEPTORS.put(index, interceptor);
    }

    public static RouterStuff with(Context context) {
        return new RouterStuff(context);
    }

    /** The target of a URI without its query: the exact route first, then the first matching pattern. */
    static synchronized RouterTarget find(String route) {
        RouterTarget target = SIMPLE_MAPPER.get(route);
        if (target != null) {
            return target;
        }
        for (Map.Entry<String, RouterTarget> entry : REG_MAPPER.entrySet()) {
            if (route.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    static synchronized List<IInterceptor> interceptors() {
        return new ArrayList<>(INTERCEPTORS.values());
    }
}
