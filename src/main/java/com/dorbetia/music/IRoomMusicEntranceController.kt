/*
 * Contract for a room's song-ordering entrance: it observes state, opens or closes the music tool
 * inside a container, and reports whether that tool is open.
 */
package com.dorbetia.music

import android.view.View
import android.view.ViewGroup

/**
 * 房间点歌入口
 */
interface IRoomMusicEntranceController {
    fun observe()
    fun onDestroyView()
    fun startMusicTool(container: ViewGroup)
    fun closeMusicTool()
    val view: View?
    fun isOpen(): Boolean
}
