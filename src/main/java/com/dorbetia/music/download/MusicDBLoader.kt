/*
 * Reads the download table page by page, advancing offset by the rows returned; a failed read
 * prints the error, returns null and leaves offset unchanged.
 */
package com.dorbetia.music.download

import com.dorbetia.music.download.db.DownloadDataBase
import java.io.Serializable

class MusicDBLoader(val limit: Int, var offset: Int) :
    Serializable {

    fun loadMoreItems(): List<DownloadCacheItem>? {
        try {
            val newItems = DownloadDataBase.db.downloadDao.getPaginatedItems(limit, offset)
            offset += newItems.size
            return newItems
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
