/*
 * Produces MD5-based strings. getMd5FileName hashes a string's bytes into a base-36 name, or
 * returns the text after its last slash when MD5_FILE_NAME is false. getFileMd5 streams a file
 * through MD5 into 32 lowercase hex characters, and returns an empty string on any failure instead
 * of throwing.
 */
package com.ant.phrike.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtilities {

    private static final String HASH_ALGORITHM = "MD5";
    /*true 时用 MD5 字符串命名，false 时保留原始文件名*/
    public static boolean MD5_FILE_NAME = true;
    /*md5产生字符串的进制*/
    private static final int RADIX = 10 + 26; // 10 digits + 26 letters

    /**
     * 返回 MD5 字符串或原始文件名
     */
    public static String getMd5FileName(String url) {
        byte[] md5 = getMD5(url.getBytes());
        // The digest is read as a signed two's-complement number; abs keeps a '-' out of the name,
        // and dropped leading zeros make name lengths vary.
        BigInteger bi = new BigInteger(md5).abs();
        // With no '/' in url, lastIndexOf gives -1, so the whole url is kept.
        return MD5_FILE_NAME ? bi.toString(RADIX) : ("" + url.substring(url.lastIndexOf("/") + 1));
    }

    private static byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            /*ignore*/
        }
        return hash;
    }

    // 获取文件的md5值
    public static String getFileMd5(File file) {
        try {
            // 拿到一个MD5转换器（如果想要SHA1参数换一下）
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // 将文件输入流放在缓冲区
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[10240];
            int len;
            while ((len = in.read(buffer)) != -1) {
                // fileInputStream.read(buffer)把文件读取到缓冲区，并返回读取的长度
                // update(buffer,0,length)从0开始转换到length这个长度
                messageDigest.update(buffer, 0, len);
            }
            byte[] digest = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255, so byte -1 gives "ff" rather than
                // "ffffffff"; byte 10 gives "a", which is padded below to "0a".
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    // s只有一位要补0
                    hexString.append("0");
                }
                hexString.append(s);
            }
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
