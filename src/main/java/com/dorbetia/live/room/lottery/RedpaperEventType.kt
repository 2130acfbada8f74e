/*
 * Lists the three red packet event kinds that a RedpaperEvent can carry.
 */
package com.dorbetia.live.room.lottery

enum class RedpaperEventType {
    CLICK, // 红包释放了点击事件
    SHOW, // 显示了
    START_TIMEOUT
}
