package com.dorbetia.live;

/**
 * Build values of the live module.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorbetia.live";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sahna";
  public static final int VERSION_CODE = 20001;
  public static final String VERSION_NAME = "2.0.1";
  public static final String USER_NAME = "";
}
