/*
 * Sends play and pause button clicks through one shared flow in the companion object.
 */
package com.dorbetia.music.event

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 播放按钮点击事件
 */
data class MusicPlayButtonClickEvent(val action: Action) {
    enum class Action {
        Play,
        Pause
    }
    companion object {
        /**
         * With no replay, collectors that start late miss earlier clicks.
         */
        val flow: MutableSharedFlow<MusicPlayButtonClickEvent> = MutableSharedFlow()
    }
}
