/*
 * Gives each bindable property name a fixed integer id from 0 to 7, matching the names in the
 * mapper's property lookup.
 */
package com.welrovan.cabletv.search;

public class BR {
  public static final int _all = 0;

  public static final int categoryInfo = 1;

  public static final int model = 2;

  public static final int owner = 3;

  public static final int searchModel = 4;

  public static final int title = 5;

  public static final int value = 6;

  public static final int viewModel = 7;
}
