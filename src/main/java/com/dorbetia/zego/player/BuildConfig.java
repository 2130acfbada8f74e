package com.dorbetia.zego.player;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorbetia.zego.player";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG = false;
  public static final String FLAVOR = "sahna";
  public static final int VERSION_CODE = 10663;
  public static final String VERSION_NAME = "1.6.63";
  public static final String APPLICATION_PACKAGE = "com.dorbetia.live.kz";
  public static final String USER_NAME = "";
}
