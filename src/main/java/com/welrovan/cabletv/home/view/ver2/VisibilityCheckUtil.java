/*
 * Declares an empty class with no fields or methods.
 */
package com.welrovan.cabletv.home.view.ver2;

public class VisibilityCheckUtil {
}
