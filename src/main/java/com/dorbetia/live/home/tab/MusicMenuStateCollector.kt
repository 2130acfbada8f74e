/*
 * Acts as a suspend callback that pushes each music panel state to the home tab controller.
 */
package com.dorbetia.live.home.tab

import com.dorbetia.music.bean.MusicMenuState

/**
 * 监听音乐面板状态，更新封面和播放按钮
 */
internal class MusicMenuStateCollector(
    private val controller: HomeTabController
) : suspend (MusicMenuState) -> Unit {

    /**
     * A null item keeps the current cover, but the play button is updated on every state.
     */
    override suspend fun invoke(state: MusicMenuState) {
        // 有正在播放的歌曲时切换封面
        state.item?.let { controller.changeMusicCover(it.cover) }
        // 控制播放/暂停按钮
        controller.updatePlayButton(state.isPlaying)
    }
}
