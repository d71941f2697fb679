/*
 * Stand-in for com.dangbei.background.BackgroundConfig (a background-attribute library for
 * ViewPump, not served): the view names that BackgroundInterceptor leaves alone.
 */
package com.dangbei.background;

import java.util.ArrayList;
import java.util.List;

public class BackgroundConfig {
    private final List<String> filterNames;

    private BackgroundConfig(List<String> filterNames) {
        this.filterNames = filterNames;
    }

    public static class Builder {
        private final List<String> filterNames = new ArrayList<>();

        public Builder addFilterName(String name) {
            filterNames.add(name);
            return this;
        }

        public BackgroundConfig builder() {
            return new BackgroundConfig(new ArrayList<>(filterNames));
        }
    }
}
