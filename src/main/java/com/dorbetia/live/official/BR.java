/*
 * Integer ids for binding variable names, numbered upward from zero.
 */
package com.dorbetia.live.official;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
