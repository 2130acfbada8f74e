/*
 * Wraps the platform android.graphics.drawable.Icon while holding it only as Object. Each static
 * factory looks up the class by name, calls the platform's same-named static factory through
 * reflection, and keeps the returned object. toSys hands that object back so
 * ShortcutInfo.Builder.setIcon can pass it to the platform builder. Every reflection failure is
 * logged at debug level under the tag "icon" and rethrown unchanged, so callers receive the raw
 * checked exception.
 */
package com.lantarex.sdk.shortcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lantarex.sdk.utils.LogManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Icon {

    private static final String STATIC_METHOD_CREATE_WITH_RESOURCE = "createWithResource";
    private static final String STATIC_METHOD_CREATE_WITH_BITMAP = "createWithBitmap";
    public static final String SYS_CLASS_NAME = "android.graphics.drawable.Icon";
    private static final String STATIC_METHOD_CREATE_WITH_CONTENT_URI = "createWithContentUri";
    private Object mSysIcon;

    private static final String TAG = "icon";

    /**
     * Each factory repeats the class and method lookup on every call; nothing is cached.
     */
    public static Icon createWithContentUri(Uri uri) throws Exception {

        try {
            Class clsSysIcon = Class.forName(SYS_CLASS_NAME);
            Method method =
                    clsSysIcon.getMethod(STATIC_METHOD_CREATE_WITH_CONTENT_URI, new Class[]{Uri.class});
            // A null receiver is passed because the platform factory is static. An exception
            // thrown inside it arrives wrapped in InvocationTargetException.
            Object sysIcon = method.invoke(null, new Object[]{uri});
            return new Icon(sysIcon);
        } catch (ClassNotFoundException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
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

    public static Icon createWithResource(Context context, int resId) throws Exception {

        try {
            Class clsSysIcon = Class.forName(SYS_CLASS_NAME);
            // int.class is needed to match the primitive parameter. resId is boxed into the
            // argument array and unboxed again by invoke.
            Method method = clsSysIcon.getMethod(STATIC_METHOD_CREATE_WITH_RESOURCE, new Class[]{Context.class, int.class});
            Object sysIcon = method.invoke(null, new Object[]{context, resId});
            return new Icon(sysIcon);
        } catch (ClassNotFoundException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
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

    public static Icon createWithBitmap(Bitmap bitmap) throws Exception {

        try {
            Class clsSysIcon = Class.forName(SYS_CLASS_NAME);
            Method method =
                    clsSysIcon.getMethod(STATIC_METHOD_CREATE_WITH_BITMAP, new Class[]{Bitmap.class});
            Object sysIcon = method.invoke(null, new Object[]{bitmap});
            return new Icon(sysIcon);
        } catch (ClassNotFoundException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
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
     * Private, so instances come only from the factories; the argument is the platform object they
     * returned.
     */
    private Icon(Object callback) {
        mSysIcon = callback;
    }

    /**
     * Returns the platform object typed as Object, for ShortcutInfo.Builder.setIcon to pass on.
     */
    public Object toSys() {
        return mSysIcon;
    }

}
