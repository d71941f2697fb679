/*
 * Computes MD5 digests as 32-character lowercase hex strings, either from an in-memory string or
 * by streaming a file. Failures come back as the return value, not as exceptions: null for
 * strings, empty for files.
 */
package com.ant.standard.live.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5计算工具
 */
public class MD5Util {
    private static final String TAG = MD5Util.class.getSimpleName();
    private MD5Util(){}

    /**
     * 对String进行md5计算运算
     *
     * @param input 需要计算的字符串
     * @return 加密后结果
     */
    public static String md5(String input) {
        // Stays null if MD5 is unavailable; a null input throws NullPointerException, and getBytes
        // uses the platform default charset.
        String md5str = null;
        try {
            // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 2 将消息变成byte数组
            byte[] input1 = input.getBytes();
            // 3 计算后获得字节数组,这就是那128位了
            byte[] buff = md.digest(input1);
            // 4 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            StringBuilder sb = new StringBuilder();
            // 5 字节换16进制
            int ival;
            for (byte b : buff) {
                // Bytes are signed, so -1 plus 256 becomes 255 and prints as ff, while 10 gets a
                // leading zero and prints as 0a, so every byte gives two digits.
                ival = b;
                if (ival < 0)
                    ival += 256;
                if (ival < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(ival));
            }
            md5str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            //如果没有md5这个算法, 会抛出异常, 不写任意码
        }
        return md5str;
    }

    public static String getFileMd5(File file) {
        String value;
        RandomAccessFile in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null or missing file returns an empty string before any file is opened.
            if (file == null) {
                return "";
            }
            if(!file.exists()) {
                return "";
            }
            in = new RandomAccessFile(file, "r");
            // Reads in 10 MiB chunks and feeds only the first len bytes of each read to the
            // digest.
            byte[] buffer = new byte[10*1024*1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            // Signum 1 keeps the value positive; toString(16) drops leading zeros, so a digest
            // starting 0x0f gives 31 digits and the loop pads it to 32.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
            while (value.length() < 32) {
                value = "0" + value;
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return "";
        }finally{
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return value;
    }
}
