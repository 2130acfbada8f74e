/*
 * Serves profile settings. Star hunt is read again from SysProperties on every access, and a new
 * default is used when that is null.
 */
package com.dorbetia.live.base.config.bean

import com.dorbetia.live.base.config.SysProperties

class ProfileConfig {
    private val keyboardKillRoom: KeyboardKillRoom =
        KeyboardKillRoom()

    val starHunt: OpenStarHunt
        get() = SysProperties.openStarHuntProperty.get() ?: OpenStarHunt()

    /**
     * Returns the one held instance, so changes to its fields last within this config.
     */
    fun getKeyboardKillRoom(): KeyboardKillRoom {
        return keyboardKillRoom
    }

    class KeyboardKillRoom {
        var open = true
        var delay: Long = 60
    }
}
