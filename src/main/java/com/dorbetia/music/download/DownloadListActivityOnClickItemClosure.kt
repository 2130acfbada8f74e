/*
 * Answers load-more requests from the database loader, returning audio items.
 */
package com.dorbetia.music.download

import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.network.api.AudioBaseItem

class DownloadListActivityOnClickItemClosure(private val loader: MusicDBLoader): MusicLoadMoreListener {
    override suspend fun loadMore(): List<AudioBaseItem> {
        // A null batch becomes an empty list.
        return loader.loadMoreItems()?.map { it.toAudioItem() } ?: emptyList()
    }
}
