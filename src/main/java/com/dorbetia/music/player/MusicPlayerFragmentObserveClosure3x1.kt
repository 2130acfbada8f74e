/*
 * Adapts a suspending callback by passing each music menu state it receives straight to the
 * fragment's onMusicMenuStateChanged.
 */
package com.dorbetia.music.player

import com.dorbetia.music.bean.MusicMenuState

/**
 * 监听音乐菜单状态变化
 */
internal class MusicPlayerFragmentObserveClosure3x1(
    private val fragment: MusicPlayerFragment
) : suspend (MusicMenuState) -> Unit {
    override suspend fun invoke(
        musicMenuState: MusicMenuState //音乐菜单状态
    ) {
        fragment.onMusicMenuStateChanged(musicMenuState)
    }
}
