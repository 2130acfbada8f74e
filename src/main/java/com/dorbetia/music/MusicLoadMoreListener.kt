/*
 * Serializable callback that suspends to fetch more audio items.
 */
package com.dorbetia.music

import com.dorbetia.network.api.AudioBaseItem
import java.io.Serializable

interface MusicLoadMoreListener : Serializable {
    suspend fun loadMore(): List<AudioBaseItem>
}
