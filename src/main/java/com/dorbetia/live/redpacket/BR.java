/*
 * Holds data-binding variable ids for this module, with 0 reserved as _all.
 */
package com.dorbetia.live.redpacket;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
