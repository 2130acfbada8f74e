/*
 * Fixed set of music tracking event names, each carrying its Chinese label in saKey.
 */
package com.dorbetia.music.sa

/**音乐埋点-事件名，统一使用中文*/
enum class AudioAction(val saKey: String) {
    ClickPlay("点击播放"),
    ClickPause("点击暂停"),
    ClickClose("点击关闭"),
    ClickNext("点击下一首"),
    ClickPrev("点击上一首"),
    AutoPlay("自动播放"),
    AutoPause("自动暂停"),
    MusicTag("音乐标签")
}
