/*
 * Playback states; MusicMenuState treats only PLAYING as playing.
 */
package com.dorbetia.music.bean

enum class MusicPlayStatusEnum {
    /**
     * 啥都没有
     */
    NONE,

    /**
     * 正在播放
     */
    PLAYING,

    /**
     * 暂停
     */
    PAUSED
}
