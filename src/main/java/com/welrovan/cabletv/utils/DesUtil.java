/*
 * Encrypts and decrypts with DES in CBC mode and PKCS5 padding, carrying ciphertext as Base64
 * without line breaks. Each call builds a new Cipher from the key's bytes and the given IV, so
 * decoding needs the same key and IV that were used to encode.
 */
package com.welrovan.cabletv.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密工具类
 */
public final class DesUtil {

    /**
     * 加密
     */
    public static String encode(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        // Key bytes come from the platform default charset, so the key string must encode the same
        // way on both sides; the IV must match the 8-byte DES block size.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] cipherText = cipher.doFinal(data.getBytes());
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    /**
     * 解密
     */
    public static String decode(String key, byte[] iv, String data) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte[] doFinal = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        // The decrypted bytes become text through the platform default charset, mirroring how
        // encode turned data into bytes.
        return new String(doFinal);
    }

    /**
     * 解密
     */
    public static byte[] decode(String key, byte[] iv, byte[] data) throws Exception {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        // Here data holds Base64 text as bytes; it is decoded and decrypted, and the plaintext
        // bytes are returned without any charset conversion.
        return cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
    }
}
