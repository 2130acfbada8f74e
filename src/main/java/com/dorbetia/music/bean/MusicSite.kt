package com.dorbetia.music.bean

/**
 * 定位谁在播放当前音乐
 */
enum class MusicSite(val value: String) {
    /**
     * 首页
     */
    HOME("首页"),

    /**
     * 音乐二级播放页
     */
    PLAYER("音乐二级播放页"),

    /**
     * 悬浮窗
     */
    FLOAT("悬浮窗"),
}
