/*
 * Player contract: a caller passes a PlayInfo to setPlayInfo, gets state through playerListener,
 * and calls release with a tag to finish.
 */
package com.dorbetia.player.api

import com.dorbetia.player.api.bean.PlayInfo

interface IPlayer {
    var playerListener: PlayListener?
    fun setPlayInfo(playInfo: PlayInfo): Boolean
    fun setMute(isMute: Boolean = false)
    fun reloadSource()
    fun release(tag: String)
    fun clearPlayInfo()

    /**
     * @return 是否正在缓冲
     */
    fun isPlayerBuffering(): Boolean

    /**
     * @return 连续缓冲次数是否太多
     */
    fun isBufferTooMuch(): Boolean
    fun isReady(): Boolean
}
