/*
 * Integer ids for data-binding variables as passed to setVariable; each name has a distinct number
 * from 0 to 7.
 */
package com.welrovan.cabletv.ui;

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
