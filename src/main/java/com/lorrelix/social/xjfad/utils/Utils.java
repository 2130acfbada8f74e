/*
 * Groups static helpers for an Android app: writable storage folders, recursive deletion,
 * navigation bar height, relative "last online" text, a preferences-backed key/value store, a
 * hashed device identifier, deep-link launching, saving bitmaps to the media store, blurring,
 * launcher badges and network type reporting. The class holds two pieces of static state: a
 * preferences file named "common_params", opened when the class loads, and a cached identifier
 * string read from external storage. Because the preferences file is opened at load time,
 * GlobalApp.getSApp() must already return the application before any member is first touched. The
 * navigation-bar methods form one call chain, and getDeviceUUID combines the serial, a derived
 * UUID, SHA-1 hashing and hex encoding. Many helpers swallow exceptions and return a default or do
 * nothing, so callers get no failure signal.
 */
package com.lorrelix.social.xjfad.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dorbetia.live.base.utils.DeviceManager;
import com.dorbetia.live.base.utils.LiveBaseHook;
import com.dorbetia.privacy_proxy.EnvironmentProxy;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorrelix.social.xjfad.R;
import com.lorrelix.social.xjfad.base.Action1;
import com.lorrelix.social.xjfad.base.GlobalApp;
import com.lorrelix.social.xjfad.log.AppLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Utils {

    private static final String TAG = "Utils";
    /**
     * Together with FILE_NAME this gives a path relative to the external storage root, which only
     * getUUIDFromSDCard reads.
     */
    private final static String DIR_NAME = "/.sawa/";
    private final static String FILE_NAME = ".config.txt";
    /**
     * Stays null or empty until a read of the file succeeds, so each call retries the read until
     * then.
     */
    private static String UUID_FROM_SDCARD;
    /**
     * Opened during class initialization, so the application object must exist before Utils is
     * first used.
     */
    private static final SharedPreferences sLocalValues = GlobalApp.getSApp().getSharedPreferences("common_params", Context.MODE_PRIVATE);

    /**
     * Prefers the app-specific external files folder and falls back to internal storage when the
     * external one is null (storage unavailable), missing or not writable.
     */
    public static File getSafeFileRoot(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null || !root.exists() || !root.canWrite()) {
            root = context.getFilesDir();
        }
        return root;
    }

    /**
     * Same fallback as getSafeFileRoot, applied to the cache folders.
     */
    private static File getSafeCacheRoot(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null || !root.exists() || !root.canWrite()) {
            root = context.getCacheDir();
        }
        return root;
    }

    /**
     * A failed mkdirs is only logged, so the returned File may not exist and callers must check
     * before writing into it.
     */
    public static File getSafeFileDir(Context context, String name) {
        File root = getSafeFileRoot(context);
        File file = new File(root, name);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                AppLog.e(TAG, "create file fail");
            }
        }
        return file;
    }

    /**
     * Same as getSafeFileDir but under the cache root; the folder may also be missing when
     * creation fails.
     */
    public static File getSafeCacheDir(Context context, String name) {
        File root = getSafeCacheRoot(context);
        File file = new File(root, name);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                AppLog.e(TAG, "create file fail");
            }
        }
        return file;
    }

    /**
     * Compares thread identity with the main Looper's thread and throws on any other thread, so
     * callers fail fast instead of touching UI state in the background.
     */
    public static void assetMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("must be main thread execute");
        }
    }

    /**
     * 删除文件
     *
     * @param path 需要删除的文件路径
     * @return 是否删除成功
     */
    public static boolean deleteDirectory(File path) {
        // A path that does not exist returns false without attempting anything.
        if (!path.exists()) {
            return false;
        } else {
            if (path.isFile()) {
                return path.delete();
            }
            // listFiles returns null on an I/O error, which is treated like an empty folder, so
            // only the final delete of the folder itself is tried.
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Stops at the first child that fails, leaving the remaining children and the
                    // folder in place, so the deletion can be partial.
                    boolean result = deleteDirectory(file);
                    if (!result) {
                        return false;
                    }
                }
            }
        }
        return path.delete();
    }

    /**
     * 获取导航栏的高度，如果没有，则为0
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        // With gesture navigation on there is no button bar, so 0 is returned without looking at
        // views.
        if (navigationGestureEnabled(context)) {
            return 0;
        }
        // The cast requires an Activity; any other Context throws ClassCastException.
        return getCurrentNavigationBarHeight((Activity) context);
    }

    /**
     * 判断全面屏手势操作是否开启
     */
    private static boolean navigationGestureEnabled(Context context) {
        boolean enable = false;
        // The setting key depends on the device brand; a missing key reads as 0 (not enabled), and
        // any nonzero value counts as enabled.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        if (val != 0) {
            enable = true;
        }
        return enable;
    }

    // 不同的手机申明隐藏导航栏在android中的宏也是不同的,必须区分下
    private static String getDeviceInfo() {
        // Brand matching ignores case, and an empty or unmatched brand uses the same default key
        // as the first branch.
        String brand = android.os.Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        } else {
            return "navigationbar_is_min";
        }
    }

    /**
     * 判断虚拟Navigation Bar是否显示 并 获取其高度
     */
    private static int getCurrentNavigationBarHeight(Activity activity) {
        // The system dimension is only counted when the bar's background view is actually showing.
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    //Navgation bar显示了就占了高度
    private static boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = null;
        // The navigationBarBackground id exists only from Lollipop; below that the view stays null
        // and the bar counts as hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view = activity.findViewById(android.R.id.navigationBarBackground);
        }
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        // Only VISIBLE counts as shown; both GONE and INVISIBLE mean no height.
        return !(visible == View.GONE || visible == View.INVISIBLE);
    }

    //获取Navgation bar的高度
    private static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework dimension by name; getIdentifier returns 0 when it is not found,
        // which yields a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * lastOnline is in Unix seconds and 0 means online now; diffs under a minute, including a
     * timestamp in the future, also read as online.
     */
    public static String getOnlineDesc(Context context, int lastOnline) {
        if (lastOnline == 0) {
            return context.getString(R.string.social_online_label);
        }
        int now = UnixTs.currentS();
        int diff = now - lastOnline;
        if (diff < 60) {
            return context.getString(R.string.social_online_label);
        }
        int value;
        int avg;
        // Picks the largest unit below the next threshold, e.g. diff 7250 s is under 86400, so the
        // hour format gets 7250 / 3600 = 2.
        if (diff < 3600) {
            value = R.string.social_format_online_minute;
            // Integer division truncates, so 119 s shows as 1 minute.
            avg = diff / 60;
        } else if (diff < 86400) {
            value = R.string.social_format_online_hour;
            avg = diff / 3600;
        } else if (diff < 30 * 86400) {
            value = R.string.social_format_online_day;
            avg = diff / 86400;
        } else {
            // Thirty days or more (2,592,000 s) gives a fixed string with no number.
            return context.getString(R.string.social_online_a_month_ago);
        }
        return context.getString(value, avg);
    }

    /**
     * apply writes to disk asynchronously, but the getters below see the new value at once within
     * this process.
     */
    public static void saveValueToLocal(String key, String value) {
        sLocalValues.edit().putString(key, value).apply();
    }

    public static String getValueFromLocal(String key) {
        // A missing key returns an empty string rather than null.
        return sLocalValues.getString(key, "");
    }

    public static void saveBoolValue(String key, boolean value) {
        sLocalValues.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolValue(String key, boolean defBoolean) {
        return sLocalValues.getBoolean(key, defBoolean);
    }

    public static void saveIntValue(String key, int value) {
        sLocalValues.edit().putInt(key, value).apply();
    }

    public static int getIntValue(String key, int defInt) {
        return sLocalValues.getInt(key, defInt);
    }

    /**
     * Adds the status bar height to the current top margin, so calling it twice on the same view
     * shifts it down twice; views without margin layout params are left unchanged.
     */
    public static void fitStatusBar(Activity activity, View view) {
        if (activity != null) {
            int height = StatusBarUtils.getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) layoutParams);
                marginLayoutParams.topMargin += height;
                // Setting the params again is what requests a new layout; only changing the margin
                // field would not redraw the view.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Runs the action only while the activity is alive, and drops any exception it throws.
     */
    public static void safeShowPopupWindow(Activity activity, Action1<Activity> action) {
        if (isSafe(activity)) {
            try {
                action.action(activity);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 获取当前设备的id，如果获取不到，则会生成一个uuid
     */
    public static String getDeviceUUID(Context context) {
        // Joins the available parts as "androidId|serial|uuid", hashes the result with SHA-1 and
        // returns 40 uppercase hex characters.
        StringBuilder builder = new StringBuilder();
        String androidID = DeviceManager.getAndroidID("");
        String serial = getSERIAL();
        // The private overload returns "" on failure, never null, so replace is safe to call here.
        String uuid = getDeviceUUID().replace("-", "");
        if (androidID != null && androidID.length() > 0) {
            builder.append(androidID);
            builder.append("|");
        }
        if (serial != null && serial.length() > 0) {
            builder.append(serial);
            builder.append("|");
        }
        if (uuid.length() > 0) {
            builder.append(uuid);
        }
        // A trailing "|" remains when the derived uuid is empty; it is part of the hash input, so
        // removing it would change every identifier.
        if (builder.length() > 0) {
            try {
                byte[] hashBytes = getHashByString(builder.toString());
                String hash = bytesToHex(hashBytes);
                // getHashByString returns an empty array on failure, which encodes to "", so
                // control falls through to the random fallback.
                if (hash.length() > 0) {
                    return hash;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The random fallback is not stored, so each call that reaches it returns a different
        // value.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUUIDFromSDCard() {
        // Reads only while the cache is empty; file lines are concatenated with no separator, and
        // null is returned when storage or the file is unavailable.
        if (TextUtils.isEmpty(UUID_FROM_SDCARD)) {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
            File rootFile = com.dorbetia.privacy_proxy.EnvironmentProxy.Proxy.getExternalStorageDirectory();
            boolean isReadable = rootFile.canRead();
            boolean isWritable = rootFile.canWrite();
            // All three checks must pass; otherwise the cache stays empty and the method returns
            // null.
            if (sdCardExist && isReadable && isWritable) {
                try {
                    File file = new File(com.dorbetia.privacy_proxy.EnvironmentProxy.Proxy.getExternalStorageDirectory(), DIR_NAME + FILE_NAME);
                    if (file.exists()) {
                        try (BufferedReader bufReader = new BufferedReader(new FileReader(file))) {
                            StringBuilder readAllBuilder = new StringBuilder();
                            String line;
                            while ((line = bufReader.readLine()) != null) {
                                readAllBuilder.append(line);
                            }
                            UUID_FROM_SDCARD = readAllBuilder.toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return UUID_FROM_SDCARD;
    }

    private static String getSERIAL() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    private static String getDeviceUUID() {
        String uuid = "";
        try {
            // Each Build field adds one digit, its length mod 10, after a fixed prefix; for
            // example, a BOARD of length 12 adds "2". A null field throws, is caught, and leaves
            // "".
            final String tmDevice = "3883756" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            // The hash of the digit string fills the high 64 bits and the serial's hash fills the
            // low 64, so the result depends only on those Build fields and is stable across calls.
            uuid = new UUID(tmDevice.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    private static byte[] getHashByString(String info) {
        try {
            // SHA-1 gives 20 bytes, which bytesToHex turns into 40 characters.
            MessageDigest sha = MessageDigest.getInstance("SHA1");
            sha.reset();
            sha.update(info.getBytes(StandardCharsets.UTF_8));
            return sha.digest();
        } catch (Exception ex) {
            // The empty result tells getDeviceUUID to use a random identifier.
            return "".getBytes();
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // Masking to 0–255 avoids sign extension; bytes below 0x10 get a leading zero so each
            // byte is exactly two characters, e.g. 0x0A becomes "0A".
            int bt = b & 0xFF;
            if (bt < 0x10) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(bt));
        }
        return buf.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Each entry is encoded and appended after any existing query, so a key already in the URL
     * gets a second value instead of being replaced.
     */
    public static String appendParamToUrl(String url, Map<String, String> params) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> data : params.entrySet()) {
            uriBuilder.appendQueryParameter(data.getKey(), data.getValue());
        }
        String result = uriBuilder.build().toString();
        AppLog.d("append_url_params", "result:" + result);
        return result;
    }

    public static void logFileSize(String file) {
        if (TextUtils.isEmpty(file)) {
            AppLog.d("file_size", "path is empty");
            return;
        }
        try {
            File file1 = new File(file);
            // Size is in KiB, truncated; a missing file reports 0.
            long size = file1.length() / 1024;
            AppLog.d("file_size", file + ",\nfile size: " + size);
        } catch (Exception ignored) {
        }
    }

    public static void launchFromUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("sawa://open")) {
            AppLog.d("launch_from_url", "launch url:" + url);
            PackageManager packageManager = activity.getPackageManager();
            Intent intent;
            try {
                Uri uri = Uri.parse(url);
                String jsonParams = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(jsonParams)) {
                    jsonParams = URLDecoder.decode(jsonParams, "utf-8");
                }
                String jumpActivity = uri.getQueryParameter("activity");
                if (jumpActivity != null) {
                    jumpActivity = URLDecoder.decode(jumpActivity, "utf-8");
                    intent = new Intent();
                    intent.setComponent(new ComponentName(activity.getPackageName(), jumpActivity));
                    if (!TextUtils.isEmpty(jsonParams)) {
                        JsonParse.parseFillIntent(intent, jsonParams);
                    }
                } else {
                    // Without an activity parameter there is nothing to open, and the method
                    // returns quietly.
                    intent = null;
                }
            } catch (Exception ignored) {
                // Any parsing failure falls back to a plain VIEW intent carrying the raw URL.
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            if (intent == null) {
                return;
            }
            // Starts the intent only when at least one activity resolves it, so a URL that nothing
            // handles is dropped silently.
            List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infoList != null && infoList.size() > 0) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * A null or non-numeric string throws inside parseInt and yields defValue, e.g.
     * parseInt("12a", 5) returns 5.
     */
    public static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
        }
        return defValue;
    }

    /**
     * Inserts a media-store row, writes the bitmap into it as JPEG at quality 100, then adds a
     * thumbnail; every failure is absorbed, so callers cannot tell whether the save worked.
     */
    public static void saveImage(ContentResolver cr, Bitmap textureBitmap, String title, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_ADDED is in seconds, while DATE_TAKEN is in milliseconds and only set from Q.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        }
        try {
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream fos = cr.openOutputStream(uri)) {
                    textureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (IOException ignored) {
                    // Removes the row when writing fails, so no empty entry stays behind.
                    cr.delete(uri, null, null);
                    uri = null;
                }
            }
            // When the insert or the write failed, uri is null and parseId throws, which the outer
            // catch absorbs, so no thumbnail is stored.
            long id = ContentUris.parseId(uri);
            Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
            storeThumbnail(cr, miniThumb, id);
        } catch (Exception ignored) {
        }
    }

    /**
     * Scales to exactly 50×50 whatever the aspect ratio, e.g. 512×384 uses scales 0.098 and 0.130,
     * and records the result as a micro thumbnail linked to the image id.
     */
    private static void storeThumbnail(ContentResolver cr, Bitmap miniThumb, long id) {
        float width = 50;
        float height = 50;

        Matrix matrix = new Matrix();
        float scaleWidth = width / miniThumb.getWidth();
        float scaleHeight = height / miniThumb.getHeight();
        matrix.setScale(scaleWidth, scaleHeight);

        Bitmap thumb = Bitmap.createBitmap(miniThumb, 0, 0,
                miniThumb.getWidth(), miniThumb.getHeight(), matrix, true);

        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.MICRO_KIND);
        // The id is cast to int, so ids above Integer.MAX_VALUE would wrap.
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);

        values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());
        try {
            Uri url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
            if (url != null) {
                try (OutputStream thumbOut = cr.openOutputStream(url)) {
                    thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * True only for a non-null activity that is neither finishing nor destroyed.
     */
    public static boolean isSafe(Activity activity) {
        return !(activity == null || activity.isDestroyed() || activity.isFinishing());
    }

    /**
     * Requires the fragment to be added, attached, not removing, and to have both an activity and
     * a view, so it is false before onCreateView and after onDestroyView.
     */
    public static boolean isSafe(Fragment fragment) {
        return !(fragment == null || fragment.isRemoving() || fragment.getActivity() == null || fragment.isDetached() || !fragment.isAdded() || fragment.getView() == null);
    }

    /**
     * Directories are first emptied recursively; any exception, including a null file, is
     * swallowed.
     */
    public static void safeDeleteFile(File file) {
        try {
            if (file.isDirectory()) {
                deleteDirectory(file);
            }
            if (file.delete()) {
                AppLog.d(TAG, "delete success");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Priority: crop path (returned even if empty), non-empty compressed path, the
     * platform-specific path (Q copy or real path), the generic path, and finally the original
     * path.
     */
    public static String getPath(LocalMedia media) {
        if (media.isCut()) {
            return media.getCutPath();
        }
        if (media.isCompressed()) {
            String compressPath = media.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                return compressPath;
            }
        }
        String url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            url = media.getAndroidQToPath();
        } else {
            url = media.getRealPath();
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        url = media.getPath();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return media.getOriginalPath();
    }

    /**
     * Comma-joined diagnostic string; absent fields appear as "null".
     */
    public static String getLocalMediaInfo(LocalMedia media) {
        return media.getId() + "," + media.getPath() + "," + media.getRealPath() + "," + media.getOriginalPath() + "," +
                media.getCompressPath() + "," + media.getCutPath() + "," + media.getAndroidQToPath() + "," + media.getMimeType();
    }

    /**
     * Recreates the file empty and returns false if an existing file cannot be deleted, creation
     * fails or throws (e.g. missing parent folder), or the new file is not readable and writable.
     */
    public static boolean createNewFile(File file) {
        if (file.exists()) {
            if (!file.delete()) {
                return false;
            }
        }
        try {
            if (!file.createNewFile()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return file.canRead() && file.canWrite();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int scaleRatio) {

        // Downscaling first makes the blur cheaper, and the output stays at the reduced size, e.g.
        // 1080×1920 with ratio 4 gives 270×480; a ratio of 0 throws ArithmeticException.
        int scaledWidth = bitmap.getWidth() / scaleRatio;
        int scaledHeight = bitmap.getHeight() / scaleRatio;

        Bitmap inputBmp = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight,
                false);

        // ARGB_8888 matches the four-byte U8_4 element the blur script works on.
        Bitmap outputBmp = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        RenderScript renderScript = RenderScript.create(context); // 初始化 RenderScript
        ScriptIntrinsicBlur blurInstance = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)); // 模糊处理

        Allocation inAlloc = Allocation.createFromBitmap(renderScript, inputBmp); // 通过Allocation来给RenderScript传递数据
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, outputBmp);

        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25; other values throw.
        blurInstance.setRadius(radius);
        blurInstance.setInput(inAlloc);
        blurInstance.forEach(outAlloc);
        // The result exists only in the allocation until it is copied back into the bitmap.
        outAlloc.copyTo(outputBmp);
        // Destroying the allocations, script and context frees native resources; outputBmp stays
        // valid because the pixels were already copied.
        inAlloc.destroy();
        outAlloc.destroy();
        blurInstance.destroy();
        renderScript.destroy();

        return outputBmp;
    }

    /**
     * Sends the count through every launcher mechanism; each one swallows its own failure, so
     * those the device lacks simply do nothing.
     */
    public static void setBadge(Notification notification, int count) {
        setBadgeMIUI(notification, count);
        setBadgeSony(GlobalApp.getSApp(), count);
        setBadgeSamsumg(GlobalApp.getSApp(), count);
        setBadgeHuaweiEMUI(GlobalApp.getSApp(), count);
    }

    /**
     * Resets to 0 through the broadcast and provider mechanisms; the notification-based one is
     * skipped because it needs a Notification.
     */
    public static void cleanBadge() {
        setBadgeSamsumg(GlobalApp.getSApp(), 0);
        setBadgeSony(GlobalApp.getSApp(), 0);
        setBadgeHuaweiEMUI(GlobalApp.getSApp(), 0);

    }

    /**
     * MIUI 可以调用内部方法，直接设置角标
     */
    private static void setBadgeMIUI(Notification notification, int count) {
        try {
            // Reads a field that exists only on some platform builds; elsewhere the lookup throws
            // and is ignored.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            if (extraNotification == null) return;
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception ignore) {
        }
    }

    /**
     * sony 需要在 activity 的launcher中声明这个 activity 的 Class 名称
     * 举例
     * <activity
     * android:name="com.example.A"
     * android:icon="@mipmap/icon"
     * android:label="@string/app_name" ...
     * <intent-filter>
     * <action android:name="android.intent.action.MAIN" />
     * <category android:name="android.intent.category.LAUNCHER" />
     * </intent-filter>
     * </activity>
     */
    private static void setBadgeSony(Context context, int count) {
        try {
            Intent intent = new Intent();
            // The launcher matches the badge by package and by the launcher activity class that
            // LiveBaseHook reports; the count is sent as a string.
            intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", LiveBaseHook.INSTANCE.getLauncherActivityClass().getName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * sumsung 需要在 activity 的launcher中声明这个 activity 的 Class 名称
     * 举例
     * <activity
     * android:name="com.example.A"
     * android:icon="@mipmap/icon"
     * android:label="@string/app_name" ...
     * <intent-filter>
     * <action android:name="android.intent.action.MAIN" />
     * <category android:name="android.intent.category.LAUNCHER" />
     * </intent-filter>
     * </activity>
     */
    private static void setBadgeSamsumg(Context context, int count) {
        try {
            // The same package and launcher class identify the app, but this broadcast carries the
            // count as an int.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", LiveBaseHook.INSTANCE.getLauncherActivityClass().getName());
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }

    private static void setBadgeHuaweiEMUI(Context context, int count) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", LiveBaseHook.INSTANCE.getLauncherActivityClass().getName());
            bundle.putInt("badgenumber", count);
            // Calls a launcher content provider; when it is absent the call throws and the
            // exception is ignored.
            Uri localUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            context.getContentResolver().call(localUri, "change_badge", null, bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Permission is checked before Wi-Fi, so without READ_PHONE_STATE the result is
     * "no_permission" even on Wi-Fi; mobile connections give the telephony constant, e.g.
     * "type_13".
     */
    public static String getNetworkType(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "no_permission";
        }
        if (AppUtils.isWifiConnected(context)) {
            return "wifi";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int type = telephonyManager.getNetworkType();
        return "type_" + type;
    }

    /**
     * inJustDecodeBounds reads only the header and allocates no pixels; a missing or non-image
     * file leaves both sizes at -1, and (1,1) is returned only when an exception is thrown.
     */
    public static Point getBitmapSize(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new Point(width, height);
        } catch (Exception ignored) {
        }
        return new Point(1, 1);
    }
}
