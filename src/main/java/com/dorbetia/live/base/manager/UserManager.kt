/*
 * Marks a user property once, and only on the app's first launch, when the launch Bundle's "_way"
 * value exactly matches the name of a Way constant. A missing "_way" can be filled in with Other
 * for certain "from" sources.
 */
package com.dorbetia.live.base.manager

import android.os.Bundle
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.sa.UserPropertyHelper

object UserManager {
    private const val TAG = "UserManager"
    /**
     * Holds the names of all Way constants, built on first use.
     */
    private val wayArray by lazy {
        val list = arrayListOf<String>()
        Way.values().forEach {
            list.add(it.name)
        }
        list
    }
    fun setUserProperty(bundle: Bundle, property: String = ""){
        val firstLaunchApp = BuildConfigUtils.isFirstLaunchApp()
        if (!firstLaunchApp) return   // 仅计算首次下载app 并启动
        var from = bundle.getString("from", "")
        var way = bundle.getString("_way", "")
        // For example, with "_way" empty, no home screen present and from="system_browser", way
        // becomes "Other" and the property is marked.
        if (way.isEmpty() && !LiveBaseHook.homeExist()) {
            if (from.contains("softkeyboard") || from == "system_browser") {
                way = Way.Other.name
            }
        }
        L.d(TAG) {"checkUserProperty: from=${from}, _way=$way, isFirstLaunch=${firstLaunchApp}, property=${property}"}
        // The match is exact and case-sensitive against the enum names.
        if (wayArray.contains(way)) {
            UserPropertyHelper.markUserPropertyOnce(property)
        }
    }

    enum class Way {
        HomeStrategy,
        HomeSocial, // 首页社交
        HomeWeibo, // 首页微博
        HomeLiveRoom,   // 直播间
        Other,
    }
}
