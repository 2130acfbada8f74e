/*
 * Integer ids for data-binding properties, referenced by the mapper's id-to-name lookup.
 */
package com.dorbetia.weibo;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
