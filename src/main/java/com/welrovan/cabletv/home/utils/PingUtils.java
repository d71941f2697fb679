/*
 * Runs the system ping command through ShellUtils without root and parses its text output. Packet
 * counts come from the statistics lines, and the average, minimum and maximum reply times come
 * from the time= fields. Each parser searches for fixed markers, catches any exception and falls
 * back to "0", so missing or malformed output reads as zero rather than failing.
 */
package com.welrovan.cabletv.home.utils;

import com.ixroria.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PingUtils {

    private static final String TAG = "PingUtils";

    public static String getPingResult(String ipAddr){
        // quoteArgs supplies the leading space and single-quotes each whitespace-separated token,
        // so "-c 4 host" runs as ping '-c' '4' 'host'; a null address becomes the text "null".
        String command = "ping" + quoteArgs(String.valueOf(ipAddr));
        LogUtils.i(TAG, "getPingResult : " + command);
        ShellUtils.CommandResult result = ShellUtils.execCommand(command, false);
        if(result == null){
            return null;
        }else{
            LogUtils.i(TAG, " result : "+ result.result );
            LogUtils.i(TAG, " successMsg : "+ result.successMsg );
            LogUtils.i(TAG, " errorMsg : "+ result.errorMsg );
            // Only a result code of -1 maps to null; any other code returns successMsg as it is.
            if(result.result == -1){
                return null;
            }
            return result.successMsg;
        }
    }

    private static String quoteArgs(String args) {
        StringBuilder sb = new StringBuilder();
        for (String arg : args.trim().split("\\s+")) {
            if (arg.isEmpty()) {
                continue;
            }
            // A quote inside a token closes the quoting, adds an escaped quote and reopens it, so
            // a'b becomes 'a'\''b'.
            sb.append(" '").append(arg.replace("'", "'\\''")).append('\'');
        }
        return sb.toString();
    }

    public static String getSuccessCount(String result){
        try{
            int startPos =result.indexOf("transmitted, ");
            int endPos = result.indexOf(" received");
            // "transmitted, " is 13 characters, so for "4 packets transmitted, 3 received" this
            // returns "3".
            return result.substring(startPos+13,endPos);
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }
        return "0";
    }

    public static String getFailedCount(String result){
        try{
            int startPos =result.indexOf("ping statistics ---");
            int endPos = result.indexOf(" packets transmitted");
            // The offsets 19 and 11 are the lengths of the markers, and Float.parseFloat ignores
            // the line break left before the count. With 4 transmitted and 25% loss the result is
            // 4 × 0.25 = 1; fractional products are truncated.
            String transCount = result.substring(startPos+19,endPos);
            startPos =result.indexOf(" received, ");
            endPos = result.indexOf("% packet loss");
            String lossPercent = result.substring(startPos+11,endPos);
            LogUtils.i(TAG, "transCount : "+transCount +" lossPercent : "+lossPercent);
            if(lossPercent.equals("0")){
                return "0";
            }
            return String.valueOf((int)((Float.parseFloat(transCount) * (Float.parseFloat(lossPercent)/100F))));
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
        }
        return "0";
    }

    private static List<Float> getTimes(String result){
        List<Float> times = new ArrayList<Float>();
        try{
            if(!result.contains("time=")){
                return null;
            }
            // Each pass cuts past one "time=" and reads up to " ms", so "time=12.3 ms" adds 12.3.
            // No marker or a parse error gives null, and the callers' catch then returns "0".
            while (result.contains("time=")){
                int startPos =result.indexOf("time=");
                result = result.substring(startPos+5);
                int endPos = result.indexOf(" ms");
                times.add(Float.parseFloat(result.substring(0,endPos)));
            }
            LogUtils.i(TAG, "times : " + times.toString());
        }catch (Exception e){
            LogUtils.e(TAG, e.toString());
            return null;
        }
        return times;
    }

    public static  String getResponseTime(String result){
        try {
            List<Float> times = getTimes(result);
            float res = 0.0f;
            for (float i : times){
                res += i;
            }
            // Mean of the reply times, e.g. 10, 20 and 30 give "20.0".
            res = res/times.size();
            return String.valueOf(res);
        } catch (Exception e){
            LogUtils.e(TAG,e.getLocalizedMessage());
        }	
        return "0";
    }

    public static  String getMinTime(String result){
        try{
            List<Float> times = getTimes(result);
            // getTimes returns either null or at least one value, so the first element exists
            // whenever the list does.
            float res = times.get(0);
            for (float i : times){
                if(i< res)
                {
                    res = i;
                }
            }
            return String.valueOf(res);
        }catch (Exception e){
            LogUtils.e(TAG,e.getLocalizedMessage());
        }
        return "0";
    }

    public static  String getMaxTime(String result){
        try{
            List<Float> times = getTimes(result);
            float res = times.get(0);
            for (float i : times){
                if(i > res){
                    res = i;
                }
            }
            return String.valueOf(res);
        }catch (Exception e){
            LogUtils.e(TAG,e.getLocalizedMessage());
        }
        return "0";
    }


}
