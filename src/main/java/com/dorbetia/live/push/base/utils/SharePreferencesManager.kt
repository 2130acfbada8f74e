/*
 * Wraps one private SharedPreferences file, named at construction, with typed put and get
 * overloads. Each put writes through one shared editor, applies it asynchronously and records the
 * key in keyList; each get reads straight from the preferences and falls back to the given
 * default. keyList lives only in memory and is emptied by clear but not by remove.
 */
package com.dorbetia.live.push.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

class SharePreferencesManager(
    name: String,
    context: Context = Utils.getApp()) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor

    /**
     * Keys written through this instance, in put order; a key put twice appears twice.
     */
    private val keyList: ArrayList<String>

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
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Int = -1): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Long = -1): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Float = -1f): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun get(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun remove(key: String) {
        editor.remove(key).apply()
    }

    fun clear() {
        editor.clear().apply()
        keyList.clear()
    }

    fun commit() {
        // Saves synchronously, unlike the apply done by each put, so the caller waits until the
        // write finishes.
        editor.commit()
    }

    /**
     * Runs after the property initializers above, so sharedPreferences is already set when edit()
     * is called.
     */
    init {
        editor = sharedPreferences.edit()
        keyList = ArrayList()
    }
}
