/*
 * Assigns fixed integer ids to the binding variables _all, adapter and item.
 */
package com.lorrelix.social.xjfad;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
