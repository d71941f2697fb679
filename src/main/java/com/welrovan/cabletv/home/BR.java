package com.welrovan.cabletv.home;

/**
 * Binding variable ids of the home layouts. Ids must match the table in
 * DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int owner = 2;
}
