/*
 * Keeps the system configuration as one JSONObject and stores it in SharedPreferences, through
 * SPUtils, as a single string. init restores the stored copy at startup. initConfig installs a new
 * tree, writes it to storage and records whether it came from a remote source. Both then call
 * initProperties, which refreshes SysProperties, hands the same tree to SysConfigUtil and emits it
 * on propertyChangedFlow. The getters here read top-level keys only, catch Throwable, and return
 * the default or null.
 */
package com.dorbetia.live.base.config.utils

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.sawa.base.json.KtJson
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

object SysPropertiesUtils {

    /**
     * The whole configuration is stored as one string under this single entry.
     */
    private const val KEY = "SysPropertiesUtils_KEY"
    private const val SP_NAME = "SysPropertiesUtils_SP"
    private const val TAG = "SysPropertiesUtils"

    var sysConfigJSON: JSONObject = JSONObject()
        private set

    internal val gson: Gson by lazy {
        GsonHelper.getGson()
    }

    private val sp: SPUtils by lazy {
        SPUtils.getInstance(SP_NAME)
    }

    /**
     * 是否远程请求并初始化的配置，如果是缓存本地初始的，则为false
     */
    var remote: Boolean = false
        /**
         * Only initConfig sets this, so after a restore done by init alone it keeps its initial
         * value of false.
         */
        private set


    /**
     * 同步初始化，读取本地缓存的配置
     */
    fun init() {
        try {
            // 同步阻塞缓存
            sp.getString(KEY, "").let { json ->
                L.i(TAG) { "init, json=$json" }
                // An empty string is the fallback when nothing has been stored, and then nothing
                // is initialised. If the stored text fails to parse, the exception is caught below
                // and the previous tree stays as it was.
                if (json.isNotEmpty()) {
                    sysConfigJSON = JSONObject(json)
                    initProperties(sysConfigJSON)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 设置配置并写入本地缓存
     */
    fun initConfig(json: JSONObject, remote: Boolean) {
        // The tree in memory is replaced before storage is written, so a failed write, which is
        // only logged, still leaves the new config in use. initProperties also runs regardless.
        sysConfigJSON = json
        this.remote = remote
        try {
            // 同步阻塞缓存
            sp.put(KEY, json.toString())
            L.i(TAG) { "initConfig, json=$json" }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        initProperties(json)
    }

    /**
     * SysProperties.initConfig runs before SysConfigUtil receives the tree. The event is emitted
     * inside a coroutine launched in AppScope, so collectors see it only after this call has
     * returned.
     */
    private fun initProperties(json: JSONObject) {
        // 调用SysProperties对应的initConfig方法
        SysProperties.initConfig()

        // 调用SysConfigUtil的initConfig方法
        SysConfigUtil.initConfig(json)

        // 触发属性变化事件
        AppScope.launch {
            propertyChangedFlow.emit(json)
        }
    }


    /**
     * it[key] is JSONObject.get, so an explicit JSON null comes through as the text "null" rather
     * than an empty string. An empty string value returns null before Gson is called.
     */
    fun <T> get(key: String, clazz: Class<T>): T? {
        return try {
            sysConfigJSON.let {
                // 不包含属性，直接返回null
                if (!it.has(key)) return null

                // 包含属性，值为空内容，直接返回null
                val content: String = it[key].toString()
                if (content.isEmpty()) return null

                gson.fromJson(content, clazz)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Same checks as get, but the content is decoded by KtJson with the reified type T instead of
     * by Gson.
     */
    inline fun <reified T> getKtJson(key: String): T? {
        return try {
            sysConfigJSON.let {
                // 不包含属性，直接返回null
                if (!it.has(key)) return null

                // 包含属性，值为空内容，直接返回null
                val content: String = it[key].toString()
                if (content.isEmpty()) return null

                KtJson.decodeFromString<T>(content)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getString(key: String, default: String = ""): String {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.getString(key)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    /**
     * A value that can't be turned into an int makes getInt throw. The exception is caught and the
     * default, 0 unless one is given, is returned.
     */
    fun getInt(key: String, default: Int = 0): Int {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.getInt(key)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.getBoolean(key)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    fun getDouble(key: String, default: Double): Double {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.getDouble(key)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    fun getLong(key: String, default: Long): Long {
        try {
            if (sysConfigJSON.has(key)) {
                return sysConfigJSON.getLong(key)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return default
    }

    /**
     * It has no replay, so a collector that subscribes later misses earlier configs. An emit made
     * while nobody is collecting is dropped.
     */
    val propertyChangedFlow = MutableSharedFlow<JSONObject>()
}
