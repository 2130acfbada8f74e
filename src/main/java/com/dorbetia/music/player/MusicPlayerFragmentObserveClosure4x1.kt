package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟后将一首歌从当前播放歌曲列表中移除
 *
 * @param list 歌曲列表
 * @param fragment 播放页
 * @param removeOffset 当前页码需要减去的偏移量
 * @param item 将要移除的歌曲（按 id 匹配）
 */
internal class MusicPlayerFragmentObserveClosure4x1(
    private val list: List<AudioBaseItem>,
    private val fragment: MusicPlayerFragment,
    private val removeOffset: Int,
    private val item: AudioBaseItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 500 ms before changing the list; the coroutine can be cancelled during this wait,
        // and then nothing is removed.
        delay(500)
        // Every entry whose id matches is dropped, not just the first; if none matches, the list
        // is posted unchanged.
        val newList = list.filter { it.id != item.id }
        // The target page is read after the delay, so it reflects any swipe made meanwhile, e.g.
        // page 3 with offset 1 gives index 2.
        fragment.toIndex = fragment.binding.viewPager.currentItem - removeOffset
        fragment.viewModel.postMusicList(newList)
    }
}
