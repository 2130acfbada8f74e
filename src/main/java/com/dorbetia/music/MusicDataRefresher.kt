/*
 * A singleton that observes a no-sticky LiveData of refreshed audio items for as long as the app
 * runs. Each posted list is handed to an IO coroutine, which loads the download cache rows with
 * matching ids and compares them with the new data. Only the rows that differ are written back.
 * Each written row keeps the url it had in the cache. Touching the object runs init, which adds
 * the observer; onCreate exists only to force that.
 */
package com.dorbetia.music

import androidx.lifecycle.Observer
import com.dorbetia.android.lifecycle.NoStickyLiveData
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.music.download.DownloadCacheItem
import com.dorbetia.music.download.db.DownloadDao
import com.dorbetia.music.download.db.DownloadDataBase
import com.dorbetia.music.download.toAudioItem
import com.dorbetia.music.download.toDownloadItem
import com.dorbetia.network.api.AudioBaseItem

/**
 * Keeps the downloaded music entries in sync with refreshed audio items.
 */
object MusicDataRefresher {
    val refreshAudioItemLiveData = NoStickyLiveData<List<AudioBaseItem>>()
    private val dbDao: DownloadDao by lazy { DownloadDataBase.db.downloadDao }
    private val observer = Observer<List<AudioBaseItem>> { list -> AppScope.launchIO { refreshDownloadDB(list) } }

    init {
        refreshAudioItemLiveData.observeForever(observer)
    }


    internal fun refreshDownloadDB(newList: List<AudioBaseItem>) {
        // An empty list returns before any database query.
        if (newList.isNullOrEmpty()) return

        val ids = newList.map { it.id}
        val itemList: MutableList<DownloadCacheItem> = mutableListOf()

        val downLoadCacheItemList = dbDao.getListByIds(ids)

        downLoadCacheItemList.forEach { downloadCacheItem ->
            val audioItem = newList.firstOrNull { audioItem -> audioItem.id == downloadCacheItem.id }
            audioItem?.let {
                val convertDownloadCacheItem = audioItem.toDownloadItem()
                // The cached url is copied onto the converted item, so a different url alone never
                // counts as a change. Only the other fields trigger an update.
                val convertAudioItem = convertDownloadCacheItem.toAudioItem().copy(url = downloadCacheItem.url)
                if (downloadCacheItem.toAudioItem() != convertAudioItem) {
                    // The row is rebuilt from the refreshed item, and its cached url is restored
                    // so the stored download location is kept.
                    val newItem = downloadCacheItem.copy(audioItem).copy(url = downloadCacheItem.url)
                    itemList.add(newItem)
                }
            }
        }

        // When nothing changed, the database write is skipped.
        if (itemList.isNullOrEmpty()) return

        dbDao.updateAll(itemList)
    }

    // Touching the object runs init, which starts observing refreshes.
    internal fun onCreate() {}
}
