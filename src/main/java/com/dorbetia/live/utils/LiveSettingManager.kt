/*
 * Stores live-module settings in an MMKV instance named "live_setting", which is opened lazily on
 * first access. It keeps a personal recommendation switch that reads true when never set.
 */
package com.dorbetia.live.utils

import com.dorbetia.live.base.utils.MMKVUtils

/**
 * 直播设置，专门存放直播模块内的设置选项
 */
object LiveSettingManager {
    private val cache by lazy { MMKVUtils.getInstance("live_setting") }

    private const val KEY_PERSONAL_RECOMMEND_ENABLE = "key_personal_recommend_enable"

    /**
     * 是否开启个性化推荐，默认: true
     */
    fun isPersonalRecommendEnable(): Boolean {
        return cache.getBoolean(KEY_PERSONAL_RECOMMEND_ENABLE, true)
    }

    fun setPersonalRecommendEnable(enable: Boolean) {
        cache.put(KEY_PERSONAL_RECOMMEND_ENABLE, enable)
    }
}
