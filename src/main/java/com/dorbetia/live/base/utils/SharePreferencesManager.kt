/*
 * Reads and writes typed values in a private SharedPreferences file named by the caller, with
 * every write going through one editor made at construction. Put, remove and clear each call
 * apply, so changes show in memory at once and reach disk in the background, while commit blocks
 * until written. Reads query the preferences directly, with the overload picked by the default
 * value's type.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.content.SharedPreferences

class SharePreferencesManager(name: String, context: Context = BaseUtils.getContext()) {
    private val mSharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * One editor is shared by all writes, so its pending edits accumulate and are flushed together
     * by the next apply or commit.
     */
    private val editor = mSharedPreferences.edit()
    private val keyList = ArrayList<String>()

    fun put(key: String, value: String) {
        editor.putString(key, value).apply()
        keyList.add(key)
    }

    fun put(key: String, value: Int) {
        editor.putInt(key, value).apply()
        keyList.add(key)
    }

    fun put(key: String, value: Long) {
        editor.putLong(key, value).apply()
        keyList.add(key)
    }

    fun put(key: String, value: Float) {
        editor.putFloat(key, value).apply()
        keyList.add(key)
    }

    fun put(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
        keyList.add(key)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: String = ""): String {
        // A stored null string comes back as an empty string, so callers never receive null.
        return mSharedPreferences.getString(key, defaultValue) ?: ""
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Int = -1): Int {
        return mSharedPreferences.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Long = -1L): Long {
        return mSharedPreferences.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Float = -1f): Float {
        return mSharedPreferences.getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Boolean = false): Boolean {
        return mSharedPreferences.getBoolean(key, defaultValue)
    }

    fun remove(key: String) {
        editor.remove(key).apply()
    }

    fun clear() {
        editor.clear().apply()
        keyList.clear()
    }

    /**
     * 立即提交数据
     * */
    fun commit() {
        editor.commit()
    }
}
