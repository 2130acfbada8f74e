/*
 * Keeps a paged list of the user's collected audio items, fetched from the audio API with a
 * continuation token. refreshMusic clears the token and replaces the list, while loadMoreMusic
 * sends the stored token and appends to the list. removeItem drops an entry locally only after the
 * server call succeeds. Each fetched page is also passed to MusicDAO and posted to
 * MusicDataRefresher. newLoadMoreHelper gives a separate pager a copy of the current token, and
 * that pager's paging never advances this model's queryToken.
 */
package com.dorbetia.music.favorite

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.music.MusicDataRefresher
import com.dorbetia.music.MusicLoadMoreListener
import com.dorbetia.music.dao.MusicDAO
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioQueryByCollectRspMsg

class FavoriteViewModel: ZpViewModel() {
    internal val api = Network.proxy(AudioApi::class.java)
    /**
     * Tells observers whether the latest favorites update was an append; refreshMusic and
     * removeItem set it to false.
     */
    private var isLoadMore = false
    var source = ""
    /**
     * Empty before the first page, and "end" once the server reports no further pages.
     */
    private var queryToken = ""
    val favorites = ZpLiveData<List<AudioBaseItem>>()

    val removeMusic = ZpLiveData<AudioBaseItem>()

    fun refreshMusic() {
        isLoadMore = false
        // Cleared before launching so the request asks for the first page.
        queryToken = ""
        launchUI(favorites.errorLiveData) {
            favorites.loadingLiveData.postValue(true)
            val result: ZpResult<AudioQueryByCollectRspMsg> = safeApiCall { api.audioQueryByCollect(queryToken).toZpResult()}
            when (result) {
                is ZpResult.Success -> {
                    favorites.postValue(result.data.items)
                    // The returned token is what the next loadMoreMusic sends.
                    queryToken = result.data.queryToken
                    MusicDAO.handleAudiosFirstEvent(result.data.items)
                    MusicDataRefresher.refreshAudioItemLiveData.postValue(result.data.items)
                }
                is ZpResult.Error -> favorites.errorLiveData.postValue(result.exception)
            }
            favorites.loadingLiveData.postValue(false)
        }
    }

    fun loadMoreMusic() {
        isLoadMore = true
        launchUI(favorites.errorLiveData) {
            favorites.loadingLiveData.postValue(true)
            val result: ZpResult<AudioQueryByCollectRspMsg> = safeApiCall { api.audioQueryByCollect(queryToken).toZpResult()}
            when (result) {
                is ZpResult.Success -> {
                    // Appends the new page to the list currently held, treating no value as empty;
                    // for example, 20 held plus 10 fetched posts 30.
                    favorites.postValue((favorites.value ?: emptyList()) + result.data.items)
                    queryToken = result.data.queryToken
                    MusicDAO.handleAudiosFirstEvent(result.data.items)
                    MusicDataRefresher.refreshAudioItemLiveData.postValue(result.data.items)
                }
                is ZpResult.Error -> favorites.errorLiveData.postValue(result.exception)
            }
            favorites.loadingLiveData.postValue(false)
        }
    }

    class FavoriteLoadMoreHelper(var token: String) : MusicLoadMoreListener {
        override suspend fun loadMore(): List<AudioBaseItem> {
            // An empty or "end" token means nothing is left to fetch, so no request is made.
            if (token.isEmpty() || token == "end") {
                return emptyList()
            }
            val api = Network.proxy(AudioApi::class.java)
            val result: ZpResult<AudioQueryByCollectRspMsg> = com.dorbetia.comm.safeApiCall { api.audioQueryByCollect(
                token
            ).toZpResult() }
            return when (result) {
                is ZpResult.Success -> {
                    // The token changes only on success, so a call after an error asks for the
                    // same page again.
                    token = result.data.queryToken
                    MusicDAO.handleAudiosFirstEvent(result.data.items)
                    result.data.items
                }
                is ZpResult.Error -> {
                    // Errors return an empty list, which looks the same to the caller as reaching
                    // the end.
                    emptyList()
                }
                else -> emptyList()
            }
        }
    }

    /**
     * False both before the first refresh (empty token) and after the last page.
     */
    fun hasMore() = queryToken.isNotEmpty() && queryToken != "end"
    fun isLoadMore() = isLoadMore

    fun removeItem(item: AudioBaseItem) {
        isLoadMore = false
        launchUI(removeMusic.errorLiveData) {
            removeMusic.loadingLiveData.postValue(true)
            val result = safeApiCall { removeItemResult(item) }
            when(result) {
                is ZpResult.Success -> {
                    removeMusic.postValue(item)
                    val list = favorites.value?.toMutableList() ?: mutableListOf()
                    // Matches by id, so every entry sharing the removed item's id is dropped.
                    list.removeAll { it.id == item.id }
                    favorites.postValue(list)
                }
                is ZpResult.Error -> removeMusic.errorLiveData.postValue(result.exception)
            }
            removeMusic.loadingLiveData.postValue(false)
            // Runs after both outcomes, with the result passed along.
            MusicSaUtils.audioBookmark(item.id, false, source, result)
        }
    }

    fun newLoadMoreHelper(): MusicLoadMoreListener {
        // The helper starts from the current token but keeps its own copy afterwards.
        return FavoriteLoadMoreHelper(queryToken)
    }
}
