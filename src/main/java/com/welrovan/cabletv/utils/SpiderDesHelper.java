/*
 * Holds a key and an IV derived from it, and passes both to DesUtil for string and byte encode and
 * decode. The two-argument methods ignore the stored key and IV and derive both from the key they
 * are given.
 */
package com.welrovan.cabletv.utils;

import java.nio.charset.StandardCharsets;

public class SpiderDesHelper {
    public static final String SECRET = "YOUR_KEY";

    private static SpiderDesHelper instance;

    public static SpiderDesHelper getInstance() {
        return getInstance(SECRET);
    }

    public static SpiderDesHelper getInstance(String secretKey) {
        // Asking for a different key replaces the shared instance, so later getInstance() calls
        // return the new one.
        if (instance == null || !instance.secretKey.equals(secretKey)) {
            // The key bytes double as the IV
            instance = new SpiderDesHelper(secretKey, secretKey.getBytes());
        }
        return instance;
    }

    private String secretKey;
    private byte[] iv;

    private SpiderDesHelper(String secretKey,byte[] iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }

    public String encode(String s) throws Exception {
        return DesUtil.encode(secretKey, iv, s);
    }

    public String decode(String s) throws Exception {
        return DesUtil.decode(secretKey, iv, s);
    }

    public String encode(String s, String secretKey) throws Exception {
        // The IV comes from the key's UTF-8 bytes here, while getInstance uses the platform
        // default charset.
        return DesUtil.encode(secretKey, secretKey.getBytes(StandardCharsets.UTF_8), s);
    }

    public String decode(String s, String secretKey) throws Exception {
        return DesUtil.decode(secretKey, secretKey.getBytes(StandardCharsets.UTF_8), s);
    }

    public byte[] decode(byte[] bytes) throws Exception {
        return DesUtil.decode(secretKey, iv, bytes);
    }
}
