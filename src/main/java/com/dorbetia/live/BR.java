/*
 * Assigns each bindable property name an int id; _all, 0, stands for every property at once.
 */
package com.dorbetia.live;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;

  public static final int account1 = 3;

  public static final int account2 = 4;

  public static final int callingType = 5;

  public static final int isAnchor = 6;
}
