/*
 * Reads build-time settings from a BuildConfig class found by reflection. It combines them with
 * DevConstants and the running package name into environment checks such as debug, test-package or
 * app-package flags. getBuildConfigValue resolves a field once, caches the Field by name in a
 * shared concurrent map, and reads it statically on later calls. The string getters wrap it and
 * return an empty string on any failure. The class that is searched depends on isMacOrWindows, and
 * this class never replaces a cached Field, so that flag should be settled before the first
 * lookup.
 */
package com.dorbetia.live.base.utils;

import com.dorbetia.base.dev.BuildConfigUtil;
import com.dorbetia.base.dev.DevConstants;
import com.dorbetia.live.base.bean.Flavor;
import com.dorbetia.live.base.utils.http.DomainHelper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过反射获取BuildConfig信息，这样module通用
 */
public class BuildConfigUtils {

    /**
     * Field objects cached per field name; two threads that miss at once both resolve and store
     * the same Field, which is harmless.
     */
    static Map<String, Field> sFieldMap = new ConcurrentHashMap<>();
    public static boolean macOrWindowsDebug = true;

    /**
     * debug 或非正式环境下允许输出日志
     */
    public static boolean canLog() {
        return DevConstants.getDEBUG() || !DomainHelper.INSTANCE.isProduct();
    }

    /**
     * get(null) works because BuildConfig fields are static; a failed lookup is not cached, so a
     * missing name repeats the reflection and throws again on every call.
     */
    public static Object getBuildConfigValue(String filedName) throws NoSuchFieldException, ClassNotFoundException, IllegalAccessException {
        Field field = sFieldMap.get(filedName);
        if (field == null) {
            Class buildConfigClass;
            buildConfigClass = getBuildConfigClass();
            field = buildConfigClass.getField(filedName);
            sFieldMap.put(filedName, field);
            return field.get(null);
        } else {
            return field.get(null);
        }
    }

    /**
     * Uses the desktop test library's BuildConfig when isMacOrWindows is true, else the app's; if
     * that class cannot be loaded, it falls back to the running package name plus ".BuildConfig",
     * whose own ClassNotFoundException reaches the caller.
     */
    private static Class getBuildConfigClass() throws ClassNotFoundException {
        Class<?> buildConfigClass;
        try {
            if (isMacOrWindows()) {
                buildConfigClass = Class.forName("com.dorbetia.test_library.BuildConfig");
            } else {
                buildConfigClass = Class.forName("com.dorbetia.live.app.BuildConfig");
            }
        } catch (Exception e) {
            e.printStackTrace();
            buildConfigClass = Class.forName(com.blankj.utilcode.util.Utils.getApp().getPackageName() + ".BuildConfig");
        }
        return buildConfigClass;
    }

    /**
     * build时的用户名，debug版本时获取一些开放权限
     */
    public static String getUserName() {
        try {
            return (String) getBuildConfigValue("USER_NAME");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * umeng_channel
     */
    public static String getChannel() {
        try {
            return (String) getBuildConfigValue("UMENG_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getReleaseChannel() {
        try {
            return (String) getBuildConfigValue("RELEASE_CHANNEL");
        } catch (Exception e) {
            // Unlike the other getters, a missing field fails silently on desktop runs and prints
            // its trace only on a device.
            if (!isMacOrWindows()) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * True only on a device whose package is one of three exact ids and when neither soft-keyboard
     * dev flag is set.
     */
    public static boolean isApp() {
        if (isMacOrWindows()){
            return false;
        }
        if (DevConstants.INSTANCE.containsDevFlag("softKeyboard_wy")
                || DevConstants.INSTANCE.containsDevFlag("softKeyboard_hy")) {
            return false;
        }
        String packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        return packageName.equals("com.dorbetia.live")
                || packageName.equals("com.dorbetia.live.kz")
                || packageName.equals("com.dorbetia.qazlive");
    }

    public static boolean isFaDaDa() {
        // getUserName returns "" when the field can't be read, so a missing USER_NAME gives false
        // here instead of throwing.
        return DevConstants.getDEBUG() && getUserName().equalsIgnoreCase("devuser");
    }

    public static boolean isMacOrWindows() {
        return DevConstants.INSTANCE.isMacOrWindows();
    }

    public static boolean isDebug() {
        return DevConstants.getDEBUG();
    }

    public static boolean isFlavorQazLive() {
        return DevConstants.INSTANCE.getFLAVOR() == Flavor.QazLive;
    }

    public static boolean isFlavorSahna() {
        return DevConstants.INSTANCE.getFLAVOR() == Flavor.Sahna;
    }

    /**
     * Debug switch of one developer, like isFaDaDa: true only in debug builds made by that user.
     */
    public static boolean isMaiJingxing() {
        return DevConstants.getDEBUG() && getUserName().equalsIgnoreCase("maijingxing");
    }

    /**
     * The app's name as the launcher shows it, for share texts.
     */
    public static String getShareAppName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    public static String getSdkVersion() {
        return BuildConfigUtil.INSTANCE.getVersionName();
    }

    /**
     * Instrumented-test packages are recognised by a ".test" suffix; desktop runs return false
     * before the package name is asked for.
     */
    public static boolean isAndroidTest(){
        if (isMacOrWindows()){
            return false;
        }
        String packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        return packageName.endsWith(".test");
    }

    /**
     * 是否首次打开 App
     */
    private static boolean isFirstLaunchApp = true;

    /**
     * Starts true in each process and stays true until setFirstLaunchApp changes it; nothing here
     * stores it across launches.
     */
    public static boolean isFirstLaunchApp() {
        return isFirstLaunchApp;
    }

    public static void setFirstLaunchApp(boolean firstLaunchApp) {
        isFirstLaunchApp = firstLaunchApp;
    }
}
