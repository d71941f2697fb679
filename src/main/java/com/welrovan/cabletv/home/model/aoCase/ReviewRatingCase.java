/*
 * Holds a provider name and an index, both read-only; no constructor or setter assigns them, so a
 * new instance reports null and 0.
 */
package com.welrovan.cabletv.home.model.aoCase;

public class ReviewRatingCase {
    private String provider;    //数据提供者
    private int index;

    public String getProvider() {
        return provider;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return "ReviewRatingCase{" +
                "provider='" + provider + '\'' +
                ", index=" + index +
                '}';
    }
}
