/*
 * Stores startup settings in a named MMKV store: language, three server hosts, shield status,
 * first-launch flag and an alias string. init reads them back and configures MultiLanguage,
 * ZvodRetrofit, WeiboRetrofit and LogManager. The setters here only write keys to the store and
 * leave the clients and fields unchanged. The values they write are read on later getter calls or
 * the next init. Each getter falls back to a per-flavor or per-build default when its key has
 * never been written.
 */
package com.dorbetia.live.app

import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.api.WeiboHost
import com.dorbetia.live.base.api.WeiboRetrofit
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.home.dao.DebugDAO
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ReflectUtils

/**
 * 系统初始化类
 */
object LiveInitSys {
    const val TAG = "LiveInitSys"

    /**
     * The JvmName annotations keep this property's JVM accessors from clashing with the
     * isFirstLaunchApp() and setFirstLaunchApp(Boolean) functions declared below.
     */
    @get:JvmName("isFirstLaunchAppValue")
    @set:JvmName("setFirstLaunchAppValue")
    var isFirstLaunchApp = true
    private const val SP_NAME = "init_sp"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_BASE_HOST = "key_base_url"
    private const val KEY_OPEN3_HOST = "key_base_open3_url_20240606"
    private const val KEY_WEIBO_HOST = "key_base_weibo_url"
    private const val KEY_SHIELD_STATUS = "key_shield_status_update_1.1.0"

    private const val KEY_UMENG_DELETE_ALIAS = "key_umeng_delete_alias"
    private const val KEY_APP_FIRST = "key_app_first"

    /**
     * getShieldStatus returns one of these values, and STATUS_INIT comes back when the key has
     * never been written.
     */
    object Shield {
        const val STATUS_INIT = 0
        const val STATUS_NOT = 1
        const val STATUS_NEED = 2
    }

    /**
     * The first access opens the MMKV instance and runs importSpData with the same name, so the
     * import happens before any read.
     */
    private val sp by lazy {
        MMKVUtils.getInstance(SP_NAME).also {
            it.importSpData(SP_NAME)
        }
    }

    /**
     * This is used only when no language is stored. Under the QazLive flavor, a system language of
     * "kk" maps to "rkz", "ru" stays "ru" and anything else gets MultiLanguage.DEFAULT. Every
     * other flavor always gets DEFAULT.
     */
    private val defaultLanguage by lazy {
        if (BuildConfigUtils.isFlavorQazLive()) {
            when (LanguageUtils.getSystemLanguage().language) {
                "kk" -> "rkz"
                "ru" -> "ru"
                else -> MultiLanguage.DEFAULT
            }
        } else {
            MultiLanguage.DEFAULT
        }
    }

    /**
     * 初始化启动参数
     */
    fun init() {
        // A stored language wins over the default. For example, a QazLive device set to Russian
        // with nothing stored gets "ru".
        val language = sp.getString(KEY_LANGUAGE, defaultLanguage)
        MultiLanguage.setLanguage(language)
        val baseUrl = getHost()
        ZvodRetrofit.setServerHost(baseUrl)

        val open3Url = getOpen3()
        ZvodRetrofit.setOpen3Host(open3Url)

        val weiboUrl = getWeiboHost()
        WeiboRetrofit.setServerHost(weiboUrl)
        // The Weibo client shares the open3 host read from the same key as ZvodRetrofit.
        WeiboRetrofit.setOpen3Host(open3Url)

        // The default is true when the key is absent. The value is copied into the field and
        // BuildConfigUtils only here, so later writes show up after the next init.
        isFirstLaunchApp = sp.getBoolean(KEY_APP_FIRST, true)
        BuildConfigUtils.setFirstLaunchApp(isFirstLaunchApp)

        val de = DebugDAO()
        de.saLog() // 设置埋点是否输出日志
        if (de.canLog()) { //设置是否输出打印日志
            // This sets LogManager's "propDebug" field to true by reflection. Nothing here sets it
            // back to false.
            ReflectUtils.reflect(LogManager).field("propDebug", true)
        }
        LogManager.d(TAG,  "init: language=$language, baseUrl=$baseUrl, open3Url=$open3Url")
    }

    fun setLanguage(language: String) {
        sp.put(KEY_LANGUAGE, language)
    }

    fun setBaseUrl(baseUrl: String) {
        sp.put(KEY_BASE_HOST, baseUrl)
    }

    fun setOpen3Url(open3Url: String) {
        sp.put(KEY_OPEN3_HOST, open3Url)
    }

    fun setWeiboUrl(weiboUrl: String) {
        sp.put(KEY_WEIBO_HOST, weiboUrl)
    }

    fun getOpen3(): String {
        return sp.getString(KEY_OPEN3_HOST,
            if (BuildConfigUtils.isFlavorQazLive()) {
                Hosts.OPEN3
            } else {
                Hosts.OPEN3
            }
        )!!
    }

    private fun getHost(): String {
        val default = if (BuildConfigUtils.isFlavorQazLive()) {
            Hosts.TEST
        } else {
            Hosts.RELEASE
        }
        // Returns the stored base host, or Hosts.OFFICIAL when none is stored, so isTestHost is
        // false until another host is saved.
        return sp.getString(KEY_BASE_HOST, Hosts.OFFICIAL)!!
    }

    private fun getWeiboHost(): String {
        val default = if (BuildConfigUtils.isDebug()) WeiboHost.TEST else WeiboHost.OFFICIAL
        // A null from the store also falls back to WeiboHost.OFFICIAL.
        return sp.getString(KEY_WEIBO_HOST, default) ?: WeiboHost.OFFICIAL
    }

    /**
     * 返回 0: 未初始化
     * 返回 1: 不需要打开
     * 返回 2: 需要打开
     */
    fun getShieldStatus(): Int {
        return sp.getInt(KEY_SHIELD_STATUS, Shield.STATUS_INIT)
    }

    fun setShieldStatus(status: Int) {
        sp.put(KEY_SHIELD_STATUS, status)
    }

    fun setUmengDeleteAlias(alias: String) {
        sp.put(KEY_UMENG_DELETE_ALIAS, alias)
    }

    fun getUmengDeleteAlias(): String {
        // An unset alias comes back as an empty string, never null.
        return sp.getString(KEY_UMENG_DELETE_ALIAS, "") ?: ""
    }

    fun isFirstLaunchApp(): Boolean {
        return isFirstLaunchApp
    }

    /**
     * This writes only the store. The isFirstLaunchApp property keeps its value until init reads
     * the key again.
     */
    fun setFirstLaunchApp(first: Boolean) {
        sp.put(KEY_APP_FIRST, first)
    }

    /**
     * 是否是测试环境
     */
    fun isTestHost() = getHost() != Hosts.OFFICIAL

    /**
     * 是否是 open3 环境
     */
    fun isOpen3() = getOpen3() == Hosts.OPEN3

    /**
     * 是否是正式版本, 正式版本版本名不包含 SNAPSHOT
     */
    fun isPublishVersion() = !AppUtils.getAppVersionName().contains("SNAPSHOT")
}
