package com.dorbetia.live.app;

/**
 * Build values of the app module, the same App.attachBaseContext passes to BuildConfigUtil. The
 * channels are left empty, so ChannelUtils takes assets/channel.txt or its default.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorbetia.live.kz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sahna";
  public static final int VERSION_CODE = 20001;
  public static final String VERSION_NAME = "2.0.1";
  public static final String USER_NAME = "";
  public static final String UMENG_CHANNEL = "";
  public static final String RELEASE_CHANNEL = "";
  public static final boolean PrivacySentryCheckMode = false;
}
