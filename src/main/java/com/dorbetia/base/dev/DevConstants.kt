/*
 * Holds development state that attachBaseContext sets once at startup: build state, application
 * id, flavor, and comma-separated dev flags and tags. Flag lookups answer false or empty unless
 * the state is DEBUG, so release builds ignore any flags passed in. attachBaseContext must run
 * before anything reads the lateinit devState or FLAVOR, or the read throws. The lazy flag
 * properties cache their first answer.
 */
package com.dorbetia.base.dev

import android.util.Log
import com.dorbetia.live.base.bean.Flavor

/**
 * Dev全局变量、工具方法
 */
object DevConstants {

    private const val TAG = "sawa-base:DevConstants"

    /**
     * 应用包名
     *
     * @see android.content.Context.getPackageName
     */
    lateinit var applicationId: String
        private set

    // region Dev State
    lateinit var devState: DevState
        private set

    /**
     * 是否为非发布状态
     */
    val DEBUG_PACKAGE: Boolean
        get() = devState != DevState.PUBLISH

    /**
     * 当前是否为 Debug 状态
     */
    @JvmStatic
    val DEBUG: Boolean
        get() = devState == DevState.DEBUG

    /**
     * Follows DevConfig's environment switch, not the build state, so a debug build pointed at
     * production reports false.
     */
    val DEBUG_NETWORK: Boolean
        get() = !DevConfig.isCurrentProduct

    /**
     * 是否包含devBuild标记
     */
    val isDevBuild: Boolean by lazy {
        // Evaluated once on first read: later addDevFlag or removeDevFlag calls do not change it.
        // Reading it before attachBaseContext throws, because DEBUG needs devState.
        containsDevFlag("devBuild")
    }



    val PUBLISH: Boolean
        get() = !DEBUG
    // endregion

    val isMacOrWindows: Boolean by lazy {
        // Reads the JVM os.name property. On an Android device this names Linux, so the result is
        // true only on a desktop JVM, such as in local tests.
        System.getProperty("os.name")?.let { osName ->
            osName.contains("Mac") || osName.contains("Window")
        } ?: false
    }

    /**
     * These cache their first result the same way isDevBuild does. The flag strings differ in
     * capitalisation, and containsDevFlag matches case-sensitively.
     */
    val isMaiJingxing: Boolean by lazy {
        containsDevFlag("DevMemberA")
    }
    val isYjj: Boolean by lazy {
        containsDevFlag("devMemberB")
    }

    val isWeiCong: Boolean by lazy {
        containsDevFlag("DevMemberC")
    }

    // region Dev Tags
    private val _devTags: MutableSet<String> = mutableSetOf()
    /**
     * Read-only view of the same set, so callers see any later changes that setDevTags makes.
     */
    val devTags: Set<String>
        get() = _devTags
    // endregion


    // region 初始化
    fun attachBaseContext(
        devState: DevState,
        flavor: String,
        devFlags: String,
        devTags: String,
        applicationId: String,
    ) {
        // devState is assigned first because the DEBUG check below reads it.
        this.devState = devState
        this.applicationId = applicationId
        setDevFlags(devFlags)
        setDevTags(devTags)
        // Matches flavor against enum names ignoring case, so "abc" would match an entry named
        // Abc. With no match, flags and tags are already stored, FLAVOR stays unset, and the call
        // throws.
        for (item in Flavor.entries) {
            if (item.name.equals(flavor, ignoreCase = true)) {
                FLAVOR = item
                if (DEBUG) {
                    Log.d(
                        TAG,
                        "attachBaseContext: flavor=$flavor($FLAVOR), devFlags=$devFlags, applicationId=$applicationId"
                    )
                }
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
    // endregion

    // region flavor
    lateinit var FLAVOR: Flavor
        private set
    // endregion

    // region 通用Dev Flags

    /**
     * 开发环境Flag, 统属管理
     */
    private val devFlags: MutableSet<String> = mutableSetOf()

    /**
     * 设置 devFlags，以逗号分隔
     */
    private fun setDevFlags(flags: String) {
        devFlags.clear()
        // split does not trim, so "a, b" stores "a" and " b", and the second will not match
        // containsDevFlag("b").
        devFlags.addAll(flags.split(","))
        Log.d(TAG, "setDevFlags: $devFlags")
    }

    /**
     * 设置 devTags
     *
     */
    private fun setDevTags(tags: String) {
        _devTags.clear()
        _devTags.addAll(tags.split(","))
        Log.d(TAG, "setDevTags: $devTags")
    }

    /**
     * 判断是否存在[flag]
     */
    fun containsDevFlag(flag: String): Boolean {
        // Release builds always get false, whatever flags were passed in.
        return if (DEBUG) {
            devFlags.contains(flag)
        } else {
            false
        }
    }

    /**
     * Unlike the lookups, adding and removing work whatever the state is.
     */
    fun addDevFlag(flag: String) {
        devFlags.add(flag)
    }

    fun removeDevFlag(flag: String) {
        devFlags.remove(flag)
    }

    /**
     * 通过key移除所有以"[key]="开头的flag
     * 比如 [key]=levelId 时，可以移除levelId=1、levelId=2这种
     */
    fun removeDevFlagByKey(key: String) {
        if (DEBUG) {
            // The "=" is part of the prefix, so key levelId removes "levelId=1" but keeps
            // "levelIdX=1".
            devFlags.removeAll {
                it.startsWith("$key=")
            }
        }
    }

    /**
     * 获取对应key的value值
     */
    fun getDevFlagValue(key: String): String {
        var value = ""
        if (DEBUG) {
            val filterKey = "$key="
            // 找到符合的那个最后的值
            var selectedItem: String? = null
            // Keeps the last match in iteration order, which is insertion order for mutableSetOf;
            // for example "levelId=1,levelId=2" yields "2".
            devFlags.forEach {
                if (it.startsWith(filterKey)) {
                    selectedItem = it
                }
            }
            selectedItem?.let {
                // substringAfter cuts at the key prefix only, so key url with the flag "url=a=b"
                // gives "a=b".
                value = it.substringAfter(filterKey)
            }
        }
        return value
    }

    // 是否展示房间调试信息
    fun openViewRoomDebug(): Boolean {
        return containsDevFlag("openViewRoom")
    }

    // Function forms of the flags above, as callers write them: DevConstants.isDevBuild().
    @JvmName("isDevBuildValue")
    fun isDevBuild(): Boolean = isDevBuild

    /**
     * JvmName keeps each function's JVM signature from clashing with the getter generated for the
     * property of the same name.
     */
    @JvmName("isMacOrWindowsValue")
    fun isMacOrWindows(): Boolean = isMacOrWindows

    @JvmName("isMaiJingxingValue")
    fun isMaiJingxing(): Boolean = isMaiJingxing

    @JvmName("isYjjValue")
    fun isYjj(): Boolean = isYjj

    @JvmName("debugValue")
    fun getDEBUG(): Boolean = DEBUG
}
