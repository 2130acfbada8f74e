/*
 * Wraps android.util.Log so that a message is written only when the SDK debug flag is on and both
 * tag and message are non-empty, and each line is prefixed with the calling file and line number.
 * Each public method checks its arguments, then the flag, then calls getInfo directly, which keeps
 * the stack depth that getInfo relies on fixed. The one-argument forms log under this class's
 * simple name.
 */
package com.lantarex.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lantarex.sdk.LantarexSdk;

public class LogManager
{
    /**
     * Evaluates to "LogManager" and is the tag used by the overloads that take no tag.
     */
    private static final String TAG = LogManager.class.getSimpleName();

    public static void d(String tag, String msg)
    {
        // TextUtils.isEmpty is true for both null and "", so a null or empty tag or message is
        // dropped before the debug flag is even read.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(tag)) return;
        if (LantarexSdk.debug)
        {
            Log.d(tag, getInfo() + msg);
        }
    }

    public static void d(String msg)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.d(TAG,getInfo() + msg);
        }
    }

    public static void v(String tag, String msg)
    {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.v(tag, getInfo() + msg);
        }
    }

    public static void v(String msg)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.v(TAG, getInfo() + msg);
        }
    }

    public static void i(String tag, String msg)
    {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.i(tag, getInfo() + msg);
        }
    }

    public static void i(String msg)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.i(TAG, getInfo() + msg);
        }
    }


    public static void w(String tag, String msg)
    {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.w(tag, getInfo() + msg);
        }
    }

    public static void w(String msg)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.w(TAG, getInfo() + msg);
        }
    }


    public static void e(String tag, String msg)
    {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.e(tag, getInfo() + msg);
        }
    }

    public static void e(String msg)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.e(TAG, getInfo() + msg);
        }
    }

    public static void e(String tag, String msg, Throwable t)
    {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.e(tag, getInfo() + msg, t);
        }
    }

    public static void e(String msg, Throwable t)
    {
        if (TextUtils.isEmpty(msg)) return;
        if (LantarexSdk.debug)
        {
            Log.e(TAG, getInfo() + msg, t);
        }
    }

    private static String getInfo()
    {
        StackTraceElement[] traces = (new Throwable()).getStackTrace();

        if (traces.length > 2)
        {
            return traces[2].getFileName() + "-" + traces[2].getLineNumber() + " ";
        }
        else
        {
            return "";
        }
    }
}
