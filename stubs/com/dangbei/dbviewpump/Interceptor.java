/*
 * Stand-in for com.dangbei.dbviewpump.Interceptor (a view-inflation hook library, not served): a
 * hook that ViewPump would run on each inflated view. See ViewPumpContextWrapper: this stand-in
 * inflates unchanged, so no hook is run.
 */
package com.dangbei.dbviewpump;

public interface Interceptor {
}
