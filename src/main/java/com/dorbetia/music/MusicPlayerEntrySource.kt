package com.dorbetia.music

/**
 * 影音模块内入口，用于上报
 *
 * @property value 上报时使用的入口值
 * @property saName 上报时使用的入口名
 */
enum class MusicPlayerEntrySource(val value: String, val saName: String) {

    /**
     * 影音模块首页
     */
    HOME("影音模块", "音乐播放页_音乐tab"),

    /**
     * 歌曲下载页
     */
    DOWNLOAD("音乐下载页", "音乐播放页_我的下载"),

    /**
     * 搜索结果页
     */
    SEARCH("影音搜索页", "音乐播放页_搜索结果"),

    /**
     * 音乐收藏夹
     */
    FAVORITE("音乐收藏页", "音乐播放页_歌曲收藏夹"),

    /**
     * 个人页音乐Tab
     */
    PROFILE("个人页音乐Tab", "音乐播放页_个人页"),

    /**
     * 悬浮窗
     */
    FLOAT("悬浮窗", ""),

    /**
     * 聊天页面
     */
    IM("私聊页", "私聊页"),

    /**
     * This is the fallback for entry points that match no other constant.
     */
    OTHER("其他页面", "其他页面"),

    /**
     * Used when the player opens from content that another user shared.
     */
    SHARE("他人分享", "音乐播放页_他人分享")
}
