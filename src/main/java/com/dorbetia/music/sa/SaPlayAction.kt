/*
 * Records where a play came from, its list position and, by default, the top menu when the object
 * is built.
 */
package com.dorbetia.music.sa

import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.helper.MusicMenuController

data class SaPlayAction(
    /**
     * 动作来源
     */
    val action: AudioAction,
    /**
     * 所在的位置，如果是搜索页，那就是UI列表的位置；如果是收藏页，那就是UI列表的位置
     */
    val position: String,
    /**
     * 音乐列表
     */
    val menu: MusicMenu = MusicMenuController.top.musicMenu
)
