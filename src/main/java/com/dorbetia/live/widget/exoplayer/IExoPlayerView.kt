/*
 * Player lifecycle calls: reload the source, release resources, report whether a player exists.
 */
package com.dorbetia.live.widget.exoplayer

interface IExoPlayerView {
    fun reloadSource()
    fun cleanUpResources()
    fun hasPlayer(): Boolean
}
