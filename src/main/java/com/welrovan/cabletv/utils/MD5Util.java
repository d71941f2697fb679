/*
 * Hashes a string's UTF-8 bytes with the platform MessageDigest and hex-encodes the 16-byte
 * digest.
 */
package com.welrovan.cabletv.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for request signing.
 */
public final class MD5Util {

    private MD5Util() {
    }

    /**
     * The MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Each byte becomes two digits, high nibble first, and the masks stop negative
                // bytes from sign-extending, so byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so the checked exception is wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
