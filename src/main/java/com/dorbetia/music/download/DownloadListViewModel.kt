/*
 * Pages downloaded cache items out of the local database into observable list data, replacing the
 * list on refresh and appending on load-more. After each page it asks the audio API for those
 * items' details and syncs their disabled flag into both the list and MusicDownloadMgr. The offset
 * field counts database rows already read and is shared by refresh, load-more and removeItem, so
 * each of them adjusts it; refresh resets it to zero.
 */
package com.dorbetia.music.download

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.music.download.db.DownloadDataBase
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.sawa.base.extension.launchIO

class DownloadListViewModel: ZpViewModel() {

    /**
     * Built lazily, so the network proxy is only created when checkDetail first runs.
     */
    private val audioApi by lazy { Network.proxy(AudioApi::class.java) }

    val downloadItems = ZpLiveData<List<DownloadCacheItem>>()

    private val dbDao = DownloadDataBase.db.downloadDao

    val limit = 50

    /**
     * Start row of the next page; removals lower it so the next query does not skip rows.
     */
    var offset = 0
        private set

    private var hasMore = false

    var isLoadMore = false
        private set

    fun refresh() {
        offset = 0
        hasMore = true
        isLoadMore = false
        downloadItems.loadingLiveData.postValue(true)
        viewModelScope.launchIO {
            try {
                val items = dbDao.getPaginatedItems(limit, offset)
                offset += items.size
                downloadItems.postValue(items)

                checkDetail(items)
            } catch (e: Exception) {
                e.printStackTrace()
                downloadItems.errorLiveData.postValue(e)
            }
            downloadItems.loadingLiveData.postValue(false)
        }
    }

    fun loadMoreDownloadItems() {
        isLoadMore = true
        downloadItems.loadingLiveData.postValue(true)
        viewModelScope.launchIO {
            try {
                val newItems = dbDao.getPaginatedItems(limit, offset)
                // Only an empty page ends paging; a short but non-empty page still leaves hasMore
                // true.
                if (newItems.isEmpty()) {
                    hasMore = false
                }else {
                    hasMore = true
                }
                offset += newItems.size
                // The new page is appended to the current list value rather than replacing it.
                val oldItems = downloadItems.value?: emptyList()
                downloadItems.postValue(oldItems + newItems)

                checkDetail(newItems)
            }catch (e: Exception){
                e.printStackTrace()
                downloadItems.errorLiveData.postValue(e)
            }
            downloadItems.loadingLiveData.postValue(false)
        }
    }

    fun hasMore(): Boolean = hasMore

    fun removeItem(item: DownloadCacheItem) {
        viewModelScope.launchIO {
            MusicDownloadMgr.clear(item)
            val oldItems = downloadItems.value
            val newItems = oldItems?.filter { it.id != item.id }
            if (oldItems != null && newItems != null) {
                // Shifts offset back by the count actually removed, e.g. 50 read and 1 removed
                // gives 49, floored at zero.
                offset = (offset - (oldItems.size - newItems.size)).coerceAtLeast(0)
            }
            downloadItems.postValue(newItems?: emptyList())
        }
    }

    /**
     * Requests details for the given ids but rewrites the whole current list, and posts it only
     * when some disabled flag changed.
     */
    fun checkDetail(items: List<DownloadCacheItem>) {
        viewModelScope.launchIO {
            safeApiCall {
                audioApi.audioDetail(items.map { item -> item.id }).toZpResult()
            }.onSuccess { detailMsg ->
                val detailMap = detailMsg.detailMap
                val oldItems = downloadItems.value?: emptyList()
                var existUpdate = false
                val newItems = oldItems.map { item ->
                    val detail = detailMap[item.id.toString()]
                    if (detail != null && (detail.isDisabled != item.isDisabled)) {
                        // Persists the changed flag through the download manager as well as in the
                        // list.
                        MusicDownloadMgr.update(item.id) {
                            it.copy(isDisabled = detail.isDisabled)
                        }
                        existUpdate = true
                    }
                    item.copy(isDisabled = detail?.isDisabled ?: item.isDisabled)
                }
                if (existUpdate) {
                    downloadItems.postValue(newItems)
                }
            }.onError {
                it.printStackTrace()
            }
        }
    }
}
