/*
 * Holds one cached helper bound to a key and passes that key, and its bytes as the IV, to DesUtil
 * for AES text encoding, AES decoding and DESede encoding. getInstance rebuilds the cached helper
 * whenever the requested key differs from the cached one, with an empty key meaning SECRET. Calls
 * that alternate between keys therefore create a new helper each time.
 */
package com.welrovan.cabletv.mode.utils;

import com.welrovan.cabletv.utils.TextUtil;

public final class DesHelper {
    private static DesHelper desHelper;

    public static DesHelper getInstance(String secretKey) {
        // A local copy, so a call with the other key on another thread cannot swap the helper
        // between the check and the return.
        DesHelper helper = desHelper;
        // An empty key is compared as SECRET, so getInstance("") and getInstance(SECRET) reuse the
        // same helper.
        if (helper == null || !helper.secretKey.equals(TextUtil.isEmpty(secretKey) ? SECRET : secretKey)) {
            if (TextUtil.isEmpty(secretKey)) {
                helper = new DesHelper(SECRET, SECRET.getBytes());
            } else {
                helper = new DesHelper(secretKey, secretKey.getBytes());
            }
            desHelper = helper;
        }
        return helper;
    }

    public static final String SECRET = "PLACEHOLDER_KEY!";
    public static final String SECRET_LOGIN = "PLACEHOLDER_LOGIN_KEY_24";

    private final String secretKey;
    private final byte[] iv;

    /**
     * The IV is the key's own bytes. AES-CBC needs a 16-byte IV, so encode and decode only work
     * with a key whose bytes number 16.
     */
    private DesHelper(final String secretKey, final byte[] iv) {
        this.secretKey = secretKey;
        this.iv = iv;
    }

    public String encode(final String plainText) throws Exception {
        return DesUtil.encode(this.secretKey, this.iv, plainText);
    }

    public String threeDesEncode(final String plainText) throws Exception {
        // DESede in ECB mode takes no IV, so only the key is passed.
        return DesUtil.threeDesEncode(this.secretKey, plainText);
    }

    public String decode(final String encryed) throws Exception {
        return DesUtil.decode(this.secretKey, this.iv, encryed);
    }

    public byte[] decode(final byte[] encryed) throws Exception {
        return DesUtil.decode(this.secretKey, this.iv, encryed);
    }

}
