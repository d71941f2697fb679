/*
 * Stand-in for com.dangbei.dbviewpump.ViewPump (a view-inflation hook library, not served): the
 * application-wide set of inflation interceptors, built once and installed with init().
 */
package com.dangbei.dbviewpump;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewPump {
    private static ViewPump sInstance;

    private final List<Interceptor> interceptors;

    private ViewPump(List<Interceptor> interceptors) {
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(interceptors));
    }

    public static void init(ViewPump viewPump) {
        sInstance = viewPump;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public ViewPump build() {
            return new ViewPump(interceptors);
        }
    }
}
