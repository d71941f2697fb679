/*
 * Stateless cipher helpers. encode runs AES/CBC/PKCS5Padding and Base64-encodes the result, and
 * both decode overloads undo that: Base64 first, then AES decryption. threeDesEncode runs
 * DESede/ECB and returns Base64 of the ciphertext's lowercase hex text. Base64Utils does all text
 * encoding.
 */
package com.welrovan.cabletv.mode.utils;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DesUtil {
    private static final String TAG = DesUtil.class.getSimpleName();

    public static String encode(String secretKey, final byte[] iv, final String plainText) throws Exception {
        // The caller's IV is used as is, and decryption must be given the same bytes.
        final IvParameterSpec zeroIv = new IvParameterSpec(iv);
        final SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        // Plain text is turned into bytes with the platform default charset, and decode rebuilds
        // the string with that same charset.
        final byte[] encryed = cipher.doFinal(plainText.getBytes());

        return Base64Utils.encode(encryed);
    }

    /**
     * 3DES加密方法
     *
     * @param key       加密密钥
     * @param plainText 明文
     * @return 密文
     * @throws Exception 错误信息
     */
    public static String threeDesEncode(String key, String plainText) throws Exception {
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
        //处理
        Cipher cipher1 = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher1.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        final byte[] texts2 = cipher1.doFinal(plainText.getBytes());
        Log.i(TAG, "16进制 ===" + bytesToHex(texts2));
        // The ciphertext is turned into hex text before Base64. For example, 16 cipher bytes
        // become 32 hex characters, and those ASCII bytes are what gets encoded.
        String s = bytesToHex(texts2);
        byte[] textFinal = s.getBytes();
        Log.i(TAG, "加密2===" + Base64Utils.encode(textFinal));
        return Base64Utils.encode(textFinal);
    }

    public static String decode(final String secretKey, final byte[] iv, final String encryed) throws Exception {
        final byte[] encryed1 = Base64Utils.decode(encryed);
        final IvParameterSpec zeroIv = new IvParameterSpec(iv);
        final SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        final byte[] decryed = cipher.doFinal(encryed1);
        return new String(decryed);
    }

    /**
     * byte 转 String类型
     */
    public static String bytesToHex(byte[] b) {
        char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        StringBuffer sb = new StringBuffer("");
        int bit;

        for (int i = 0; i < b.length; i++) {
            // The mask keeps the high nibble before shifting so the index stays within 0 to 15.
            // For byte 0xA5 (-91): & 0xF0 gives 0xA0, and >> 4 gives 10, which is 'a'. The low
            // nibble 5 gives '5', so the result is "a5".
            bit = (b[i] & 0x0f0) >> 4;
            sb.append(hexChar[bit]);
            bit = b[i] & 0x0f;
            sb.append(hexChar[bit]);
        }
        return sb.toString();
    }

    public static byte[] decode(final String secretKey, final byte[] iv, final byte[] encryed1) throws Exception {
        // The input bytes are Base64 text, not ciphertext: they are read as a String, decoded,
        // then decrypted. The plaintext bytes are returned raw, without conversion to a String.
        final byte[] encryed2 = Base64Utils.decode(new String(encryed1));
        final IvParameterSpec zeroIv = new IvParameterSpec(iv);
        final SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        final byte[] decryed = cipher.doFinal(encryed2);
        return decryed;
    }

}
