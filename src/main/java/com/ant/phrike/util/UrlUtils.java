package com.ant.phrike.util;

import java.nio.charset.StandardCharsets;

/**
 * Makes a download link usable by java.net.URL: characters a URL may not carry as they are
 * (spaces, non-ASCII text such as Chinese file names) are percent-encoded as UTF-8 bytes; the
 * URL's own syntax (":/?&=#%") and anything already encoded is left alone.
 */
public class UrlUtils {

    public static String encodeUrl(String url) {
        StringBuilder encoded = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c <= 0x20 || c >= 0x7F || c == '"' || c == '<' || c == '>' || c == '\\' || c == '^'
                    || c == '`' || c == '{' || c == '|' || c == '}') {
                encoded.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xF, 16)));
            } else {
                encoded.append((char) c);
            }
        }
        return encoded.toString();
    }
}
