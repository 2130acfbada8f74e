/*
 * Remembers, per video id, whether its animation has played, in a lazily opened key-value store;
 * unknown ids read false, and clearing forgets all ids.
 */
package com.dorbetia.live.dao.socket

import com.dorbetia.live.base.utils.MMKVUtils

object SocketDAO {

    private val playAnimMmkv: MMKVUtils by lazy { MMKVUtils.getInstance("11040") }

    fun isPlayAnim(vid: String): Boolean {
        return playAnimMmkv.getBoolean(vid, false)
    }

    fun setPlayAnim(vid: String, hasPlayed: Boolean) {
        playAnimMmkv.put(vid, hasPlayed)
    }

    fun clearPlayAnim() {
        playAnimMmkv.clearAll()
    }
}
