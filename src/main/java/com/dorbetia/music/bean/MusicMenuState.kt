/*
 * An immutable snapshot of the playlist, holding the play status, the current item, the list and
 * the loop flag. Its getters find the current position and the neighbouring items by matching ids.
 */
package com.dorbetia.music.bean

import com.dorbetia.network.api.AudioBaseItem

/**
 * 播放列表
 * @param status 播放状态
 * @param item 当前正在播放的item
 * @param items 播放列表
 * @param isSingleLoop 是否单曲循环
 * @param onlyAccompanimentId 伴奏id，默认-1
 */
data class MusicMenuState(
    val status: MusicPlayStatusEnum = MusicPlayStatusEnum.NONE,
    val item: AudioBaseItem? = null,
    val items: List<AudioBaseItem> = listOf(),
    val isSingleLoop: Boolean = false,
    val onlyAccompanimentId: Int = -1,
) {
    /**
     * Scans from the start for the first entry whose id matches the current item's id. It gives -1
     * when item is null or not in the list.
     */
    val index: Int
        get() = run {
            var index = 0
            items.forEach { itemInList ->
                if (item?.id == itemInList.id) return@run index
                index++
            }
            return@run -1
        }

    /**
     * 下一首，已是最后一首时回到列表第一首
     */
    val next: AudioBaseItem?
        get() {
            // With index -1 this is 0, so a missing current item yields the first entry; at the
            // last index it wraps to items[0], and gives null if the list is empty.
            val nextIndex = index + 1
            return if (nextIndex < items.size) {
                items.getOrNull(nextIndex)
            } else {
                items.getOrNull(0)
            }
        }

    /**
     * @param autoToLast 是否自动播放最后一首，第一首歌点上一首时候可用
     */
    fun getPrevious(autoToLast: Boolean): AudioBaseItem? {
        // At index 0 the early return gives null unless autoToLast is set; with index -1 this asks
        // for -2, which also gives null.
        return items.getOrNull(if (index == 0) {
            if (autoToLast) items.lastIndex
            else return null
        } else {
            index - 1
        })
    }

    val isPlaying: Boolean
        get() = status == MusicPlayStatusEnum.PLAYING

    override fun toString(): String {
        return """{ status=$status, item=${item?.id}, index=${index}, items=[${items.joinToString { "${it.id}" }}] }"""
    }
}
