package com.lantarex.sdk.bigdata;

import android.content.Context;

import com.lantarex.sdk.utils.LogManager;

/**
 * The statistics identity of the host app (key, product and channel ids, version) that the web
 * game SDK's reports carry; set once by init.
 */
public final class LantarexStatics {
    private static volatile String appKey = "";
    private static volatile String pid = "";
    private static volatile String cid = "";
    private static volatile int versionCode;

    private LantarexStatics() {
    }

    public static void init(Context context, String appKey, String pid, String cid, int versionCode) {
        LantarexStatics.appKey = appKey == null ? "" : appKey;
        LantarexStatics.pid = pid == null ? "" : pid;
        LantarexStatics.cid = cid == null ? "" : cid;
        LantarexStatics.versionCode = versionCode;
        LogManager.d("LantarexStatics", "init " + context.getPackageName() + " pid=" + pid + " cid=" + cid + " v" + versionCode);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getPid() {
        return pid;
    }

    public static String getCid() {
        return cid;
    }

    public static int getVersionCode() {
        return versionCode;
    }
}
