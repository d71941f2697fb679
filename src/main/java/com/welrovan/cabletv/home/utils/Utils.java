/*
 * Static helpers for a set-top home launcher. They read device identity through vendor calls and
 * boot, dream, power and log switches through system properties, list the user apps that can be
 * launched, and pull ids out of VOD URIs and comma-separated program ids. They also build debug
 * strings and WebView script calls, print long or JSON log output, and resize bitmaps. Three
 * static fields hold state for the process lifetime: a Random seeded from the MAC address, the
 * cached density ratio, and the cached payment address. Each is filled on first use, so no call
 * order is needed.
 */
package com.welrovan.cabletv.home.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.VendorUtils;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.model.AppInfo;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.Tab;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些工具方法
 */

public class Utils {

    /**
     * printJson joins its header and body with this separator and then splits on it, so a body
     * line ends only where this exact separator occurs.
     */
    private final static String LINE_SEPARATOR = System.getProperty("line.separator");

    private final static String TAG = "Utils";

    /**
     * getVideoIdOrCategoryId searches for these markers and skips past their length to reach the
     * value; vod_id= wins when both are present.
     */
    private static final String TAG_VOD_ID = "vod_id=";
    private static final String TAG_CATEGORY_ID = "categoryid=";

    /**
     * isBroadcastIntent reads the string extra under this key, and only the exact value "true"
     * counts.
     */
    private static final String BROADCAST_FLAG = "broadcast";


    /**
     * True only when portal/using under the app files directory exists, lists at least one entry,
     * and holds a file named roleinfo; any other case gives false.
     */
    public static boolean isLocalDataExist() {
        File localFilePath = new File(MyApplication.getApplication().getFilesDir(), "portal/using/");
        boolean dataExist = false;
        if (localFilePath.exists()
                && (localFilePath.list() != null && localFilePath.list().length > 0)) {
            if (new File(MyApplication.getApplication().getFilesDir(), "portal/using/" + "roleinfo").exists()) {
                dataExist = true;
            }
        }
        return dataExist;
    }

    /**
     * Returns the larger of the parsed number and the floor value secure, or secure itself when
     * value is null or empty. With value "3" and secure 5 the result is 5; with "8" it is 8. A
     * non-numeric value throws NumberFormatException.
     */
    public static int getSecure(CharSequence value, int secure) {
        return TextUtils.isEmpty(value) ? secure : Math.max(Integer.parseInt(value.toString()), secure);
    }

    /**
     * Built once by getRandom and shared by every getRandomInterval(int) call, so each call
     * continues the same seeded sequence.
     */
    private static Random random = null;

    /**
     * Returns base plus an offset in [0, base*2/5). With base 1000 the result falls in 1000..1399.
     * nextInt needs a positive bound, so base must be at least 3; base 2 gives a bound of 0 and
     * throws IllegalArgumentException.
     */
    public static long getRandomInterval(int base) {
        //随机小于base*2/5，
        return base + getRandom().nextInt((base * 2) / 5);
    }

    /**
     * Builds a new Random from the MAC seed on each call, so one device always gets the same
     * offset for the same maxValue, and the shared generator is not advanced. With base 60 and
     * maxValue 30 the result is one fixed value in 60..89 per device. maxValue must be positive.
     */
    public static long getRandomInterval(int base, int maxValue) {
        // 以mac地址为种子，随机小于maxValue
        String mac = getMacAddress();
        long seed = 0;
        if (!TextUtils.isEmpty(mac)) {
            try {
                // The colons are removed and the 12 hex digits are read as one long:
                // "00:1A:2B:3C:4D:5E" becomes 0x001A2B3C4D5E. If parsing fails, the seed stays 0.
                seed = Long.parseLong(mac.replace(":", ""), 16);
            } catch (Exception e) {
                LogUtils.e(TAG, "", e);
            }
        }
        return base + new Random(seed).nextInt(maxValue);
    }

