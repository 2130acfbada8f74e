package com.lorrelix.pay.sdk.library.utils;

import android.util.Log;

import com.lorrelix.pay.sdk.library.SdkConstants;

import java.util.IllegalFormatException;

/**
 * Log of the pay SDK under one tag. Messages are String.format patterns; debug lines are written
 * only when enabled (a debug build of the SDK, or setEnable), errors always.
 */
public final class Logger {
    private static final String TAG = "PaySdk";

    /**
     * Debug lines are written in a debug build, or once a host turned them on.
     */
    private static volatile boolean enabled = SdkConstants.DEBUG;

    private Logger() {
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    public static void debug(String format, Object... args) {
        if (enabled) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void error(Throwable t) {
        Log.e(TAG, t == null ? "null" : t.getMessage(), t);
    }
}
