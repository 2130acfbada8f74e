/*
 * Music load-more listener that always returns an empty list, so paging never yields further
 * items.
 */
package com.dorbetia.live.app

import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.network.api.AudioBaseItem

internal class EmptyMusicLoadMoreListener : MusicLoadMoreListener {
    override suspend fun loadMore(): List<AudioBaseItem> = emptyList()
}
