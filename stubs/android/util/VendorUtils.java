/*
 * Stand-in for the set-top box firmware's android.util.VendorUtils (a device class that no
 * registry serves). This host has no vendor data, so every key answers empty and the callers
 * fall back to the system properties, as on a box whose firmware lacks the key.
 */
package android.util;

public final class VendorUtils {
    private VendorUtils() {
    }

    public static String Xget(String key) {
        return "";
    }
}
