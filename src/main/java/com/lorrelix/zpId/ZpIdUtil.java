/*
 * Resolves one identifier for the app and caches it in static fields for the rest of the process.
 * init first reads the app's own provider and accepts a value there unless it carries the "local"
 * marker. Otherwise it asks a fixed list of sibling providers and, failing that, builds an
 * identifier from ANDROID_ID or a random UUID. It then stores the result in its own provider with
 * an insert or an update. Any throwable along the way yields a freshly built identifier that is
 * not stored.
 */
package com.lorrelix.zpId;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.util.UUID;

public class ZpIdUtil {
    public static final String LOCAL_SUFFIX = "local";
    public static final String ACTION_INSERT = "insert";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_NONE = "none";

    /**
     * Once true, getZpId returns the cached zpId without querying again; nothing here synchronizes
     * these two fields.
     */
    public static boolean initialized = false;
    public static String zpId;

    public static String getZpId(Context context) {
        if (!initialized) {
            init(context);
        }
        return zpId;
    }

    /**
     * 不使用传统单例模式，确保Pair<String, String> 只有在String zpId 变量为空时才会调用
     *
     * @param context context
     */
    public static void init(Context context) {
        // A cached non-empty value is reused, so the provider queries run only while zpId is still
        // empty.
        if (!TextUtils.isEmpty(zpId)) {
            initialized = true;
            return;
        }
        try {
            String authority = context.getPackageName() + ".zpid";
            // first is the identifier found in a sibling (empty if none), or the app's own one;
            // second says whether the app's own table needs an insert, an update or nothing.
            Pair<String, String> pair = resolveZpId(context, authority);
            zpId = pair.first;
            if (TextUtils.isEmpty(zpId)) {
                zpId = buildZpId(context);
            }
            // ACTION_NONE means the app's own table already holds an identifier without the
            // "local" marker, so nothing is written.
            if (!ACTION_NONE.equals(pair.second)) {
                Uri uri = Uri.parse("content://" + authority)
                        .buildUpon()
                        .appendPath("zpIdEntries")
                        .build();
                ContentValues contentValues = new ContentValues();
                contentValues.put("zp_id", zpId);
                if (ACTION_INSERT.equals(pair.second)) {
                    context.getContentResolver().insert(uri, contentValues);
                } else if (ACTION_UPDATE.equals(pair.second)) {
                    // With a null selection, every row's zp_id is replaced, which turns an
                    // existing "local" identifier into the resolved one.
                    context.getContentResolver().update(uri, contentValues, null, null);
                }
            }
            initialized = true;
        } catch (Throwable t) {
            // Any throwable from resolving or storing ends up here; the built value is cached for
            // the process but never written to a provider.
            zpId = buildZpId(context);
            initialized = true;
        }
    }

    /**
     * packageName is really an authority string such as "x.zpid", as built by init.
     */
    public static Pair<String, String> resolveZpId(Context context, String packageName) {
        String targetZpId = queryZpIdFromProviders(context, packageName);
        // The app's own stored identifier wins when it is non-empty and does not contain "local".
        if (!TextUtils.isEmpty(targetZpId) && !targetZpId.contains(LOCAL_SUFFIX)) {
            return Pair.create(targetZpId, ACTION_NONE);
        }
        String remoteZpId;
        // Each known authority queries the other known authorities in a fixed order, skipping
        // itself; the first non-empty value found is kept.
        if ("com.lorrelix.softkeyboard.kazakh.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.zpid", "com.badamkino.zpid",
                    "com.dorbetia.live.zpid", "com.lorrelix.social.xjfad.zpid", "com.lorrelix.social.hyfad.zpid");
        } else if ("com.lorrelix.softkeyboard.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.kazakh.zpid", "com.badamkino.zpid",
                    "com.dorbetia.live.zpid", "com.lorrelix.social.xjfad.zpid", "com.lorrelix.social.hyfad.zpid");
        } else if ("com.badamkino.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.zpid", "com.lorrelix.softkeyboard.kazakh.zpid",
                    "com.dorbetia.live.zpid", "com.lorrelix.social.xjfad.zpid", "com.lorrelix.social.hyfad.zpid");
        } else if ("com.dorbetia.live.zpid".equals(packageName) || "com.dorbetia.live.kz.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.zpid", "com.badamkino.zpid",
                    "com.lorrelix.softkeyboard.kazakh.zpid", "com.lorrelix.social.xjfad.zpid", "com.lorrelix.social.hyfad.zpid");
        } else if ("com.lorrelix.social.xjfad.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.zpid", "com.lorrelix.softkeyboard.kazakh.zpid",
                    "com.badamkino.zpid", "com.dorbetia.live.zpid", "com.lorrelix.social.hyfad.zpid");
        } else if ("com.lorrelix.social.hyfad.zpid".equals(packageName)) {
            remoteZpId = queryZpIdFromProviders(context, "com.lorrelix.softkeyboard.kazakh.zpid", "com.lorrelix.softkeyboard.zpid",
                    "com.badamkino.zpid", "com.dorbetia.live.zpid", "com.lorrelix.social.xjfad.zpid");
        } else {
            // An unlisted authority never asks the siblings, so init builds a new identifier.
            remoteZpId = "";
        }
        // targetZpId is "" when the app's own table is empty, giving INSERT; a "local" value
        // already stored gives UPDATE.
        String action = targetZpId.contains(LOCAL_SUFFIX)
                ? ACTION_UPDATE
                : ACTION_INSERT;
        return Pair.create(remoteZpId, action);
    }

    /**
     * Example: ANDROID_ID "a1b2" gives "a1b2" in an app whose authority is in isKnownZpIdPackage
     * and "a1b2local" in any other app.
     */
    public static String buildZpId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String localAuthority = "";
        try {
            localAuthority = context.getPackageName() + ".zpid";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidId)) {
            // A random UUID differs on each call, so it stays stable only once init has stored it
            // in the provider.
            androidId = UUID.randomUUID().toString();
        }
        return isKnownZpIdPackage(localAuthority)
                ? androidId
                : androidId + LOCAL_SUFFIX;
    }

    /**
     * Returns the zp_id of the last row of the first authority that yields a non-empty value, and
     * "" if none does.
     */
    public static String queryZpIdFromProviders(Context context, String... packageNames) {
        String result = "";
        for (String authority : packageNames) {
            Uri uri = Uri.parse("content://" + authority)
                    .buildUpon()
                    .appendPath("zpIdEntries")
                    .build();
            // ContentResolver.query returns null when no provider with that authority is
            // installed, so absent siblings are simply skipped.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Every row is read, so only the last row's zp_id is kept.
                while (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex("zp_id"));
                }
                cursor.close();
            }
            if (!TextUtils.isEmpty(result)) {
                break;
            }
        }
        return result;
    }

    /**
     * An authority found here gets an identifier without the "local" marker from buildZpId.
     */
    public static boolean isKnownZpIdPackage(String packageName) {
        return "com.lorrelix.social.hyfad.zpid".equals(packageName)
                || "com.lorrelix.social.xjfad.zpid".equals(packageName)
                || "com.lorrelix.softkeyboard.zpid".equals(packageName)
                || "com.lorrelix.softkeyboard.kazakh.zpid".equals(packageName)
                || "com.badamkino.zpid".equals(packageName)
                || "com.dorbetia.live.zpid".equals(packageName)
                || "com.dorbetia.live.kz.zpid".equals(packageName);
    }
}
