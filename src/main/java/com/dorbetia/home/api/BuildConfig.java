package com.dorbetia.home.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.dorbetia.home.api";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sahna";
  public static final int VERSION_CODE = 10805;
  public static final String VERSION_NAME = "1.8.5";
  public static final String USER_NAME = "";
  public static final boolean LOG = false;
}
