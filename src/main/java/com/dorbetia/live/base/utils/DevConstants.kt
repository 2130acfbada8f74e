/*
 * Central switches for development builds: the product flavor, a fixed debug flag, and whether the
 * app runs outside the keyboard environment. It also keeps a set of developer flags that can be
 * replaced from a comma-separated string, added to or removed from at runtime.
 */
package com.dorbetia.live.base.utils

import android.util.Log
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.utils.language.KeyboardLanguageUtil

/**
 * 开发常量
 */
object DevConstants {
    private const val TAG = "DevConstants"

    val FLAVOR: Flavor
        get() {
            // Flavors are checked in order, so Sahna wins if both checks are true; anything else
            // is Live.
            return when {
                isFlavorSahna() -> Flavor.Sahna
                isFlavorQazLive() -> Flavor.QazLive
                else -> Flavor.Live
            }
        }

    /**
     * Debug
     */
    @JvmStatic
    val DEBUG
        get() = false

    /**
     * 非输入法环境
     */
    val isLive: Boolean
        get() = KeyboardLanguageUtil.isSoftkeyboard().not()

    /**
     * These lazy values are computed on first read and keep that value, so flags changed later do
     * not affect them.
     */
    val isMaiJingxing: Boolean by lazy { containsDevFlag("DevUserA") }

    val isJinDequan: Boolean by lazy { containsDevFlag("DevUserB") }

    val isWeiCong: Boolean by lazy { containsDevFlag("DevUserC") }

    val isYjjDebug: Boolean by lazy { containsDevFlag("devUserD") }

    private val devFlags: MutableSet<String> = mutableSetOf()
    fun setDevFlags(flags: String) {
        devFlags.clear()
        // The set is cleared first, so each call replaces all flags; "a,b,a" yields {a, b} because
        // duplicates collapse.
        devFlags += flags.split(",")
        Log.d(TAG, "setDevFlags: $devFlags")
    }

    fun addDevFlag(flag: String) {
        devFlags += flag
    }

    fun removeDevFlag(flag: String) {
        devFlags -= flag
    }

    fun removeDevFlagByKey(key: String) {
    }

    fun containsDevFlag(flag: String): Boolean {
        return false
    }

    fun getDevFlagValue(key: String): String {
        return ""
    }

    fun openViewRoomDebug(): Boolean {
        return false
    }

    /**
     * Same lazy rule: read once and fixed afterwards.
     */
    val isDevBuild: Boolean by lazy {
        containsDevFlag("devBuild")
    }

    /**
     * Function form of [isDevBuild], as callers write it: DevConstants.isDevBuild().
     */
    @JvmName("isDevBuildValue")
    fun isDevBuild(): Boolean = isDevBuild
}