    /**
     * 将mac地址作为随机变量初始值
     *
     * @return 随机因子对象
     */
    private static Random getRandom() {
        // Created on the first call only. An empty or unparsable MAC gives seed 0, so every such
        // device shares one sequence.
        if (random == null) {
            long seed = 0;
            String mac = getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                try {
                    seed = Long.parseLong(mac.replace(":", ""), 16);
                } catch (Exception e) {
                    LogUtils.e(TAG, "", e);
                }

            }
            random = new Random(seed);
        }
        return random;
    }

    /**
     * Reads sys.bootanim.exit and returns true only for exactly "1"; a missing property reads as
     * "" and gives false.
     */
    public static boolean isBooAnimationOver() {
        boolean booted = false;
        String value = PropertisUtils.getProperities("sys.bootanim.exit", "");
        Log.i(TAG, "boot animation over value:" + value);
        if ("1".equals(value)) {
            booted = true;
        }
        return booted;
    }


    /**
     * Holds the ratio 240 / lcd density; 0 means it has not been computed yet. It is volatile so
     * other threads see the cached value, though two threads may both compute it once.
     */
    private static volatile double dpiValue = 0;

    private static double getDeviceDensity() {
        if (dpiValue != 0) return dpiValue;
        // With lcd density 320 the ratio is 240/320 = 0.75; a missing property falls back to "240"
        // and gives 1.0. A non-numeric property throws NumberFormatException.
        double dpi = 240 / Double.parseDouble(PropertisUtils.getProperities("ro.sf.lcd_density", "240"));
        LogUtils.d(TAG, "dpi:" + dpi);
        dpiValue = dpi;
        return dpi;
    }

    /**
     * The getDeviceDensity call fills the cache before the field is read. Dividing by the ratio
     * scales px by density/240: 300 px on a 320 density screen gives 300 / 0.75 = 400. The int
     * cast truncates.
     */
    public static int getMatchDensityValue(int px) {
        getDeviceDensity();
        return (int) (px / dpiValue);
    }


    /**
     * Uses service.bootanim.exit, a different property from the one isBooAnimationOver reads; only
     * "1" gives true.
     */
    public static boolean isBooAnimationOK() {
        boolean booted = false;
        String value = PropertisUtils.getProperities("service.bootanim.exit", "");
        Log.i(TAG, "boot animation value:" + value);
        if ("1".equals(value)) {
            booted = true;
        }
        return booted;
    }

    /**
     * Runs cmd through Runtime.exec and echoes each stdout line to System.out. It returns true
     * once stdout has been read to the end without an IOException. The exit status and stderr are
     * not read, so true means only that the output stream ended.
     */
    public static boolean execTraceRouteSuccess(String cmd) {
        boolean result = false;
        InputStream in = null;
        InputStreamReader inReader = null;
        BufferedReader bReader = null;

        try {
            Runtime runtime = Runtime.getRuntime();
            Process process;
            process = runtime.exec(cmd);
            in = process.getInputStream();
            inReader = new InputStreamReader(in);
            bReader = new BufferedReader(inReader);

            String content = "";
            while ((content = bReader.readLine()) != null) {
                System.out.println(content);
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The three objects are closed in order; an IOException from one skips the closes
            // after it.
            try {
                if (in != null) {
                    in.close();
                }
                if (inReader != null) {
                    inReader.close();
                }
                if (bReader != null) {
                    bReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Unlike the other flags, success here is the value "0"; an unset property reads as "" and
     * gives false.
     */
    public static boolean isBootAuthSuccess() {
        boolean booted = false;
        String value = PropertisUtils.getProperities("service.bootauth.exsit", "");
        Log.i(TAG, "boot animation value:" + value);
        if ("0".equals(value)) {
            booted = true;
        }
        return booted;
    }


    /**
     * True only when sys.dream.enable is exactly the string "true".
     */
    public static boolean isInDreaming() {
        boolean in = false;
        String value = PropertisUtils.getProperities("sys.dream.enable", "");
        Log.i(TAG, "sys.dream.enable value:" + value);
        if ("true".equals(value)) {
            in = true;
        }

        return in;
    }

    /**
     * True only when persist.sys.nit.usrflag is exactly "1".
     */
    public static boolean isNitUpdate() {
        String value = PropertisUtils.getProperities("persist.sys.nit.usrflag", "");
        Log.i(TAG, "nit update value:" + value);
        return "1".equals(value);
    }

    /**
     * Any exception from the vendor call, or a null result, gives "". The value is trimmed, and
     * the random seeds are parsed from it.
     */
    public static String getMacAddress() {
        String result = "";
        String getMac = "";
        try {
            getMac = VendorUtils.Xget("GET_MAC");
            LogUtils.i(TAG, "getMAc:" + getMac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getMac != null) {
            result = getMac;
        }
        return result.trim();
    }

    /**
     * Uses an isEmpty check rather than a null check, so null and "" both give ""; the result is
     * trimmed.
     */
    public static String getChipId() {
        String result = "";
        String getChipId = "";
        try {
            getChipId = (VendorUtils.Xget("GET_CHIPID"));
            LogUtils.i(TAG, "getChipId:" + getChipId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(getChipId)) {
            result = getChipId;
        }
        return result.trim();
    }


    /**
     * Same pattern as getMacAddress: an exception or null gives "", and the raw value is logged
     * before it is trimmed.
     */
    public static String getSn() {
        String result = "";
        String getSn = "";
        try {
            getSn = (VendorUtils.Xget("GET_SN"));
            LogUtils.i(TAG, getSn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getSn != null) {
            result = getSn;
        }
        return result.trim();
    }


    /**
     * Unlike the MAC, chip id and SN getters, the result is not trimmed; an exception or null
     * gives "".
     */
    public static String getMachineModel() {
        String result = "";
        String machineModel = "";
        try {
            machineModel = VendorUtils.Xget("GET_MACHINE_MODEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (machineModel != null) {
            result = machineModel;
        }
        LogUtils.i(TAG, "machine medoel : " + result);

        return result;
    }

    /**
     * An exception logs only its message; a null or failed lookup gives "" without trimming.
     */
    public static String getHardwareModel() {
        String result = "";
        String hardware = "";
        try {
            hardware = VendorUtils.Xget("GET_HWVERSION");
        } catch (Exception e) {
            LogUtils.e(TAG, "getHardwareModel : " + e.getMessage());
        }

        if (hardware != null) {
            result = hardware;
        }
        LogUtils.i(TAG, "hardware : " + result);
        return result;
    }


    /**
     * Same untrimmed pattern; an exception or null gives "".
     */
    public static String getAudioMode() {
        String result = "";
        String audioMode = "";
        try {
            audioMode = (VendorUtils.Xget("GET_AUDIO_MODE"));
        } catch (Exception e) {
            LogUtils.e(TAG, "getAudioMode : " + e.getMessage());
        }
        if (audioMode != null) {
            result = audioMode;
        }
        return result;
    }


    public static void setAudioMode(String mode) {
    }

    /**
     * Returns apps that are not flagged as system, do not share this process's uid, and have a
     * launch intent. The label and icon of each are loaded eagerly, so the cost grows with the
     * number of installed packages.
     */
    public static List<AppInfo> getAppList() {

        LogUtils.d(TAG, "getAppList start");
        List<AppInfo> appList = new ArrayList<>();
        Context context = MyApplication.getApplication();

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packageInfoList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        // Compared with each app's uid so that this app, and any package sharing its uid, is left
        // out.
        int curUserId = android.os.Process.myUid();

        for (ApplicationInfo packageInfo : packageInfoList) {
            if (isSystemPackage(packageInfo)) {
                continue;
            }
            if (curUserId == packageInfo.uid) {
                continue;
            }

            String packageName = packageInfo.packageName;
            // 没有启动界面的应用不显示
            if (pm.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            String appLabel = packageInfo.loadLabel(pm).toString();
            Drawable loadIcon = packageInfo.loadIcon(pm);

            AppInfo appInfo = new AppInfo(appLabel, loadIcon, packageName);
            appList.add(appInfo);
        }
        LogUtils.d(TAG, "getAppList end");
        return appList;
    }

    private static boolean isSystemPackage(ApplicationInfo pkgInfo) {
        // Tests the FLAG_SYSTEM bit of the application flags; any package with that bit set is
        // treated as a system package.
        return ((pkgInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * The intent must not be null; a missing extra returns null, which does not equal "true".
     */
    static boolean isBroadcastIntent(Intent intent) {
        return "true".equals(intent.getStringExtra(BROADCAST_FLAG));
    }


    /**
     * Queried by paymentHTMLAddr; each row holds a pramKey and a pramValue column.
     */
    private static final String mPaymentUri = "content://com.ixroria.launcher.authorities/serverUrl/";
    /**
     * Cache for the found value, kept for the process lifetime; it is never cleared.
     */
    private static String mPaymentAddr = null;
    /**
     * The pramKey value whose row's pramValue is taken as the payment address.
     */
    private static String mPaymentId = "VOD_PAYMENT_ADDR_FML";

    /**
     * Returns the cache when it is non-empty. Otherwise it scans the provider rows for the row
     * whose pramKey matches mPaymentId, then caches and returns its pramValue. A null or empty
     * cursor returns null. No match, or an exception such as a missing column, returns the cache,
     * which is still null or empty in that case. The cursor is closed on every path.
     */
    public static String paymentHTMLAddr(Context context) {
        if (!TextUtils.isEmpty(mPaymentAddr)) {
            return mPaymentAddr;
        }

        Cursor cursor = null;
        String key;
        try {
            cursor = context.getContentResolver().query(Uri.parse(mPaymentUri), null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            while (cursor.moveToNext()) {
                key = cursor.getString(cursor.getColumnIndex("pramKey"));
                // Calling equals on the constant lets a null key from the cursor pass without
                // throwing.
                if (mPaymentId.equals(key)) {
                    mPaymentAddr = cursor.getString(cursor.getColumnIndex("pramValue"));
                    return mPaymentAddr;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPaymentAddr;
    }

    /**
     * True only when sys.power.off is exactly "true"; the default "false" and any other value give
     * false.
     */
    public static boolean isSwicthDefaultTab() {
        boolean switchHomeTab = false;
        String value = PropertisUtils.getProperities("sys.power.off", "false");
        if ("true".equals(value)) {
            switchHomeTab = true;
        }
        return switchHomeTab;
    }

    /**
     * Returns the raw property, or "" when it is unset.
     */
    public static String getEpgServer() {

        return PropertisUtils.getProperities("epg_address", "");
    }

    /**
     * Returns the raw property, or "" when it is unset.
     */
    public static String getSessionId() {

        return PropertisUtils.getProperities("sessionid", "");
    }

    /**
     * Turns player state codes 0 to 5 into names for logging; any other code gives "".
     */
    public static String getStateString(int currentState) {

        switch (currentState) {
            case 0:
                return "STATE_IDLE";

            case 1:
                return "STATE_CREATED";

            case 2:
                return "STATE_PLAY";

            case 3:
                return "STATE_PAUSE";

            case 4:
                return "STATE_ERROR";

            case 5:
                return "STATE_STOP";
            default:
                return "";
        }
    }

    /**
     * Does nothing unless the sys.launcher.log.printjson property contains "true". Text starting
     * with { or [ is parsed and re-indented by 4 spaces; a parse failure or any other text is
     * logged as given. msg must not be null, since startsWith is called on it.
     */
    public static void printJson(String tag, String msg, String headString) {
        if (!PropertisUtils.getProperities("sys.launcher.log.printjson", "false").contains("true")) {
            return;
        }
        String message;

        try {
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);// 返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        // The output is boxed: a top border line, the header, each body line after a vertical bar,
        // then a bottom border line.
        printLine(tag, true);
        message = headString + LINE_SEPARATOR + message;
        String[] lines = message.split(LINE_SEPARATOR);
        for (String line : lines) {
            LogUtils.d(tag, "║ " + line);
        }
        printLine(tag, false);
    }

    /**
     * Logs a long border line at debug level, with isTop choosing the top or the bottom form.
     */
    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            Log.d(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }
    }

    public static String handleUrl(String url) {
        Log.i(TAG, "handle url ; from url : " + url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("rtsp://")) {
            return url;
        }
        int startIndex = url.indexOf("rtsp://");
        int endIndex = url.length() - 1;
        if (startIndex < endIndex) {
            url = url.substring(startIndex, endIndex);
        }
        Log.i(TAG, "handle url ; to url : " + url);
        return url;
    }

    /**
     * Builds a one-line debug summary of a tab; a null tab gives "". The [home], [boot] and [lock]
     * tags appear only when the matching field equals 1.
     */
    public static String getTabInfo(Tab tab) {
        if (tab == null) {
            return "";
        }
        StringBuilder isHome = new StringBuilder();
        if (tab.getHomeTab() == 1) {
            isHome.append(" [home] ");
        }

        StringBuilder isBoot = new StringBuilder();
        if (tab.getBootTab() == 1) {
            isBoot.append(" [boot] ");
        }

        return "id:" + tab.getTabId() + isHome + isBoot + (tab.getIsLock() == 1 ? " [lock] " : "")
                + " version : " + tab.getTabVersion() + tab.getIsLock() +
                " last_sort : " + tab.getLast_sort() +
                " current_sort : " + tab.getSort();
    }

    /**
     * Builds a multi-line debug dump of a cell, which must not be null. Optional fields are
     * appended only when non-null, and the child list only when it is non-empty.
     */
    public static String getCellsInfo(String cellLayoutName, Cell cell) {
        StringBuilder builder = new StringBuilder();
        builder.append("cellLayout : ").append(cellLayoutName);
        builder.append("\nmediaTye : ").append(cell.getMediaType())
                .append(" layoutType : ").append(cell.getLayoutType())
                .append(" cellX : ").append(cell.getCellX())
                .append(" cell Y :").append(cell.getCellY());

        builder.append("\nspan X : ").append(cell.getSpanX())
                .append(" span Y : ").append(cell.getSpanY());
        builder.append("\nradius : ").append(cell.getRadius())

                .append(" cellState : ").append(cell.getCellState());

        builder.append((cell.getTimeAxisFont() == null ? "" : "\ntimeAxisFont : " + cell.getTimeAxisFont()))
                .append(cell.getAssetName() == null ? "" : "\nassertName : " + cell.getAssetName())
                .append(cell.getOption() == null ? "" : "\noption : " + cell.getOption())
                .append(cell.getIntent() == null ? "" : "\nintent : " + cell.getIntent())
                .append(cell.getChildCell() == null ? "" : "\nchildCell : " + cell.getChildCell())
                .append((cell.getChildList() == null || cell.getChildList().size() <= 0) ? "" : "\nchildCellList size : " + cell.getChildList().size())
                .append(cell.getSlideStyle() == null ? "" : "\nslideStyle : " + cell.getSlideStyle())
                .append(cell.getProductCode() == null ? "" : "\nproductCodes : " + cell.getProductCode())
                .append(cell.getMediaContent() == null ? "" : "\nmediaContent : " + cell.getMediaContent());
        return builder.toString();

    }

    /**
     * Builds a "javascript:" URL that calls function with the arguments inserted as given,
     * separated by commas. Arguments are not quoted, so string arguments must carry their own
     * quotes: ("play", "'x'", "2") gives "javascript:play('x',2)", and no arguments gives
     * "javascript:play()".
     */
    public static String getWebViewurl(String function, String... content) {
        StringBuilder url = new StringBuilder();
        url.append("javascript:");
        url.append(function);
        url.append("(");
        for (int i = 0; i < content.length; i++) {
            url.append(content[i]);
            if (i != content.length - 1) {
                url.append(",");
            }
        }
        url.append(")");
        return url.toString();
    }

    /**
     * Matches the extension anywhere in the string and is case-sensitive, so ".JPG" gives false
     * while a path with ".jpg" in a query gives true.
     */
    public static boolean isJpgPath(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        return imgUrl.contains(".jpg") || imgUrl.contains(".jpeg");
    }

    public static boolean isHtmlUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "url is empty");
            return false;
        }
        LogUtils.i(TAG, "isHtmlUrl ; url : " + url);
        if (!url.startsWith("http://")) {
            LogUtils.e(TAG, "no starts with http");
            return false;
        }
        if (!url.endsWith(".html")) {
            LogUtils.e(TAG, "no ends with html");
            return false;
        }
        return true;
    }

    public static String getViewsInfo(String tag, int width) {
        return "[" + tag + "] : " + width;
    }

    /**
     * Scales to the exact target size, with separate x and y factors, so the aspect ratio can
     * change. A 200x100 bitmap sent to 100x100 uses scale factors 0.5 and 1.0. A zero or negative
     * target returns the input bitmap unchanged. The bitmap itself must not be null.
     */
    public static Bitmap changeBitmapSize(Bitmap bitmap, int targetWidth, int targetHeigth) {
        if (targetWidth <= 0 || targetHeigth <= 0) {
            return bitmap;
        }
        // 尺寸压缩倍数
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeigth) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * A null or empty set gives false. A comma-separated selfProductCode matches when any part is
     * in the set: {"A"} with "B,A" gives true. Parts are not trimmed, so "B, A" checks " A".
     * selfProductCode must not be null.
     */
    public static boolean shouldShowBadge(Set<String> productCodes, String selfProductCode) {
        if (productCodes == null || productCodes.size() <= 0) {
            return false;
        }
        if (selfProductCode.contains(",")) {
            String[] split = selfProductCode.split(",");
            LogUtils.i(TAG, "split productCodes : " + Arrays.toString(split));
            for (int i = 0; i < split.length; i++) {
                LogUtils.i(TAG, "split[" + i + "] : " + split[i]);
                if (productCodes.contains(split[i])) {
                    return true;
                }
            }
            return false;
        } else {
            return productCodes.contains(selfProductCode);

        }
    }

    /**
     * Sets sys.gz.stop.exit to "1" and reads it back for the log, so the log shows whether the
     * write took effect.
     */
    public static void setStopProp() {
        PropertisUtils.setProperties("sys.gz.stop.exit", "1");
        LogUtils.i(TAG, "setStopProp : prop = " + PropertisUtils.getProperities("sys.gz.stop.exit", ""));
    }

    /**
     * Sets sys.gz.stop.exit back to "0", reading it back for the log as setStopProp does.
     */
    public static void resetStopProp() {
        PropertisUtils.setProperties("sys.gz.stop.exit", "0");
        LogUtils.i(TAG, "resetStopProp : prop = " + PropertisUtils.getProperities("sys.gz.stop.exit", ""));
    }

    /**
     * Takes the value after vod_id= if present, otherwise after categoryid=, cuts it at the first
     * & and strips every single quote. "...?vod_id='123'&x=1" gives "123". A null or empty uri, a
     * uri with neither marker, and any exception all give "".
     */
    static String getVideoIdOrCategoryId(String uri) {
        LogUtils.i(TAG, "getVideoIdOrCategoryId ;  intent = " + uri);
        if (TextUtils.isEmpty(uri)) {
            return "";
        }
        if (!uri.contains(TAG_VOD_ID) && !uri.contains(TAG_CATEGORY_ID)) {
            return "";
        }
        String id = "";
        try {
            if (uri.contains(TAG_VOD_ID)) {
                id = uri.substring(uri.indexOf(TAG_VOD_ID));
            } else {
                id = uri.substring(uri.indexOf(TAG_CATEGORY_ID));
            }
            // After one split the piece before the first & contains no &, so the loop body runs at
            // most once.
            while (id.contains("&")) {
                id = id.split("&")[0];
            }
            if (id.contains(TAG_VOD_ID)) {
                id = id.substring(TAG_VOD_ID.length());
                id = id.replace("'", "");
            } else {
                id = id.substring(TAG_CATEGORY_ID.length());
                id = id.replace("'", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return id;
    }

    /**
     * Picks a factor in 2..9 and a factor in 10..98, then redraws both until the product is below
     * 99; 2 x 10 = 20 can always occur, so the loop ends. It returns the prompt and the answer,
     * for example {"3 X 25 = ", "75"}.
     */
    public static String[] createEquation() {
        int i1 = new Random().nextInt(8) + 2;
        int i2 = new Random().nextInt(89) + 10;
        int result = i1 * i2;
        LogUtils.i(TAG, "createEquation ; result = " + result);
        while (result >= 99) {
            i1 = new Random().nextInt(8) + 2;
            i2 = new Random().nextInt(89) + 10;
            result = i1 * i2;
            LogUtils.i(TAG, "createEquation in while ; i1 = " + i1 + " ; i2 = " + i2 + " ; result = " + result);
        }
        return new String[]{i1 + " X " + i2 + " = ", String.valueOf(result)};
    }

    /**
     * Treated as first boot whenever sys.launcher.boot.notfirst is unset or empty.
     */
    public static boolean isFirstBoot() {
        return TextUtils.isEmpty(PropertisUtils.getProperities("sys.launcher.boot.notfirst", ""));
    }

    public static void setFirstNotBootProp() {
    }

    /**
     * Maps the three duration labels for ten minutes, one hour and two hours to 600000, 3600000
     * and 7200000 ms; any other text gives -1. A null text throws NullPointerException, because it
     * is a switch on a String.
     */
    public static int getTimeMillsByText(String text) {
        int time = -1;
        switch (text) {
            case "10分钟":
                time = 10 * 60 * 1000;
                break;
            case "1小时":
                time = 60 * 60 * 1000;
                break;
            case "2小时":
                time = 60 * 60 * 1000 * 2;
                break;
        }
        LogUtils.i(TAG, "getTimeByText ; " + text +" ,time = " + time);
        return time;
    }

    /**
     * A null or empty tag or msg logs nothing. A message of at most 3072 chars is logged whole at
     * error level. A longer one is logged at info level in 3072-char chunks with the remainder
     * last, so 7000 chars log as 3072, 3072 and 856.
     */
    public static void printAllLogs(String tag, String msg) {
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            Log.e(tag, msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                LogUtils.i(tag, logContent);
            }
            LogUtils.i(tag, msg);// 打印剩余日志
        }
    }

    /**
     * rawId has the form "progId,playType,parentId" and this returns the first field. Text with no
     * comma is returned whole, and an empty rawId gives "". ",abc" splits to ["", "abc"] and gives
     * "". "," splits to an empty array, so index 0 throws and the catch returns "".
     */
    public static String getProgId(String rawId) {
        LogUtils.i(TAG, "getProgId : " + rawId);
        if (TextUtils.isEmpty(rawId)) {
            return "";
        }
        if (!rawId.contains(",")) {
            return rawId;
        }
        try {
            return rawId.split(",")[0];
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return "";
        }
    }

    /**
     * Returns the second field of rawId. Text with no comma defaults to "1". "5," splits to ["5"],
     * so index 1 throws and the catch also returns "1".
     */
    public static String getPlayType(String rawId) {
        LogUtils.i(TAG, "getPlayType : " + rawId);
        if (TextUtils.isEmpty(rawId)) {
            return "";
        }
        if (!rawId.contains(",")) {
            return "1";
        }
        try {
            return rawId.split(",")[1];
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return "1";
        }
    }

    /**
     * Returns the third field of rawId. "5,2" has no third field, so the exception leaves "". A
     * third field of "-1" or "0" means no parent and also gives "", so "5,2,0" gives "".
     */
    public static String getParentId(String rawId) {
        LogUtils.i(TAG, "getParentId : " + rawId);
        if (TextUtils.isEmpty(rawId)) {
            return "";
        }
        if (!rawId.contains(",")) {
            return "";
        }
        String parentId = "";
        try {
            parentId = rawId.split(",")[2];
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        if ("-1".equals(parentId) || "0".equals(parentId)) {
            return "";
        }
        return parentId;
    }

    /**
     * Reads a shared-preferences XML file by absolute path, which requires read access to that
     * path. It takes the text between the sys.live.serviceid open tag and the next </string> after
     * it. IOUtils failures propagate as Throwable, and an empty file or a missing tag returns
     * null.
     */
    public static String getLastLive() throws Throwable {
        File fromFile = new File("/data/data/com.cw.webapp/shared_prefs/SYS_MISC.xml");
        String file2String = IOUtils.file2String(fromFile);
        if (TextUtils.isEmpty(file2String)) {
            LogUtils.e(TAG, "read last live is null");
            return null;
        }
        LogUtils.i(TAG, "getLastLiveServiceId ; content = " + file2String);
        if (!file2String.contains("<string name=\"sys.live.serviceid\">") || !file2String.contains("</string>")) {
            return null;
        }
        String startStr = "<string name=\"sys.live.serviceid\">";
        int startIndex = file2String.indexOf(startStr);
        String substring = file2String.substring(startIndex + startStr.length());
        String serviceId = substring.substring(0, substring.indexOf("</string>"));
        LogUtils.i(TAG, "serviceId = " + serviceId);
        if (TextUtils.isEmpty(serviceId)) {
            return null;
        }
        String channelNumber = "";
        if (TextUtils.isEmpty(channelNumber)) {
            return null;
        }
        return "dvbelement://.6875.64." + serviceId + ".0.0.0.0.0.0";
    }

    /**
     * Pulls the service id with the same extraction as getLastLive, and returns null on the same
     * empty-file and missing-tag cases.
     */
    public static String getLastLiveCommand() throws Throwable {
        File fromFile = new File("/data/data/com.cw.webapp/shared_prefs/SYS_MISC.xml");
        String file2String = IOUtils.file2String(fromFile);
        if (TextUtils.isEmpty(file2String)) {
            LogUtils.e(TAG, "read last live is null");
            return null;
        }
        LogUtils.i(TAG, "getLastLiveServiceId ; content = " + file2String);
        if (!file2String.contains("<string name=\"sys.live.serviceid\">") || !file2String.contains("</string>")) {
            return null;
        }
        String startStr = "<string name=\"sys.live.serviceid\">";
        int startIndex = file2String.indexOf(startStr);
        String substring = file2String.substring(startIndex + startStr.length());
        String serviceId = substring.substring(0, substring.indexOf("</string>"));
        LogUtils.i(TAG, "serviceId = " + serviceId);
        if (TextUtils.isEmpty(serviceId)) {
            return null;
        }
        String channelNumber = "";

        if (TextUtils.isEmpty(channelNumber)) {
            return null;
        }
        return "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html?" +
                "serviceID=" + serviceId +
                ";S.playUrl=" + "dvbelement://.6875.64." + serviceId + ".0.0.0.0.0.0;" +
                "S.name=党教频道;end";
    }

    /**
     * Always returns the fixed platform name "ipqam".
     */
    public static String getPlatformType() {
        return "ipqam";
    }

    public static void setVilCodeProp(String vilCode) {
    }
}
