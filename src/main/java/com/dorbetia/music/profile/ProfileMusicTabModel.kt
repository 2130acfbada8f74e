/*
 * Pages an account's audio list from AudioApi using a server query token, pairs each item with its
 * local download state, and publishes the list through musicData. refreshData clears the token and
 * loads a page; loadMore sends the token saved by the last successful response and appends the
 * result, so the two share queryToken and musicData. favorite sends the toggled collected state to
 * the server and patches the matching cached entry, and onDownloadStatusChanged patches its
 * download flag. ProfileLoadMoreHelper pages separately from a snapshot of the token.
 */
package com.dorbetia.music.profile

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.music.dao.MusicDAO
import com.dorbetia.music.download.MusicDownloadState
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileMusicTabModel: ZpViewModel() {
    /**
     * isDownload is what MusicDownloadMgr.checkDownload returned when the page was loaded, and is
     * later set only by onDownloadStatusChanged.
     */
    data class MusicData(val item: AudioBaseItem, val isDownload: Boolean)

    val musicData = ZpLiveData<List<MusicData>>()
    val favoriteMusic = ZpLiveData<AudioBaseItem>()
    internal val api: AudioApi = Network.proxy(AudioApi::class.java)
    /**
     * Empty until a page succeeds, then replaced by each response's token; isHasMore and
     * newLoadMoreHelper read it.
     */
    internal var queryToken = ""
    /**
     * Set true only by loadMore; refreshData and favorite set it back to false.
     */
    var isLoadMore = false
        private set
    /**
     * Passed unchanged to MusicSaUtils.audioBookmark with each favorite result.
     */
    var source: String = ""

    fun refreshData(accountId: String) {
        // Cleared before launching, so this request sends an empty token and isHasMore stays false
        // until the response arrives.
        queryToken = ""
        isLoadMore = false
        launchUI(errorLiveData = musicData.errorLiveData) {
            musicData.loadingLiveData.postValue(true)
            when (val result = safeApiCall { api.audioQueryByOwner(accountId, queryToken).toZpResult() }) {
                is ZpResult.Success -> {
                    queryToken = result.data.queryToken
                    val list = queryMusicStatus(result.data.items)
                    MusicDAO.handleAudiosFirstEvent(result.data.items)
                    musicData.postValue(list)
                }
                is ZpResult.Error -> {
                    musicData.errorLiveData.postValue(result.exception)
                }
            }
            musicData.loadingLiveData.postValue(false)
        }
    }

    fun loadMore(accountId: String) {
        isLoadMore = true
        launchUI(errorLiveData = musicData.errorLiveData) {
            musicData.loadingLiveData.postValue(true)
            when (val result = safeApiCall { api.audioQueryByOwner(accountId, queryToken).toZpResult() }) {
                is ZpResult.Success -> {
                    queryToken = result.data.queryToken
                    // The current list is read when the response arrives and the page is appended
                    // to it, e.g. 20 cached items plus 20 new gives 40.
                    val value = musicData.value.orEmpty()
                    MusicDAO.handleAudiosFirstEvent(result.data.items)
                    musicData.postValue(value + queryMusicStatus(result.data.items))
                }
                is ZpResult.Error -> {
                    musicData.errorLiveData.postValue(result.exception)
                }
            }
            musicData.loadingLiveData.postValue(false)
        }
    }

    // The server returns "end" as the token once the last page has been delivered
    fun isHasMore(): Boolean = queryToken.isNotEmpty() && queryToken != "end"

    fun favorite(music: AudioBaseItem) {
        isLoadMore = false
        // The requested state is fixed here, before the call, so the update and the bookmark event
        // both use the same value.
        val isCollected = !music.isCollected
        launchUI(errorLiveData = favoriteMusic.errorLiveData) {
            favoriteMusic.loadingLiveData.postValue(true)
            val result = safeApiCall { api.audioCollect(music.id, isCollected).toZpResult() }
            when (result) {
                is ZpResult.Success -> {
                    val data = musicData.value.orEmpty().toMutableList()
                    // Only the first entry with this id is patched; if the item is not cached,
                    // nothing is posted and no toast shows even though the server call succeeded.
                    val index = data.indexOfFirst { it.item.id == music.id }
                    if (index != -1) {
                        val oldData = data[index]
                        val collectCount = oldData.item.collectCount
                        // The count moves by one in the requested direction, e.g. collectCount 5
                        // becomes 6 when collecting and 4 when uncollecting.
                        data[index] = oldData.copy(item = oldData.item.copy(
                            collectCount = if (isCollected) collectCount + 1 else collectCount - 1,
                            isCollected = isCollected
                        ))
                        musicData.postValue(data)
                        favoriteMusic.postValue(data[index].item)
                        if (!isCollected) {
                            Toasty.showLong(R.string.live2_music_cancel_collect)
                        }
                    }
                }
                is ZpResult.Error -> {
                    val e = result.exception
                    // Only a ServerException with this code also shows a toast; every error is
                    // still posted below.
                    if (e is ServerException && e.code == 5003) {
                        Toasty.showLong(R.string.live2_music_disable)
                    }
                    favoriteMusic.errorLiveData.postValue(result.exception)
                }
            }
            favoriteMusic.loadingLiveData.postValue(false)
            // Runs after either branch, so the bookmark event gets the requested state and the
            // result, success or error.
            MusicSaUtils.audioBookmark(music.id, isCollected, source, result)
        }
    }

    fun download(music: AudioBaseItem) {
        launchIO { ProfileMusicTabModelDownloadClosure(music).invoke(this) }
    }

    fun newLoadMoreHelper(accountId: String): MusicLoadMoreListener {
        // The helper copies the token now; its paging advances its own copy and never touches
        // queryToken or musicData.
        return ProfileLoadMoreHelper(accountId, queryToken)
    }
    class ProfileLoadMoreHelper(
        val accountId: String,
        var token: String
    ): MusicLoadMoreListener {
        override suspend fun loadMore(): List<AudioBaseItem> {
            // Same end rule as isHasMore, so an empty or "end" token makes no request.
            if (token.isEmpty() || token == "end") {
                return emptyList()
            }
            val api = Network.proxy(AudioApi::class.java)
            val result = safeApiCall { api.audioQueryByOwner(accountId, token).toZpResult() }
            return if (result is ZpResult.Success) {
                token = result.data.queryToken
                MusicDAO.handleAudiosFirstEvent(result.data.items)
                result.data.items
            } else emptyList()
        }
    }

    fun onDownloadStatusChanged(id: Int, status: MusicDownloadState) {
        // STARTED and COMPLETE both set isDownload to true; other states change nothing, and
        // nothing here sets it back to false.
        if (status == MusicDownloadState.COMPLETE || status == MusicDownloadState.STARTED) {
            val localData = musicData.value.orEmpty().toMutableList()
            val index = localData.indexOfFirst { it.item.id == id }
            if (index != -1) {
                localData[index] = localData[index].copy(isDownload = true)
                musicData.postValue(localData)
            }
        }
    }

    suspend fun queryMusicStatus(music: List<AudioBaseItem>): List<MusicData> {
        // Each item is checked on the IO dispatcher, and the result keeps the input order.
        return withContext(Dispatchers.IO) {
            music.map { MusicData(it, MusicDownloadMgr.checkDownload(it)) }
        }
    }
}
