/*
 * Two music menus with display names; toPage maps each one onto a MusicPage.
 */
package com.dorbetia.music.bean

enum class MusicMenu(val menuName: String) {

    /**
     * 首页，对应[MusicPage.HOME]
     */
    HOME("首页"),

    /**
     * 二级播放列表，对应[MusicPage.PLAYER]
     */
    Lv2("二级播放列表")
}
