/*
 * Reads and writes SharedPreferences in two independent ways. The static methods use the private
 * file named by NAME and take a Context on each call. The instance methods use the file named when
 * getInstance was called, or "default" when no name is given. The two groups share data only when
 * that name equals NAME. Every write goes through apply, so the value is visible to readers at
 * once and reaches disk later.
 */
package com.lantarex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PrefUtil
{
    /**
     * File used by every static accessor; the instance accessors never read it.
     */
    private static final String NAME = "weiyu_SoftKeyboard";

    /**
     * 获取实例
     */
    public static PrefUtil getInstance(Context context, String name)
    {
        // Each call builds a new object and nothing is cached, so the synchronized instance
        // methods only order calls made on the same object.
        PrefUtil prefUtil = new PrefUtil(context, name);
        return prefUtil;
    }

    public static PrefUtil getInstance(Context context)
    {
        return getInstance(context, "default");
    }

    private static SharedPreferences getSharedPreferences(Context context)
    {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value)
    {
        // Each put opens its own editor and applies one key, so several puts are separate writes
        // rather than one batch.
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        // A missing key reads as -1 in the static getters that take no default, while the instance
        // getters fall back to 0, "" or false, so the same missing key reads differently depending
        // on which form is used.
        return preferences.getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getInt(key, defValue);
    }


    public static void putLong(Context context, String key, Long value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getLong(key, -1L);
    }

    public static long getLong(Context context, String key, Long defValue)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getLong(key, defValue);
    }

    public static void putFloat(Context context, String key, float value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static float getFloat(Context context, String key)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getFloat(key, -1F);
    }

    public static float getFloat(Context context, String key, float defValue)
    {
        SharedPreferences preferences = getSharedPreferences(context);
        return preferences.getFloat(key, defValue);
    }

    private SharedPreferences sp;

    private PrefUtil(Context context, String name)
    {
        // Fixed at construction; every instance method reads or edits only this one file.
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    public synchronized boolean getBoolean(String key)
    {
        return sp.getBoolean(key, false);
    }

    public synchronized void putBoolean(String key, boolean value)
    {
        sp.edit().putBoolean(key, value).apply();
    }

    public synchronized String getString(String key)
    {
        return sp.getString(key, "");
    }

    public synchronized void putString(String key, String value)
    {
        sp.edit().putString(key, value).apply();
    }


    public synchronized int getInt(String key)
    {
        return sp.getInt(key, 0);
    }

    public synchronized void putInt(String key, int value)
    {
        sp.edit().putInt(key, value).apply();
    }

    public synchronized long getLong(String key)
    {
        return sp.getLong(key, 0L);
    }

    public synchronized void putLong(String key, long value)
    {
        sp.edit().putLong(key, value).apply();
    }


    /**
     * Copies the key set into a new HashSet, so callers can change the returned set without
     * touching the stored preferences.
     */
    public synchronized Set<String> getAllKey()
    {
        Map<String, ?> map = sp.getAll();
        return new HashSet<String>(map.keySet());
    }


    /**
     * Same lookups as the no-default forms above, but with a fallback chosen by the caller.
     */
    public synchronized boolean getBoolean(String key, boolean defValue)
    {
        return sp.getBoolean(key, defValue);
    }


    public synchronized String getString(String key, String defValue)
    {
        return sp.getString(key, defValue);
    }


    public synchronized int getInt(String key, int defValue)
    {
        return sp.getInt(key, defValue);
    }


    public synchronized long getLong(String key, long defValue)
    {
        return sp.getLong(key, defValue);
    }
}
