package com.welrovan.cabletv.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the VIP order request with the order server's public key.
 */
public final class RsaUtils {
    /**
     * Base64 X.509 public key. The operator's key is not in the sources: this is a key made for
     * this build, whose private half nobody keeps.
     */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWIITtFElWzHS20MNbSo7vycNdfh53khmU86GHkKgViE7gxgFF"
            + "EOmGhtFZ13KMfbusgvp9i6BQdyPJnmGuuJXSsQUSDfci1ftggARTwu+6NTEYLHzCXXucnAd+Gwc9251I2E8giQQYbzV11qm+UuX3"
            + "RCFmUXkbB2JltUsdI+bncQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtils() {
    }

    public static PublicKey getPublicKey(String base64) throws Exception {
        byte[] encoded = Base64.decode(base64, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts the UTF-8 bytes in blocks as long as the key allows (PKCS#1 takes 11 bytes of each)
     * and returns the joined cipher text as Base64 without line breaks.
     */
    public static String encrypt(String data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        int blockSize = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += blockSize) {
            out.write(cipher.doFinal(plain, offset, Math.min(blockSize, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
