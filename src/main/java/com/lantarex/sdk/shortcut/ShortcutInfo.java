/*
 * Drives the platform shortcut info and its builder entirely through reflection, holding the
 * platform objects as plain Object. A caller creates a Builder with a context and an id, then
 * chains setIcon, setShortLabel and setIntent. Each setter calls the same-named platform builder
 * method and returns this. build calls the platform build and wraps the result with from, and the
 * wrapper can give back its id or the raw object through toSys. Each reflective failure is logged
 * at debug level with the class's tag and rethrown unchanged.
 */
package com.lantarex.sdk.shortcut;

import android.content.Context;
import android.content.Intent;

import com.lantarex.sdk.utils.LogManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ShortcutInfo {

    private static final String TAG = "ShortcutInfo";
    public static final String SYS_CLASS_NAME = "android.content.pm.ShortcutInfo";
    private static final String METHOD_GET_ID = "getId";
    private Object mSysShortcutInfo;
    private Class mSysShortcutInfoCls;

    /**
     * No type check is done: any object is accepted, and a wrong one fails only later, when getId
     * invokes a method on it.
     */
    public static ShortcutInfo from(Object sysShortcutInfo) throws Exception {
        return new ShortcutInfo(sysShortcutInfo);
    }

    private ShortcutInfo(Object info) throws Exception {
        mSysShortcutInfo = info;
        try {
            // Resolved for each instance, so on a platform without the class, creating a wrapper
            // fails here with ClassNotFoundException.
            mSysShortcutInfoCls = Class.forName(SYS_CLASS_NAME);
        } catch (ClassNotFoundException e) {
            LogManager.d(TAG, e.getMessage());
            throw e;
        }
    }

    public Object toSys() {
        return mSysShortcutInfo;
    }

    public String getId() throws Exception {
        try {
            Method method = mSysShortcutInfoCls.getMethod(METHOD_GET_ID);
            // The platform getId returns a String, so the cast holds for a real platform shortcut
            // info.
            String result = (String) method.invoke(mSysShortcutInfo);
            return result;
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

    public static class Builder {

        /**
         * Shadows the outer TAG so that builder failures are logged under their own tag.
         */
        private static final String TAG = "ShortcutInfo.Builder";
        public static final String SYS_CLASS_NAME = "android.content.pm.ShortcutInfo$Builder";
        private static final String METHOD_SET_ICON = "setIcon";
        private static final String METHOD_SET_SHORT_LABEL = "setShortLabel";
        private static final String METHOD_SET_INTENT = "setIntent";
        private static final String METHOD_BUILD = "build";
        /**
         * The platform builder instance created in the constructor; every setter changes this same
         * object.
         */
        private Object mSysShortcutInfoBuilder;
        private Class mSysShortcutInfoBuilderCls;

        public Builder(Context context, String id) throws Exception {
            try {
                mSysShortcutInfoBuilderCls = Class.forName(SYS_CLASS_NAME);
                // getConstructor needs the exact parameter types, Context and String, to find the
                // public constructor.
                Constructor constructor = mSysShortcutInfoBuilderCls.getConstructor(new Class[]{Context.class, String.class});
                // InstantiationException is caught only in this constructor, because it is the one
                // place that creates an instance reflectively.
                mSysShortcutInfoBuilder = constructor.newInstance(new Object[]{context, id});
            } catch (ClassNotFoundException e) {
                LogManager.d(TAG, e.getMessage());
                throw e;
            } catch (NoSuchMethodException e) {
                LogManager.d(TAG, e.getMessage());
                throw e;
            } catch (IllegalAccessException e) {
                LogManager.d(TAG, e.getMessage());
                throw e;
            } catch (InstantiationException e) {
                LogManager.d(TAG, e.getMessage());
                throw e;
            } catch (InvocationTargetException e) {
                LogManager.d(TAG, e.getMessage());
                throw e;
            }
        }

        public Builder setIcon(Icon icon) throws Exception {
            Class clsSysIcon;
            try {
                // The platform Icon class has to be resolved because getMethod matches on the
                // exact parameter type. icon must be non-null, since toSys is called on it.
                clsSysIcon = Class.forName(Icon.SYS_CLASS_NAME);
                Method method = mSysShortcutInfoBuilderCls.getMethod(METHOD_SET_ICON, clsSysIcon);
                method.invoke(mSysShortcutInfoBuilder, new Object[]{icon.toSys()});
                return this;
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

        public Builder setShortLabel(String shortLabel) throws Exception {
            try {
                Method method =
                        mSysShortcutInfoBuilderCls.getMethod(METHOD_SET_SHORT_LABEL, new Class[]{CharSequence.class});
                method.invoke(mSysShortcutInfoBuilder, new Object[]{shortLabel});
                return this;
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

        public Builder setIntent(Intent intent) throws Exception {
            try {
                Method method = mSysShortcutInfoBuilderCls.getMethod(METHOD_SET_INTENT, new Class[]{Intent.class});
                method.invoke(mSysShortcutInfoBuilder, new Object[]{intent});
                return this;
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

        public ShortcutInfo build() throws Exception {
            try {
                Method method = mSysShortcutInfoBuilderCls.getMethod(METHOD_BUILD);
                Object sysShortcutInfo = method.invoke(mSysShortcutInfoBuilder);
                // Each build call wraps the platform result in a new ShortcutInfo through from.
                return ShortcutInfo.from(sysShortcutInfo);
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
    }
}
