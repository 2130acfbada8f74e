/*
 * Pairs each module kind with a numeric id and a lowercase name string; the hundreds digit groups
 * them, with 101 to 104 for album modules and 201 to 206 for show modules.
 */
package com.dorbetia.live.programmes.bean

/**
 * Across all ten constants, both id and moduleName are unique, so either one identifies a single
 * constant.
 */
enum class ModuleNameEnum(val id: Int, val moduleName: String) {
    /******************* 专辑 ************************/
    ALBUM_BANNER(id = 101, moduleName = "album_banner"), // 专辑|banner
    ALBUM_INTRO(id = 102, moduleName = "album_intro"), // 专辑|专辑介绍
    ALBUM_SCHED(id = 103, moduleName = "album_sched"), // 专辑|往期 - 多场次的列表
    ALBUM_ACTIVITY(id = 104, moduleName = "album_activity"), // 专辑|活动
    /******************* 节目 ************************/
    SHOW_BANNER(id = 201, moduleName = "show_banner"), // 节目|banner
    SHOW_SCHED(id = 202, moduleName = "show_sched"), // 节目|更多节目安排
    SHOW_PLAYBACK(id = 203, moduleName = "show_playback"), // 节目|精彩回顾
    SHOW_WOW(id = 204, moduleName = "show_wow"), // 节目|精彩内容 - 下期预告
    SHOW_ACTIVITY(id = 205, moduleName = "show_activity"), // 节目|活动
    SHOW_EDITED_VIDEO(id = 206, moduleName = "show_edited_video"), // 节目|剪辑视频
}
