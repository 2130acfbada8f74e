/*
 * Two pages with display names, and the mapping from each MusicMenu onto its page.
 */
package com.dorbetia.music.bean

enum class MusicPage(val pageName: String) {
    /**
     * 首页
     */
    HOME("首页"),

    /**
     * 音乐播放页，对应[MusicMenu.Lv2]
     */
    PLAYER("音乐播放页"),
}

fun MusicMenu.toPage() = when(this) {
    MusicMenu.Lv2 -> MusicPage.PLAYER
    MusicMenu.HOME -> MusicPage.HOME
}
