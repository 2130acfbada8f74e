package com.dorbetia.live.push;

public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int adapter = 2;
}
