/*
 * Creates and keeps stable per-device identifiers and a list of package names. Each value is
 * stored both in SharedPreferences and as a one-line file in a hidden directory on external
 * storage, so it can be recovered when one copy is lost. getDeviceId, getDeviceId2 and getAppList
 * share one path: return the static cached value if it is not blank, otherwise read both stores,
 * create a value if both are blank, then write the result back to both. getDeviceId hashes a wired
 * or wifi MAC address with brand and model, using a random UUID when no usable MAC is found. File
 * access only happens while external storage is mounted.
 */
package com.welrovan.cabletv.mode.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.rapidrouter.core.utils.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.UUID;

public class DBIdUtils {
    /**
     * Cached result of getDeviceId, filled once per process. It is guarded by mLock, which
     * getAppList also holds, so those two calls wait on each other.
     */
    private static String sDeviceId;
    /**
     * Cached semicolon-joined package list from getAppList, guarded by mLock.
     */
    private static String sAppList;
    private static final Object mLock = new Object();

    /**
     * Cached result of getDeviceId2, with its own lock mLock2 so it never waits on getDeviceId.
     */
    private static String sDeviceId2;
    private static final Object mLock2 = new Object();

    /**
     * 获取设备ID，ta为secret，存储在SharedPreferences和本地文件两处
     * 如用户删除了本应用，或者由于系统清理等机制导致SharedPreferences恢复为默认值，则读取时文件，
     * 如本地文件也被清空，则将以重新生成新的ID
     *
     * @param context
     * @return
     */
    public static String getDeviceId(final Context context) {
        synchronized (mLock) {
            // A whitespace-only value counts as missing, so it is looked up or regenerated just
            // like null.
            if (sDeviceId == null || sDeviceId.trim().length() == 0) {
                String fileName = Environment.getExternalStorageDirectory().getPath() + "/.db/secret";
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.dangbei.common.device.identify",
                        Context.MODE_PRIVATE);
                sDeviceId = sharedPreferences.getString("com.dangbei.device.id", "");
                if (sDeviceId == null || sDeviceId.trim().length() == 0) {
                    // The preferences copy wins, and the file is only read when it is blank.
                    // getStringFromLocal returns "" rather than null on a missing or unreadable
                    // file, which keeps the trim below from failing.
                    sDeviceId = getStringFromLocal(fileName);
                }
                if (sDeviceId.trim().length() == 0) {
                    // getMac already falls back to getWifiMac when eth0 gives nothing. This second
                    // wifi attempt therefore only matters if getMac returned null or empty.
                    String mac = getMac(context);
                    if (mac == null || mac.length() == 0) {
                        mac = getWifiMac(context);
                    }
                    // The all-zero address and 02:00:00:00:00:00 are treated like no MAC at all. A
                    // random UUID is hashed instead, so the ID changes if both stores are later
                    // cleared.
                    if (mac == null || mac.length() == 0 || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac)) {
                        mac = UUID.randomUUID().toString();
                    }
                    // The hash input is the MAC, brand and model concatenated with no separator,
                    // and md5 turns it into 32 lowercase hex characters.
                    sDeviceId = md5(mac + Build.BRAND + Build.MODEL);
                }
                // The value is written back to both stores on every cache miss, even when it was
                // read from one of them. This restores whichever copy was lost, and the file write
                // replaces any old content.
                sharedPreferences.edit().putString("com.dangbei.device.id", sDeviceId).apply();
                saveStringToLocal(sDeviceId, fileName);
            }
            return sDeviceId;
        }
    }

    /**
     * 获取设备ID，ta为secret2，存储在SharedPreferences和本地文件两处
     * 如用户删除了本应用，或者由于系统清理等机制导致SharedPreferences恢复为默认值，则读取时文件，
     * 如本地文件也被清空，则将以重新生成新的ID
     *
     * @param context
     * @return
     */
    public static String getDeviceId2(final Context context) {
        synchronized (mLock2) {
            if (sDeviceId2 == null || sDeviceId2.trim().length() == 0) {
                String fileName = Environment.getExternalStorageDirectory().getPath() + "/.db/secret2";
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.dangbei.common.device.identify",
                        Context.MODE_PRIVATE);
                sDeviceId2 = sharedPreferences.getString("com.dangbei.device.id2", "");
                if (sDeviceId2 == null || sDeviceId2.trim().length() == 0) {
                    sDeviceId2 = getStringFromLocal(fileName);
                }
                if (sDeviceId2.trim().length() == 0) {
                    // No hardware value is involved here: when both stores are blank, a fresh
                    // random UUID becomes the ID.
                    sDeviceId2 = UUID.randomUUID().toString();
                }
                sharedPreferences.edit().putString("com.dangbei.device.id2", sDeviceId2).apply();
                saveStringToLocal(sDeviceId2, fileName);
            }
            return sDeviceId2;
        }
    }

    /**
     * 获取uuid，仅存在于shareprefrence中
     *
     * @param context
     * @return
     */
    public static String getUUID(final Context context) {
        // There is no lock, static cache or file copy here. Preferences are read on every call, so
        // clearing app data yields a new UUID.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.dangbei.common.device.identify",
                Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("com.dangbei.device.uuid", "");
        if (uuid == null || uuid.trim().length() == 0) {
            uuid = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("com.dangbei.device.uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * 获取app列表，以分号;为分界符
     *
     * @return
     */
    public static String getAppList(Context context) {
        synchronized (mLock) {
            if (sAppList == null || sAppList.trim().length() == 0) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.dangbei.common.device.app", Context.MODE_PRIVATE);
                String fileName = Environment.getExternalStorageDirectory().getPath() + "/.db/app";
                // Unlike the device IDs, the file is read before preferences. A list kept on
                // external storage therefore takes precedence over this app's preferences copy.
                sAppList = getStringFromLocal(fileName);
                if (sAppList == null || sAppList.trim().length() == 0) {
                    sAppList = sharedPreferences.getString("com.dangbei.device.applist", "");
                }
                String packageName = context.getPackageName();
                if (sAppList.trim().length() == 0) {
                    sAppList = packageName;
                } else if (!(";" + sAppList + ";").contains(";" + packageName + ";")) {
                    sAppList += ";" + packageName;
                }
                sharedPreferences.edit().putString("com.dangbei.device.applist", sAppList).apply();
                saveStringToLocal(sAppList, fileName);
            }
            return sAppList;
        }
    }

    /**
     * 获取wifi的mac方法
     *
     * @param context
     * @return
     */
    public static String getWifiMac(final Context context) {
        String wifiMac = "";
        try {
            // Below Android 6.0, WifiManager reports the address directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                wifiMac = wifiManager.getConnectionInfo().getMacAddress();
            } else {
                // Android 6.0 读取系统文件，7.0及以上遍历网络接口
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // On Android 6.0 only the first line of the sysfs file is taken, and the
                    // reader is closed in finally even if reading fails.
                    BufferedReader reader = new BufferedReader(new FileReader(
                            new File("/sys/class/net/wlan0/address")));
                    try {
                        wifiMac = reader.readLine();
                    } finally {
                        reader.close();
                    }
                } else if (NetworkInterface.getNetworkInterfaces() == null) {
                    return "";
                } else {
                    // Every interface is scanned. A wlan0 without a hardware address ends the call
                    // with "".
                    for (NetworkInterface netInterface : Collections
                            .list(NetworkInterface.getNetworkInterfaces())) {
                        String name = netInterface.getName();
                        if (name.equalsIgnoreCase("wlan0")) {
                            byte[] mac = netInterface.getHardwareAddress();
                            if (mac == null) {
                                return "";
                            }
                            StringBuilder buf = new StringBuilder();
                            for (byte aMac : mac) {
                                // Each byte becomes two uppercase hex digits and a colon, with
                                // negative bytes shown unsigned. For example, bytes 0x0A and 0xFF
                                // give "0A:FF:", and the trailing colon is removed below to give
                                // "0A:FF".
                                buf.append(String.format("%02X:", aMac));
                            }
                            if (buf.length() > 0) {
                                buf.deleteCharAt(buf.length() - 1);
                            }
                            wifiMac = buf.toString();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure returns whatever wifiMac already held, normally "".
            e.printStackTrace();
        }
        return wifiMac;
    }

    /**
     * 获取有线网卡mac地址方法
     *
     * @param context
     * @return
     */
    public static String getMac(final Context context) {
        String mac = "";
        try {
            // Same formatting as getWifiMac, but it looks for the wired interface eth0.
            for (NetworkInterface netInterface : Collections
                    .list(NetworkInterface.getNetworkInterfaces())) {
                String name = netInterface.getName();
                if (name.equalsIgnoreCase("eth0")) {
                    byte[] amac = netInterface.getHardwareAddress();
                    if (amac == null) {
                        // This returns "" directly, skipping the wifi fallback at the end.
                        // getDeviceId then tries getWifiMac itself.
                        return "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : amac) {
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    mac = buf.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // An empty wired result, including one left by a caught failure, falls through to the wifi
        // address.
        return TextUtils.isEmpty(mac) ? getWifiMac(context) : mac;
    }

    /**
     * 从本地获取信息
     *
     * @param fileName
     * @return
     */

    private static String getStringFromLocal(String fileName) {
        String str = "";
        boolean isSDCardExist = isSDCardExist();
        // When storage is not mounted, nothing is read and "" is returned.
        if (isSDCardExist) {
            try {
                FileInputStream fis = new FileInputStream(new File(fileName));
                try {
                    InputStreamReader isr = new InputStreamReader(fis);
                    BufferedReader br = new BufferedReader(isr);
                    // Only the first line is read. saveStringToLocal writes the value without a
                    // newline, so a single-line value comes back whole.
                    str = br.readLine();
                    if (str == null) {
                        str = "";
                    }
                } finally {
                    // Closing the file stream releases the file even though the readers that wrap
                    // it are never closed themselves.
                    fis.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 保存信息到本地
     *
     * @param str      要保存的字符串信息
     * @param fileName 存放本地文件全至名
     */
    private static void saveStringToLocal(String str, String fileName) {
        boolean isSDCardExist = isSDCardExist();
        if (isSDCardExist) {
            FileOutputStream fos = null;
            try {
                File file = new File(fileName);
                File path = new File(file.getParent());
                if (path.exists() && path.isFile()) {
                    if (!file.exists() || !file.isFile()) {
                        file.createNewFile();
                    }
                } else {
                    // The directory chain is created before the file.
                    path.mkdirs();
                    file.createNewFile();
                }
                // Append is false, so the previous content is replaced rather than extended.
                fos = new FileOutputStream(fileName, false);
                BufferedOutputStream osw = new BufferedOutputStream(fos);
                // getBytes uses the platform default charset, which is the same one
                // getStringFromLocal's reader decodes with.
                osw.write(str.getBytes());
                osw.close();

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MD5加密方法
     *
     * @param pwd 要加密的明文密码
     * @return 32位16进制字符串
     */
    private static String md5(String pwd) {
        // Empty input yields "" rather than the hash of an empty string.
        if (TextUtil.isEmpty(pwd)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(pwd.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff"
                // rather than "ffffffff". A single digit is zero-padded, so 10 gives "0a" and
                // every byte adds exactly two characters.
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    sb.append("0");
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static boolean isSDCardExist() {
        String mExterStorageState = Environment.MEDIA_MOUNTED;
        String SDstatus = Environment.getExternalStorageState();
        // Only the mounted state counts; read-only mounted storage is treated as absent.
        return mExterStorageState.equalsIgnoreCase(SDstatus);
    }
}
