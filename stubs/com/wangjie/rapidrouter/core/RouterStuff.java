// Stand-in for the RapidRouter library (com.wangjie.rapidrouter), which no registry serves: one route.
// go() looks the URI (without its query) up in the route table, builds the Intent for the target
// activity with every query parameter as an extra (typed as the route declares it, String when it
// is not declared), passes it through the interceptors unless greenChannel() was called, then starts
// it (or hands it to the goCallBack), and tells goAfter.
package com.wangjie.rapidrouter.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.wangjie.rapidrouter.core.listener.IInterceptor;
import com.wangjie.rapidrouter.core.listener.InterceptorCallback;
import com.wangjie.rapidrouter.core.listener.RouterGoAfterCallback;
import com.wangjie.rapidrouter.core.listener.RouterGoCallback;
import com.wangjie.rapidrouter.core.listener.RouterGoInterceptorCallback;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;
import java.util.List;

public class RouterStuff {
    private static final String TAG = "RapidRouter";

    private final Context context;
    private String uri;
    private Intent intent;
    private RouterGoCallback goCallBack;
    private RouterGoAfterCallback goAfter;
    private RouterGoInterceptorCallback interceptorCallback;
    private boolean greenChannel;

    RouterStuff(Context context) {
        this.context = context;
    }

    public RouterStuff uri(String uri) {
        this.uri = uri;
        return this;
    }

    public String uriAsString() {
        return uri;
    }

    public Context context() {
        return context;
    }

    /** The Intent to start: the one given here is filled with the route's target and extras. */
    public RouterStuff intent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public Intent intent() {
        return intent;
    }

    public RouterStuff goCallBack(RouterGoCallback goCallBack) {
        this.goCallBack = goCallBack;
        return this;
    }

    public RouterStuff goAfter(RouterGoAfterCallback goAfter) {
        this.goAfter = goAfter;
        return this;
    }

    public RouterStuff interceptor(RouterGoInterceptorCallback interceptorCallback) {
        this.interceptorCallback = interceptorCallback;
        return this;
    }

    public RouterStuff greenChannel() {
        this.greenChannel = true;
        return this;
    }

    /** False when the URI has no route. */
    public boolean go() {
        Uri parsed = Uri.parse(uri);
        String route = uri;
        int query = route.indexOf('?');
        if (query != -1) {
            route = route.substring(0, query);
        }
        RouterTarget target = RapidRouter.find(route);
        if (target == null) {
            Log.e(TAG, "no route for " + uri);
            return false;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, target.getTargetClass());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        HashMap<String, Class> params = target.getParams();
        for (String name : parsed.getQueryParameterNames()) {
            String value = parsed.getQueryParameter(name);
            putExtra(name, value, params == null ? null : params.get(name));
        }
        if (greenChannel) {
            start();
        } else {
            intercept(RapidRouter.interceptors(), 0);
        }
        return true;
    }

    private void intercept(List<IInterceptor> interceptors, int index) {
        if (index >= interceptors.size()) {
            start();
            return;
        }
        interceptors.get(index).process(this, new InterceptorCallback() {
            @Override
            public void onContinue(RouterStuff routerStuff) {
                intercept(interceptors, index + 1);
            }

            @Override
            public void onInterrupt(Throwable throwable) {
                if (interceptorCallback != null) {
                    interceptorCallback.onInterrupt(RouterStuff.this, throwable);
                }
            }
        });
    }

    private void start() {
        if (goCallBack != null) {
            goCallBack.onGo(this, intent);
        } else {
            context.startActivity(intent);
        }
        if (goAfter != null) {
            goAfter.onGoAfter(this);
        }
    }

    private void putExtra(String name, String value, Class type) {
        if (type == Boolean.class || type == boolean.class) {
            intent.putExtra(name, Boolean.parseBoolean(value));
        } else if (type == Integer.class || type == int.class) {
            intent.putExtra(name, Integer.parseInt(value));
        } else if (type == Long.class || type == long.class) {
            intent.putExtra(name, Long.parseLong(value));
        } else if (type == Float.class || type == float.class) {
            intent.putExtra(name, Float.parseFloat(value));
        } else if (type == Double.class || type == double.class) {
            intent.putExtra(name, Double.parseDouble(value));
        } else {
            intent.putExtra(name, value);
        }
    }
}
