/*
 * Wraps the MMKV key-value store behind a SharedPreferences-style API. It keeps one wrapper per
 * store name in a shared concurrent map, so repeated getInstance calls with the same name return
 * the same object. Building a wrapper first makes sure MMKV has a root directory, initializing it
 * from the application context if not, and then opens the named store. Writers pick the encoder
 * from the value's runtime type, and readers return the given default when the key is absent.
 */
package com.dorbetia.live.base.utils

import android.os.Parcelable
import android.text.TextUtils
import com.dorbetia.base.dev.DevConstants
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import java.util.concurrent.ConcurrentHashMap
import android.content.Context

/**
 * desc   : 基于MMKV包装SPUtils
 */
class MMKVUtils private constructor(val name: String) {
    companion object {
        private var inited = false
        private val MKKV_UTILS_MAP = ConcurrentHashMap<String, MMKVUtils>()
        /**
         * Double-checked lookup: the unlocked read serves the usual case, and the second read
         * inside synchronized stops two threads from creating two wrappers for the same name.
         */
        fun getInstance(name: String = "spUtils"): MMKVUtils {
            return MKKV_UTILS_MAP[name] ?: synchronized(MMKVUtils::class.java) {
                MKKV_UTILS_MAP[name] ?: MMKVUtils(name).also {
                    MKKV_UTILS_MAP[name] = it
                }
            }
        }

        fun init(context: Context) {
            // Only the first call initializes; MMKV logs at debug level only when
            // DevConstants.DEBUG is set, and otherwise logs nothing.
            if (inited) return
            MMKV.initialize(context.applicationContext, if (DevConstants.DEBUG) MMKVLogLevel.LevelDebug else MMKVLogLevel.LevelNone)
            inited = true
        }
    }

    private val mmkv: MMKV

    init {
        // An empty root directory means MMKV has not been initialized yet, and a store can only be
        // opened after that, so the wrapper initializes it here from the app context.
        if (TextUtils.isEmpty(MMKV.getRootDir())){
            MMKVUtils.init(Utils.getApp())
        }
        mmkv = MMKV.mmkvWithID(name)
    }

    fun put(key: String, obj: Any) {
        // Values of any type other than the seven listed match no branch and are not stored.
        when (obj) {
            is String -> mmkv.encode(key, obj)
            is Long -> mmkv.encode(key, obj)
            is Int -> mmkv.encode(key, obj)
            is Float -> mmkv.encode(key, obj)
            is Double -> mmkv.encode(key, obj)
            is Boolean -> mmkv.encode(key, obj)
            is ByteArray -> mmkv.encode(key, obj)
        }
    }

    fun putSet(key: String, sets: Set<String>) {
        mmkv.encode(key, sets)
    }

    fun putObject(key: String, obj: Parcelable) {
        mmkv.encode(key, obj)
    }

    fun getString(key: String, defValue: String? = null): String? {
        return mmkv.decodeString(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return mmkv.decodeInt(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0f): Float {
        return mmkv.getFloat(key, defValue)
    }

    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return mmkv.getBoolean(key, defValue)
    }

    fun getByteArray(key: String, default: ByteArray = ByteArray(0)): ByteArray {
        // Returns the given default, an empty array unless one is supplied, when the stored bytes
        // come back null.
        return mmkv.decodeBytes(key, default) ?: default
    }

    fun getSets(key: String): Set<String>? {
        return mmkv.decodeStringSet(key)
    }

    fun <T: Parcelable> getObject(key: String, clazz: Class<T>): T? {
        return mmkv.decodeParcelable(key, clazz)
    }

    fun removeKey(key: String) {
       mmkv.removeValueForKey(key)
    }

    /**
     * 数据迁移，将 SP 中存储的数据转到 MMKV 中
     */
    fun importSpData(name: String){
        val sharedPreferences = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE)
        mmkv.importFromSharedPreferences(sharedPreferences)
        // Clearing runs only after the import, so the data ends up held in MMKV alone; apply()
        // writes the emptied file asynchronously.
        sharedPreferences.edit().clear().apply() // 清空源 SP 数据
    }

    fun clearAll() {
        mmkv.clearAll()
    }

    fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    fun allKeys(): List<String> {
        return mmkv.allKeys()?.toList() ?: emptyList()
    }
}
