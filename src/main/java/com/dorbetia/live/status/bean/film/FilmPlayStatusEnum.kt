/*
 * Maps numeric codes 1 to 5 to described playback states.
 */
package com.dorbetia.live.status.bean.film

/**
 * 影片的播放状态
 */
enum class FilmPlayStatusEnum constructor(val value: Int,val desc: String) {
    INITIAL(1, "初始待添加"),
    PLAY(2,"播放中"),
    PAUSE(3,"暂停播放"),
    OVER(4,"放完了"),
    INTERRUPT(5, "被打断了结束了")
}
