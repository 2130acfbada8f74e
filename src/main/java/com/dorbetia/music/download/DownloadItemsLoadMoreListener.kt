/*
 * Feeds paged loading from the local database: each batch from the loader becomes AudioBaseItems,
 * and a null batch becomes an empty list.
 */
package com.dorbetia.music.download

import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.network.api.AudioBaseItem

class DownloadItemsLoadMoreListener(private val loader: MusicDBLoader) : MusicLoadMoreListener {
    override suspend fun loadMore(): List<AudioBaseItem> {
        return loader.loadMoreItems()?.map { it.toAudioItem() } ?: emptyList()
    }
}
