package com.dorbetia.live.widget.player

/**
 * Lifecycle calls shared by all room players; ComposeRoomPlayer forwards both to each of its
 * views.
 */
interface IExoPlayerView {
    /**
     * 重新加载播放源
     */
    fun reloadSource()

    /**
     * 释放播放器组件
     * @param tag 方法调用来源
     */
    fun release(tag: String)
}
