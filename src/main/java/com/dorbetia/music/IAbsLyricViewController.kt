/*
 * Contract for a lyric controller that exposes its view and supports teardown.
 */
package com.dorbetia.music

import android.view.View

/**
 * 歌词控制器抽象
 */
interface IAbsLyricViewController {
    enum class Source {
        ROOM,
        KTV_ROOM,
        CHORUS_MAIN_DIALOG,
    }
    val view: View
    fun onDestroy()
}
