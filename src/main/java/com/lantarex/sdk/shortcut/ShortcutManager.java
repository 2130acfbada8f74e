/*
 * Reaches the platform pinned-shortcut service through reflection, so the class loads without a
 * direct reference to android.content.pm.ShortcutManager. The constructor resolves that class and
 * fetches the service instance from the Context. Each instance method then looks up one platform
 * method by name, converts between this package's ShortcutInfo and the platform object with from
 * and toSys, and invokes it; failures are logged and rethrown. Builder is the public entry point:
 * on API 26+ with pinning supported it skips ids already pinned and requests a pin, otherwise it
 * falls back to AppUtils.installShortcut.
 */
package com.lantarex.sdk.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.utils.LogManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ShortcutManager {
    /**
     * Looked up with Class.forName; the platform class exists only from API 25, so the lookup
     * throws ClassNotFoundException on older releases.
     */
    public static final String SYS_CLASS_NAME = "android.content.pm.ShortcutManager";
    private static final String TAG = "ShortcutManager";
    private static final String METHOD_IS_REQUEST_PIN_SHORTCUT_SUPPORTED = "isRequestPinShortcutSupported";
    private static final String METHOD_REQUEST_PIN_SHORTCUT = "requestPinShortcut";
    private static final String METHOD_GET_SYSTEM_SERVICE = "getSystemService";
    private static final String METHOD_CREATE_SHORTCUT_RESULT_INTENT = "createShortcutResultIntent";
    private static final String METHOD_GET_PINNED_SHORTCUTS = "getPinnedShortcuts";

    /**
     * Both are set once in the constructor and read by every instance method; nothing reassigns
     * them.
     */
    private Class mSysShortcutManagerCls;
    private Object mSysShortcutManager;

    private ShortcutManager(Context context) throws Exception {
        try {
            mSysShortcutManagerCls = Class.forName(SYS_CLASS_NAME);
            // getMethod also finds public methods inherited from Context, so any Context subclass
            // works where the getSystemService(Class) overload exists.
            Method methodGetService = context.getClass().getMethod(METHOD_GET_SYSTEM_SERVICE, Class.class);
            mSysShortcutManager = methodGetService.invoke(context, mSysShortcutManagerCls);
        } catch (ClassNotFoundException e) {
            // Errors are logged at error level and rethrown unchanged, so construction either
            // fully succeeds or throws.
            LogManager.e(TAG, e.getMessage());
            throw e;
        } catch (NoSuchMethodException e) {
            LogManager.e(TAG, e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            LogManager.e(TAG, e.getMessage());
            throw e;
        } catch (InvocationTargetException e) {
            LogManager.e(TAG, e.getMessage());
            throw e;
        }
    }

    private static ShortcutManager createShortcutManager(Context context) throws Exception {
        return new ShortcutManager(context);
    }

    /**
     * Wraps each element of the platform list with ShortcutInfo.from, keeping order; a result that
     * is not a List, including null, gives an empty list rather than null.
     */
    public List<ShortcutInfo> getPinnedShortcuts() throws Exception {
        List<ShortcutInfo> list = new ArrayList<>();
        try {
            Method methodGetPinnedShortcuts = mSysShortcutManagerCls.getMethod(METHOD_GET_PINNED_SHORTCUTS);
            Object result = methodGetPinnedShortcuts.invoke(mSysShortcutManager);
            if (result instanceof List) {
                for (Object o : (List) result) {
                    list.add(ShortcutInfo.from(o));
                }
            }
            return list;
        } catch (NoSuchMethodException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (InvocationTargetException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        }
    }

    public boolean isRequestPinShortcutSupported() throws Exception {
        try {
            Method methodIsRequestPinShortcutSupported = mSysShortcutManagerCls.getMethod(METHOD_IS_REQUEST_PIN_SHORTCUT_SUPPORTED);
            return (Boolean) methodIsRequestPinShortcutSupported.invoke(mSysShortcutManager);
        } catch (NoSuchMethodException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (InvocationTargetException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        }
    }

    public Intent createShortcutResultIntent(ShortcutInfo shortcut) throws Exception {
        try {
            Class shortcutClass = Class.forName("android.content.pm.ShortcutInfo");
            // The parameter type must be the platform ShortcutInfo, which shares its simple name
            // with this package's class, so it is resolved by string.
            Method methodCreateShortcutResultIntent = mSysShortcutManagerCls.getMethod(METHOD_CREATE_SHORTCUT_RESULT_INTENT, shortcutClass);
            Object shortcutInfo = shortcut.toSys();
            return (Intent) methodCreateShortcutResultIntent.invoke(mSysShortcutManager, shortcutInfo);
        } catch (NoSuchMethodException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (InvocationTargetException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        }
    }

    /**
     * Builder.create passes a null resultIntent, in which case no callback is requested when the
     * user confirms the pin.
     */
    public void requestPinShortcut(ShortcutInfo shortcut, IntentSender resultIntent) throws Exception {
        try {
            Class shortcutClass = Class.forName("android.content.pm.ShortcutInfo");
            Method methodRequestPin = mSysShortcutManagerCls.getMethod(METHOD_REQUEST_PIN_SHORTCUT, shortcutClass, IntentSender.class);
            Object shortcutInfo = shortcut.toSys();
            methodRequestPin.invoke(mSysShortcutManager, shortcutInfo, resultIntent);
        } catch (NoSuchMethodException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        } catch (InvocationTargetException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        }
    }

    /**
     * Collects label, id, launch intent and an icon; create() then chooses between the pinning
     * path and the legacy install path.
     */
    public static class Builder {
        private String mLabel;
        private int mIconResId;
        private Bitmap mIconBmp;
        private Intent mLauncherIntent;
        private Context mContext;
        private String mShortcutId;

        public Builder(Context context, Intent launcherIntent, String label, String shortcutId) {
            mLabel = label;
            mShortcutId = shortcutId;
            mContext = context;
            mLauncherIntent = launcherIntent;
        }

        public Builder setIconResId(int resId) {
            mIconResId = resId;
            return this;
        }

        public Builder setIconBmp(Bitmap bmp) {
            mIconBmp = bmp;
            return this;
        }

        public void create() {
            try {
                // A zero resource id counts as unset. This exception is caught by the catch at the
                // end of create and only printed, so the caller gets neither a shortcut nor an
                // error.
                if (mIconResId == 0 && mIconBmp == null) {
                    throw new RuntimeException("You must provide icon res by use setIconBmp or set IconResId.");
                }
                ShortcutManager shortcutManager = Build.VERSION.SDK_INT >= 26 ? ShortcutManager.createShortcutManager(mContext) : null;
                // The SDK check comes first, so the && short-circuit never dereferences the null
                // manager below API 26.
                if (Build.VERSION.SDK_INT >= 26 && shortcutManager.isRequestPinShortcutSupported()) {
                    //获取本地已经添加的固定方式的 shortcut， 如果和当前要添加的一样（shortcut id），那这个时候就不进行添加了，防止重复添加
                    List<ShortcutInfo> shortcutInfoList = shortcutManager.getPinnedShortcuts();
                    for (ShortcutInfo info : shortcutInfoList) {
                        // TextUtils.equals treats two nulls as equal, so a null id matches a
                        // pinned shortcut whose id is also null.
                        if (TextUtils.equals(info.getId(), mShortcutId)) {
                            LogManager.d(TAG, "重复创建 shortcut");
                            return;
                        }
                    }
                    Icon icon = null;
                    // When both are set, the bitmap wins: setIconResId(5) together with
                    // setIconBmp(b) yields an icon built from b.
                    if (mIconBmp != null) {
                        icon = Icon.createWithBitmap(mIconBmp);
                    } else if (mIconResId != 0) {
                        icon = Icon.createWithResource(mContext, mIconResId);
                    }
                    ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(mContext, mShortcutId)
                            .setIcon(icon)
                            .setShortLabel(mLabel)
                            .setIntent(mLauncherIntent).build();
                    shortcutManager.requestPinShortcut(shortcutInfo, null);
                } else {
                    // Taken below API 26 or when the launcher reports no pin support; both icon
                    // values are passed on unchanged.
                    AppUtils.installShortcut(mContext, mLabel, mIconResId, mIconBmp, mLauncherIntent);
                }
                // Logged after either path, but not after the duplicate return or an exception.
                LogManager.d(TAG, "尝试创建快捷方式");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
