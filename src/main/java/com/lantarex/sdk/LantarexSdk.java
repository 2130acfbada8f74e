/*
 * Static entry point that hands out the H5 and pay managers per context, passes a typeface to
 * FontUtils and keeps a global debug flag.
 */
package com.lantarex.sdk;

import android.content.Context;
import android.graphics.Typeface;

import com.lantarex.sdk.h5.H5ManagerImpl;
import com.lantarex.sdk.pay.LantarexManagerImpl;
import com.lantarex.sdk.utils.FontUtils;

public final class LantarexSdk {

    /**
     * Process-wide and written only through setDebug here; false until set.
     */
    public static boolean debug;

    public static H5Manager getH5Manager(Context context) {
        // Delegates on every call; whether a shared instance comes back depends on
        // H5ManagerImpl.get.
        return H5ManagerImpl.get(context);
    }

    public static LantarexManager getPayManager(Context context) {
        return LantarexManagerImpl.get(context);
    }

    /**
     * 设置字体样式
     * @param context context
     * @param typeface typeface
     */
    public static void setFontTypeface(Context context, Typeface typeface) {
        FontUtils.init(context, typeface);
    }

    public static void setDebug(boolean debug) {
        LantarexSdk.debug = debug;
    }

}
