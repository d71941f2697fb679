/*
 * Runs a shell command and parses route-trace style text with plain substring searches. It
 * extracts the hop count after "hops ", each token after ": ", and the sum of the "ms" timings.
 * Each parser catches its own exceptions and returns a partial list or a fallback value instead of
 * throwing.
 */
package com.welrovan.cabletv.home.utils;

import android.util.Log;

import com.ixroria.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TraceRouteUtils {

    private static final String TAG = "TraceRouteUtils";

    /**
     * Returns null when ShellUtils gives no result or the result code is -1. Otherwise it returns
     * successMsg, even when errorMsg is not empty.
     */
    public static String getTraceRouteResult(String cmd) {
        LogUtils.i(TAG,"getTraceRouteResult : "+cmd);
        ShellUtils.CommandResult result = ShellUtils.execCommand(cmd, false);
        if (result == null) {
            return null;
        }
        LogUtils.i(TAG," result : "+result.result);
        LogUtils.i(TAG," successMsg : "+result.successMsg);
        LogUtils.i(TAG," errorMsg : "+result.errorMsg);

        if (result.result == -1) {
            return null;
        } else {
            return result.successMsg;
        }
    }

    /**
     * 获取到达目的的跳数
     *
     * @param TracePath
     * @return
     */
    public static String getNumberOfRouteHops(String TracePath) {

        String result = "0";
        try {

            if (!TracePath.contains("hops")) {
                return null;
            }

            // For "... hops 3 back 3" this takes "3 back 3". The next line keeps the text before
            // the space that precedes "back", which is "3".
            String afterHops = TracePath.substring(TracePath.indexOf("hops ") + 5);
            Log.i(TAG, "Str is :" + afterHops);

            // Without "back", indexOf gives -1 and substring throws, so the catch leaves result at
            // "0". A null input throws at contains and also gives "0".
            result = afterHops.substring(0, afterHops.indexOf("back") - 1);
            Log.i(TAG, "result is : " + result);
            return result;

        } catch (Exception e) {
            LogUtils.e(TAG,e.toString());
        }
        return result;

    }

    /**
     * 获取所有路由跳点名称
     * @param TracePath
     * @return
     */
    public static List<String> getRouteHops(String TracePath) {
        List<String> routeHops=new ArrayList<>();
        int i=0;
        try {

            while (TracePath.contains(": ")) {
                i++;
                String tracePathStr = TracePath.substring(TracePath.indexOf(": "));
                if (tracePathStr.substring(2, 3).equals(" ") || tracePathStr.substring(2, 6).equals("pmtu")) {
                    if (tracePathStr.substring(2, 3).equals(" ") && !tracePathStr.substring(3, 5).equals("no")) {
                        tracePathStr = tracePathStr.substring(3);
                        routeHops.add(tracePathStr.substring(0, tracePathStr.indexOf(" ")));
                    } else {
                        tracePathStr = tracePathStr.substring(3);
                    }

                } else {
                    tracePathStr = tracePathStr.substring(2);
                    routeHops.add(tracePathStr.substring(0, tracePathStr.indexOf(" ")));
                }
                TracePath = tracePathStr;
                Log.i(TAG, "tracePathStr["+i+"] is :" + tracePathStr);
            }
            Log.i(TAG, "routeHops :" + routeHops.toString());
        } catch (Exception e) {
           // A token with no space after it, or text too short for the checks, throws. The hops
           // found so far are still returned.
           Log.e(TAG, e.toString());
        }
        return routeHops;

    }


    /**
     *功能描述:返回各跳点的响应时间
     * @param: [TracePath]
     * @return: java.util.List<java.lang.Float>
     */
    private static List<Float> getTimes(String TracePath){
        List<Float> time = new ArrayList<>();
        try {
            String str=TracePath;
            while (str.contains("ms")){
                // Reads the characters between the last space before "ms" and "ms". For example,
                // " 1.234ms" gives 1.234. Any parse failure makes the whole list null.
                String fromTime=str.substring(str.lastIndexOf(" ", str.indexOf("ms"))+1);
                if (fromTime.substring(0,1).equals(" ")){
                    fromTime=fromTime.substring(1);
                }
                Float f=Float.parseFloat(fromTime.substring(0,fromTime.indexOf("ms")));
                time.add(f);
                LogUtils.i(TAG, "Time is :" + f);
                // Skips "ms" and one more character, so at least one character must follow "ms".
                str=fromTime.substring(fromTime.indexOf("ms")+2+1);
            }
            return time;

        }catch (Exception e){
           LogUtils.e(TAG,e.toString());
            return null;
        }

    }

    /**
     *功能描述:总共响应时间
     * @param: [TracePath]
     * @return: java.lang.String
     */
    public static String getResponseTime(String TracePath){
            String responseTime = "0";
            try {
                List<Float> allTime = getTimes(TracePath);
                float allF  = 0;
                for (float time : allTime) {
                    allF+=time;
                }
                Log.i(TAG, "allF is " + allF);
                // The sum is truncated, not rounded: 0.5 + 1.2 + 2.9 = 4.6 gives "4". A null list
                // from getTimes throws in the loop and leaves "0".
                responseTime = String.valueOf((int)allF);
            }catch (Exception e){
                LogUtils.e(TAG,e.getLocalizedMessage());
            }
            return responseTime;
    }

}
