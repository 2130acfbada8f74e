/*
 * Persists through MMKV whether the party-mode shake is still pending; the flag reads true until
 * something stores false.
 */
package com.dorbetia.live.push.link

import com.dorbetia.live.base.utils.MMKVUtils

/**
 *
 * 玩法相关的 DAO
 *
 */
object LivePlayDAO {

    private val mmkv by lazy { MMKVUtils.getInstance() }

    private const val KEY_FIRST_SHOW_PARTY_MODE = "key_first_show_party_mode"

    /**
     * 是否是第一次进入派对游戏
     * 控制派对模式抖动效果
     * */
    fun isFirstShowPartyMode(): Boolean {
        return mmkv.getBoolean(KEY_FIRST_SHOW_PARTY_MODE, true)
    }

    /**
     * 设置是否是第一次进入派对游戏
     */
    fun setFirstShowPartyMode(b: Boolean) {
        mmkv.put(KEY_FIRST_SHOW_PARTY_MODE, b)
    }
}
