/*
 * After a half-second pause, posts the playlist without the removed item and sets the fragment's
 * next play index from the pager position.
 */
package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MusicPlayerFragmentListRemover(
    private val list: List<AudioBaseItem>,
    private val fragment: MusicPlayerFragment,
    private val removeOffset: Int,
    private val item: AudioBaseItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //延迟500毫秒，再给数据
        delay(500)

        //复制得到一个新的列表，然后移除正在删除的记录
        val newList = mutableListOf<AudioBaseItem>()
        // Every entry whose id matches the removed item is dropped, so all duplicates by id go.
        list.forEach { it2 ->
            if (it2.id != item.id) {
                newList += it2
            }
        }

        //当前要播放的 = 当前viewpager2 - removeOffset
        fragment.toIndex = fragment.binding.viewPager.currentItem - removeOffset

        //播放列表更新数据
        fragment.viewModel.postMusicList(newList)
    }
}
