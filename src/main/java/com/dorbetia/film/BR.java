/*
 * Ids for data-binding variables; id 0, _all, refers to all properties.
 */
package com.dorbetia.film;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
