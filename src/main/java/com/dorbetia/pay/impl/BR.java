package com.dorbetia.pay.impl;

/**
 * Same ids as com.dorbetia.pay.api.BR; 0 stands for all variables.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int item = 2;
}
