/*
 * Static helpers for package metadata, a compact timestamp, JSON output, per-pay-way availability
 * checks and a layered id lookup. loadUuid tries the in-memory uuidCache, then SharedPreferences,
 * then the UuidStore file, and finally LoginConstants.requestUuid, writing a found value back to
 * faster layers. isPayWayAvailable scans installed packages or, for GOOGLE_PAY, asks the processor
 * registered in SdkProcessorManager.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.abc.def.ghi.ISelectPayWay;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;
import com.lorrelix.pay.sdk.publish.account.LoginConstants;
import com.lorrelix.pay.sdk.publish.account.UuidCallback;
import com.lorrelix.pay.sdk.publish.account2.PaySdkManager;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.ISdkProcessor;
import com.lorrelix.pay.sdk.publish.inner.sdkprocessor.SdkProcessorManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用工具类
 */
public class AppUtils2 {
    private static final Gson gson = new GsonBuilder().create();
    /**
     * Static and process-wide; an empty string means not yet loaded, which the TextUtils.isEmpty
     * checks in loadUuid rely on.
     */
    private static String uuidCache = "";//避免Sharedpreference.get频繁访问磁盘

    /**
     * 获取应用版本号
     *
     * @param ctx the context
     * @return 应用版本号
     */
    public static int getVersionCode(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = 0;

        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 得到时间戳
     *
     * @return 时间戳
     */
    public static String getTimestamp() {
        Date date = new Date();
        // Yields 14 digits: four for the year, then two each for month, day, 24-hour hour, minute
        // and second. A new formatter per call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String time = format.format(date);

        return time;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }


    private static void fetchUuid(Context context, final UuidCallback callback) {
        LoginConstants.requestUuid(context, callback);
    }


    public static boolean isPayWayAvailable(Context context, ISelectPayWay.PayWay payWay) {
        List<String> installedPkgs = new ArrayList<>();
        // Pay ways that return inside the switch need no installed app; the others add package
        // names and break out to the scan below, and an unlisted pay way is unavailable.
        switch (payWay) {
            case TAP_PAY:
                return true;
            case WE_CHAT_PAY:
                installedPkgs.add("com.tencent.mm");
                break;
            case ALI_PAY:
            case CREDIT_PAY:
                installedPkgs.add("com.eg.android.AlipayGphone");
                break;
            case JD_PAY:
                return true;
            case UNION_PAY:
                return true;
            case QQ_PAY:
                installedPkgs.add("com.tencent.mobileqq");
                installedPkgs.add("com.tencent.tim");
                break;
            case SHORT_TERM_PAY:
                return true;
            case HUAWEI_PAY:
                return true;
            case BAZAAR:
                return true;
            case GOOGLE_PAY:
                // Availability is decided by the processor registered under type 23 and its
                // isSupported result.
                return isProcessorSupported(context, 23);
            default:
                return false;
        }

        List<PackageInfo> pkgs = com.dorbetia.privacy_proxy.
                PrivacyProxyCall.Proxy
                .getInstalledPackages(context.getPackageManager(), 0);
        // A null package list leaves the result false; a match with any listed package, such as
        // either of the two for QQ_PAY, is enough.
        if (pkgs != null) {
            for (int i = 0; i < pkgs.size(); i++) {
                String pkg = pkgs.get(i).packageName;
                if (installedPkgs.contains(pkg)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getUuidOrDefault() {
        if (TextUtils.isEmpty(PaySdkManager.getEffectiveAppId())) {
            return PaySdkManager.getAppId();
        }
        return PaySdkManager.getEffectiveAppId();
    }

    /**
     * 得到登录系统应用获得的uuid
     *
     * @param context
     * @param callback
     */
    public static void loadUuid(final Context context, final UuidCallback callback) {
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(uuidCache)) { //读内存cache
            callback.getInfo(uuidCache);
            return;
        }
        //执行到这里说明没有写过内存cache，就读sp
        String cachedUuid = SharedPreferencesUtil.getObject("lantarex_compat_uuid", String.class);
        if (TextUtils.isEmpty(cachedUuid)) {
            UuidStore.loadUuid(new UuidCallback() {
                @Override
                public void getInfo(String uuid) {
                    // UuidStore yields either a stored or a time-based id, and returns empty only
                    // when its file exists but fails the checksum test or cannot be parsed; only
                    // then is the id requested.
                    if (TextUtils.isEmpty(uuid)) { //从uuid file获取为空
                        fetchUuid(context, new UuidCallback() {
                            @Override
                            public void getInfo(String uuid) {
                                // The literal "none" is still passed to the caller but kept out of
                                // uuidCache and the file, so the next call asks again; a fetched
                                // id goes to the file, not to SharedPreferences.
                                if (!"none".equals(uuid)) { //none不应保存下来
                                    uuidCache = uuid;
                                    UuidStore.writeUuidFile(uuidCache);
                                }
                                callback.getInfo(uuid);
                            }
                        });
                    } else {
                        uuidCache = uuid;
                        // An id from UuidStore, including a time-based one, is saved to
                        // SharedPreferences so later cold starts skip the file and its permission
                        // request.
                        SharedPreferencesUtil.putData("lantarex_compat_uuid", uuidCache);
                        callback.getInfo(uuid);
                    }

                }
            });
            return;
        }
        uuidCache = cachedUuid;
        callback.getInfo(cachedUuid);
    }


    /**
     * False when the manager or the processor for sdkType is missing.
     */
    private static boolean isProcessorSupported(Context context, int sdkType) {
        SdkProcessorManager manager = SdkProcessorManager.getInstance(context);
        if (manager == null) {
            return false;
        }
        ISdkProcessor processor = manager.getProcessor(sdkType);
        return processor != null && processor.isSupported();
    }

    public static String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }
}
